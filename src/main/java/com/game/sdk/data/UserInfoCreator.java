/*
 * Parcelable.Creator for UserInfo: it rebuilds instances through UserInfo's protected Parcel
 * constructor and allocates typed arrays.
 */
package com.game.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new UserInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserInfo[size];
    }
}
