/*
 * Parcelable creator for RealNameInfo: createFromParcel passes the Parcel to RealNameInfo's Parcel
 * constructor, and newArray returns an empty typed array of the requested size.
 */
package com.game.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds RealNameInfo from a Parcel and allocates typed arrays when unparcelling.
 */
final class RealNameInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new RealNameInfo(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RealNameInfo[size];
    }
}
