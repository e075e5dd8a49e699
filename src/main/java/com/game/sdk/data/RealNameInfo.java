/*
 * Moves six fields, realName, type, cardNo, pi, age and cert, between JSON text and an Android
 * Parcel. fromJson builds an instance from a JSON string, while the Parcel constructor and
 * writeToParcel copy the same fields in a fixed order.
 */
package com.game.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public final class RealNameInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RealNameInfoCreator();

    public boolean cert;
    public int age;
    private String realName;
    private String type;
    private String cardNo;
    private String pi;

    public RealNameInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field
     * means changing both, or every later value shifts.
     */
    protected RealNameInfo(Parcel in) {
        this.realName = in.readString();
        this.type = in.readString();
        this.cardNo = in.readString();
        this.pi = in.readString();
        this.age = in.readInt();
        this.cert = in.readByte() != 0;
    }

    /**
     * Returns null when the string is not a valid JSON object, because the exception is printed
     * and swallowed; a valid object always yields an instance.
     */
    public static RealNameInfo fromJson(String json) {
        RealNameInfo realNameInfo = null;
        try {
            JSONObject object = new JSONObject(json);
            realNameInfo = RealNameInfo.fromJsonObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return realNameInfo;
    }

    /**
     * Absent keys keep their defaults (null strings, cert false, age 0). A wrong-typed key aborts
     * the outer try and leaves later keys unread, but age has its own try, so a non-numeric age
     * only leaves age at 0.
     */
    private static RealNameInfo fromJsonObject(JSONObject object) {
        RealNameInfo info = new RealNameInfo();
        try {
            if (object.has("realName")) {
                info.realName = object.getString("realName");
            }
            if (object.has("type")) {
                info.type = object.getString("type");
            }
            if (object.has("cardNo")) {
                info.cardNo = object.getString("cardNo");
            }
            if (object.has("pi")) {
                info.pi = object.getString("pi");
            }
            if (object.has("cert")) {
                info.cert = object.getBoolean("cert");
            }
            if (object.has("age")) {
                try {
                    info.age = object.getInt("age");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.type);
        dest.writeString(this.cardNo);
        dest.writeString(this.pi);
        dest.writeInt(this.age);
        dest.writeByte(this.cert ? (byte) 1 : (byte) 0);
    }
}
