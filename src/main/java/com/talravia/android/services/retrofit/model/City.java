/*
 * Holds a city's name and bank city id and moves both through an Android Parcel, so a City can
 * travel in an Intent or Bundle or inside a Province's typed city list.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city where a bank has branches; bankCityId selects the branches.
 */
public class City implements Parcelable {
    private String cityName;
    private String bankCityId;

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public City() {
    }

    /**
     * Reads the two strings in the order writeToParcel writes them; swapping the order on one side
     * only would put the id into cityName. A field that was null when written reads back as null.
     */
    protected City(Parcel in) {
        cityName = in.readString();
        bankCityId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeString(bankCityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBankCityId() {
        return bankCityId;
    }

    public String getCityName() {
        return cityName;
    }
}
