/*
 * Carries one package name through a Parcel, so a list of promoted apps can travel in an Intent
 * extra. writeToParcel and the private Parcel constructor must write and read the same single
 * string in the same order.
 */
package com.pelnevik.apppromote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promoted app, passed to PromoteAppActivity in the APP_LIST extra.
 */
public final class PromoteAppData implements Parcelable {
    private final String packageName;

    public PromoteAppData(String packageName) {
        this.packageName = packageName;
    }

    private PromoteAppData(Parcel in) {
        this.packageName = in.readString();
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field; Android calls it to rebuild each entry and to allocate typed
     * arrays when a list is unparcelled.
     */
    public static final Creator<PromoteAppData> CREATOR = new Creator<PromoteAppData>() {
        @Override
        public PromoteAppData createFromParcel(Parcel in) {
            return new PromoteAppData(in);
        }

        @Override
        public PromoteAppData[] newArray(int size) {
            return new PromoteAppData[size];
        }
    };
}
