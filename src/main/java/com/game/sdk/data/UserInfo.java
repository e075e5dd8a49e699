/*
 * Account and session record for a player, filled from JSON, written back to JSON and passed
 * between components as a Parcelable. fromJson and fromJsonArray parse text through the shared
 * fromJsonObject, which copies only the keys present, while toJson and writeToParcel serialize
 * every field. gameTime is normalised on the way in: the text "forever" becomes -1, and
 * AntiAddictionTimer only enforces a limit when gameTime is above 0.
 */
package com.game.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserInfoCreator();

    public String playerId;
    public String account;
    public String level;
    public String mobile;
    public String code;
    public String lastLogin;
    public String avatar;
    public String nickName;
    public boolean adult;
    /**
     * Play limit, in the same units AntiAddictionTimer counts; -1 stands for the JSON text
     * "forever", and 0 is the default when the key is absent.
     */
    public int gameTime;
    public String loginToken;
    public boolean mobileActive;
    public boolean pi;
    public boolean setCert;
    public boolean added;

    /**
     * setPayPw, setPw and age are private with no accessor in this class, so they are set only by
     * parsing and read only by serialization.
     */
    private boolean setPayPw;
    private boolean setPw;
    public boolean verified;

    private int age;

    public UserInfo() {
    }

    /**
     * Field order must mirror writeToParcel exactly, including booleans stored as single bytes and
     * the trailing age then added; a mismatch shifts every later read.
     */
    protected UserInfo(Parcel in) {
        this.playerId = in.readString();
        this.account = in.readString();
        this.level = in.readString();
        this.mobile = in.readString();
        this.code = in.readString();
        this.lastLogin = in.readString();
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.adult = in.readByte() != 0;
        this.gameTime = in.readInt();
        this.loginToken = in.readString();
        this.mobileActive = in.readByte() != 0;
        this.pi = in.readByte() != 0;
        this.setCert = in.readByte() != 0;
        this.setPayPw = in.readByte() != 0;
        this.setPw = in.readByte() != 0;
        this.verified = in.readByte() != 0;
        this.age = in.readInt();
        this.added = in.readByte() != 0;
    }

    /**
     * Copies each present key and leaves absent ones at their defaults. All reads share one try,
     * so the first failing key, such as a non-numeric gameTime or a non-boolean flag, stops
     * parsing, and the partly filled object is still returned rather than null.
     */
    private static UserInfo fromJsonObject(JSONObject object) {
        UserInfo info = new UserInfo();
        try {
            if (object.has("playerId")) {
                info.playerId = object.getString("playerId");
            }
            if (object.has("account")) {
                info.account = object.getString("account");
            }
            if (object.has("mobile")) {
                info.mobile = object.getString("mobile");
            }
            if (object.has("code")) {
                info.code = object.getString("code");
            }
            if (object.has("lastLogin")) {
                info.lastLogin = object.getString("lastLogin");
            }
            if (object.has("level")) {
                info.level = object.getString("level");
            }
            if (object.has("avatar")) {
                info.avatar = object.getString("avatar");
            }
            if (object.has("nickName")) {
                info.nickName = object.getString("nickName");
            }
            if (object.has("adult")) {
                info.adult = object.getBoolean("adult");
            }
            if (object.has("gameTime")) {
                // Read as a string so that both the word forever and numbers parse;
                // Integer.parseInt throws on anything else, for example "2.5", which ends the
                // whole parse here.
                String time = object.getString("gameTime");
                if ("forever".equals(time)) {
                    info.gameTime = -1;
                } else {
                    info.gameTime = Integer.parseInt(time);
                }
            }
            if (object.has("loginToken")) {
                info.loginToken = object.getString("loginToken");
            }
            if (object.has("mobileActive")) {
                info.mobileActive = object.getBoolean("mobileActive");
            }
            if (object.has("pi")) {
                info.pi = object.getBoolean("pi");
            }
            if (object.has("setCert")) {
                info.setCert = object.getBoolean("setCert");
            }
            if (object.has("setPayPw")) {
                info.setPayPw = object.getBoolean("setPayPw");
            }
            if (object.has("setPw")) {
                info.setPw = object.getBoolean("setPw");
            }
            if (object.has("added")) {
                info.added = object.getBoolean("added");
            }
            if (object.has("age")) {
                info.age = object.getInt("age");
            }
            if (object.has("verified")) {
                info.verified = object.getBoolean("verified");
            }
        } catch (Exception ignored) {
        }
        return info;
    }

    /**
     * Returns a list of UserInfo and never returns null. Malformed input gives an empty list,
     * or the entries parsed before the failure.
     */
    public static List<UserInfo> fromJsonArray(String string) {
        List<UserInfo> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                // fromJsonObject swallows its own errors, so only bad array text or a non-object
                // element ends the loop early.
                UserInfo user = fromJsonObject(jsonArray.getJSONObject(i));
                list.add(user);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /**
     * Returns null only when the text is not a JSON object; once parsed, fromJsonObject never
     * throws, so an instance is always returned.
     */
    public static UserInfo fromJson(String string) {
        UserInfo user = null;
        try {
            JSONObject object = new JSONObject(string);
            user = UserInfo.fromJsonObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Writes every field under the same keys that fromJsonObject reads. With Android's org.json,
     * putting a null value removes the key instead of storing null, so null string fields are
     * simply absent and parse back as null. gameTime is written as a number, so a stored -1 reads
     * back as "-1" and parses to -1, the same value that forever produced.
     */
    public final JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("playerId", this.playerId);
            object.put("account", this.account);
            object.put("mobile", this.mobile);
            object.put("level", this.level);
            object.put("code", this.code);
            object.put("lastLogin", this.lastLogin);
            object.put("avatar", this.avatar);
            object.put("nickName", this.nickName);
            object.put("adult", this.adult);
            object.put("gameTime", this.gameTime);
            object.put("loginToken", this.loginToken);
            object.put("mobileActive", this.mobileActive);
            object.put("pi", this.pi);
            object.put("setCert", this.setCert);
            object.put("setPayPw", this.setPayPw);
            object.put("setPw", this.setPw);
            object.put("added", this.added);
            object.put("verified", this.verified);
            object.put("age", this.age);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playerId);
        dest.writeString(this.account);
        dest.writeString(this.level);
        dest.writeString(this.mobile);
        dest.writeString(this.code);
        dest.writeString(this.lastLogin);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
        dest.writeInt(this.gameTime);
        dest.writeString(this.loginToken);
        dest.writeByte(this.mobileActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.setCert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.setPayPw ? (byte) 1 : (byte) 0);
        dest.writeByte(this.setPw ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeInt(this.age);
        dest.writeByte(this.added ? (byte) 1 : (byte) 0);
    }
}
