/*
 * Wraps the loaded Properties; RalleRen builds it once in init and every setting is read through
 * getString.
 */
package com.yy.sdk;

import java.util.Properties;

/**
 * The key/value settings of assets/developer_config.properties.
 */
public class SDKParams {
    private Properties props;

    public SDKParams(Properties props) {
        this.props = props;
    }

    /**
     * Returns null for a missing key.
     */
    public String getString(String key) {
        return props.getProperty(key);
    }
}
