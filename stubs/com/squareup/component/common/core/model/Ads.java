// Stand-in for an outside service: the ad SDK's ad model; it carries no data.
package com.squareup.component.common.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes nothing to a parcel and reads back a new Ads; all instances are equal.
 */
public class Ads implements Parcelable {

    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel parcel) {
            return new Ads();
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Ads;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
