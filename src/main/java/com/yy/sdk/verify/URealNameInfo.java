/*
 * The fields are fixed by the constructor; time is an int whose unit this class does not define.
 */
package com.yy.sdk.verify;

/**
 * A real-name query result: the query type, whether the user is verified, and the time that
 * came with it.
 */
public class URealNameInfo {
    private int type;
    private boolean realName;
    private int time;

    public URealNameInfo(int type, boolean realName, int time) {
        this.type = type;
        this.realName = realName;
        this.time = time;
    }
}
