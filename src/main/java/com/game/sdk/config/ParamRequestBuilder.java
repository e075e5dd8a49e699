/*
 * Chainable request builder: addParam appends to the params list inherited from SdkUtil and
 * returns itself, so a chain ends with execute.
 */
package com.game.sdk.config;

import com.game.sdk.tool.NameValuePair;

public final class ParamRequestBuilder extends SdkUtil {

    public ParamRequestBuilder(String url, String method) {
        super(url, method);
    }

    public final ParamRequestBuilder addParam(String name, String value) {
        params.add(new NameValuePair(name, value));
        return this;
    }

}
