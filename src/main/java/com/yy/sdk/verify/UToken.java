/*
 * Sign-in outcome: the no-argument constructor leaves suc false with null ID and token, and the
 * two-argument one sets suc true whatever values it gets.
 */
package com.yy.sdk.verify;

/**
 * The result of a sign-in: user ID and token, or a failed one without them.
 */
public class UToken {
    private boolean suc;
    private String userID;
    private String token;

    /**
     * A failed result.
     */
    public UToken() {
    }

    public UToken(String userID, String token) {
        // suc is true whenever this constructor runs, even if the ID or token is null.
        this.suc = true;
        this.userID = userID;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "suc:" + suc + ";userID:" + userID + ";token:" + token;
    }
}
