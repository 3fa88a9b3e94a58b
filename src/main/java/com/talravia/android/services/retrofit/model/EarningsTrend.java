/*
 * Carries two StockHistory series, one for the portfolio's shares and one for a fund benchmark,
 * and lets the whole tree be parcelled. EarningsTrend writes each history with writeParcelable,
 * which records the class name. Each StockHistory writes its name and then its points as a typed
 * list, and each Data point writes a date string and a float. Reading walks the same tree in the
 * same order.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Two value histories drawn together: the shares of the virtual portfolio and a fund benchmark.
 */
public class EarningsTrend implements Parcelable {
    private StockHistory shareHistory;
    private StockHistory fundHistory;

    public static final Creator<EarningsTrend> CREATOR = new Creator<EarningsTrend>() {
        @Override
        public EarningsTrend createFromParcel(Parcel in) {
            return new EarningsTrend(in);
        }

        @Override
        public EarningsTrend[] newArray(int size) {
            return new EarningsTrend[size];
        }
    };

    public EarningsTrend() {
    }

    /**
     * Order must match writeToParcel: shareHistory first, then fundHistory. readParcelable uses
     * the class name stored in the parcel and StockHistory's class loader to find its CREATOR, and
     * a history that was null when written reads back as null.
     */
    protected EarningsTrend(Parcel in) {
        shareHistory = in.readParcelable(StockHistory.class.getClassLoader());
        fundHistory = in.readParcelable(StockHistory.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shareHistory, flags);
        dest.writeParcelable(fundHistory, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public StockHistory getFundHistory() {
        return fundHistory;
    }

    public StockHistory getShareHistory() {
        return shareHistory;
    }

    /**
     * A named series of dated values.
     */
    public static class StockHistory implements Parcelable {
        private String name;
        private List<Data> data;

        public static final Creator<StockHistory> CREATOR = new Creator<StockHistory>() {
            @Override
            public StockHistory createFromParcel(Parcel in) {
                return new StockHistory(in);
            }

            @Override
            public StockHistory[] newArray(int size) {
                return new StockHistory[size];
            }
        };

        public StockHistory() {
        }

        /**
         * The typed list stores no class name per item, so Data.CREATOR builds each point. A null
         * list written by writeTypedList reads back as null, and an empty one reads back as an
         * empty list.
         */
        protected StockHistory(Parcel in) {
            name = in.readString();
            data = in.createTypedArrayList(Data.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<Data> getData() {
            return data;
        }

        public String getName() {
            return name;
        }

        public static class Data implements Parcelable {
            private String date;
            /**
             * Kept as a float, so a value such as 1.0234 is held to about seven significant digits
             * and passes through the parcel as that same float.
             */
            private float value;

            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    return new Data[size];
                }
            };

            public Data() {
            }

            protected Data(Parcel in) {
                date = in.readString();
                value = in.readFloat();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(date);
                dest.writeFloat(value);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public float getValue() {
                return value;
            }
        }
    }
}
