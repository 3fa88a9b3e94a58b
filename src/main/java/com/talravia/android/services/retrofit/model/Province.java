/*
 * Holds a province name and its City list and parcels both: the name as a string and the cities as
 * a typed list rebuilt with City.CREATOR.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A province and its cities.
 */
public class Province implements Parcelable {
    private String name;
    private List<City> cities;

    public static final Creator<Province> CREATOR = new Creator<Province>() {
        @Override
        public Province createFromParcel(Parcel in) {
            return new Province(in);
        }

        @Override
        public Province[] newArray(int size) {
            return new Province[size];
        }
    };

    public Province() {
    }

    /**
     * Reads the name before the cities, matching writeToParcel. A null city list stays null, so
     * callers of getCities must allow for that.
     */
    protected Province(Parcel in) {
        name = in.readString();
        cities = in.createTypedArrayList(City.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(cities);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<City> getCities() {
        return cities;
    }

    public String getName() {
        return name;
    }
}
