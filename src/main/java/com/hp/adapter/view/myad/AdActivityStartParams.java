package com.hp.adapter.view.myad;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.component.common.core.model.Ads;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.clean.core.StringDecoder;

public final class AdActivityStartParams implements Parcelable {

    public Ads ads;
    public int position;
    public String source;
    public boolean showClose;


    public AdActivityStartParams(Ads ads, int position, String source, boolean showClose) {
        Intrinsics.checkNotNullParameter(ads, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
        this.ads = ads;
        this.position = position;
        this.source = source;
        this.showClose = showClose;
    }

    public AdActivityStartParams(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
        Ads ads = parcel.readParcelable(Ads.class.getClassLoader());
        Intrinsics.checkNotNull(ads);
        int position = parcel.readInt();
        String source = parcel.readString();
        Intrinsics.checkNotNull(source);
        Intrinsics.checkNotNullExpressionValue(source, StringDecoder.decode(""));
        this.ads = ads;
        this.position = position;
        this.source = source;
        this.showClose = parcel.readByte() != 0;
    }

    public static final AdActivityStartParams.ParamsCreator CREATOR = new AdActivityStartParams.ParamsCreator(null);

    public final Ads getAds() {
        return this.ads;
    }

    public final String getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AdActivityStartParams) {
                AdActivityStartParams params = (AdActivityStartParams) other;
                if (Intrinsics.areEqual(this.ads, params.ads) && this.position == params.position && Intrinsics.areEqual(this.source, params.source) && this.showClose == params.showClose) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return ((((((this.ads != null ? this.ads.hashCode() : 0) * 31 + Integer.valueOf(this.position).hashCode()) * 31 + (this.source != null ? this.source.hashCode() : 0)) * 31 + (this.showClose ? 1 : 0))));
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.ads + StringDecoder.decode("") + this.position + StringDecoder.decode("") + this.source + StringDecoder.decode("") + this.showClose + StringDecoder.decode("");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
        parcel.writeParcelable(this.ads, flags);
        parcel.writeInt(this.position);
        parcel.writeString(this.source);
        parcel.writeByte(this.showClose ? (byte) 1 : (byte) 0);
    }

    public static final class ParamsCreator implements Parcelable.Creator<AdActivityStartParams> {
        public ParamsCreator() {
        }

        public ParamsCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public AdActivityStartParams createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, StringDecoder.decode(""));
            return new AdActivityStartParams(parcel);
        }

        @Override
        public AdActivityStartParams[] newArray(int size) {
            return new AdActivityStartParams[size];
        }
    }
}
