/*
 * Groups the parts of an allocation detail: a Summary of rates and rank, an earnings trend, a list
 * of share weights, today's weight adjustments, and an allocation object. Gson fills weightList,
 * todayOp and fundManagerIntro into fields that have different names, while summary and
 * earningsTrend keep their own names. The outer class and its nested Summary are both Parcelable.
 * Each constructor reads its parts in the order its writeToParcel writes them: nested objects go
 * as Parcelables and lists go as typed lists built with each element type's CREATOR.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareAllocationDetail implements Parcelable {

    private EarningsTrend earningsTrend;

    /**
     * Reuses AssetSummary's nested Allocation type for the JSON object named fundManagerIntro.
     */
    @SerializedName("fundManagerIntro")
    private AssetSummary.Allocation fundManagerIntro;

    @SerializedName("weightList")
    private List<ShareWeight> shareWeights;

    private Summary summary;

    /**
     * Filled from the JSON key todayOp. The element type must supply a CREATOR, because the Parcel
     * constructor rebuilds this list with createTypedArrayList.
     */
    @SerializedName("todayOp")
    private List<ShareWeightAdjustment> todayAdjustments;

    public static final Creator<ShareAllocationDetail> CREATOR = new Creator<ShareAllocationDetail>() {
        @Override
        public ShareAllocationDetail createFromParcel(Parcel parcel) {
            return new ShareAllocationDetail(parcel);
        }

        @Override
        public ShareAllocationDetail[] newArray(int size) {
            return new ShareAllocationDetail[size];
        }
    };

    public ShareAllocationDetail() {
    }

    /**
     * Reads summary, earningsTrend, shareWeights, todayAdjustments, fundManagerIntro, mirroring
     * writeToParcel. readParcelable needs each nested type's class loader to find its CREATOR.
     * createTypedArrayList returns null when a null list was written.
     */
    protected ShareAllocationDetail(Parcel parcel) {
        summary = parcel.readParcelable(Summary.class.getClassLoader());
        earningsTrend = parcel.readParcelable(EarningsTrend.class.getClassLoader());
        shareWeights = parcel.createTypedArrayList(ShareWeight.CREATOR);
        todayAdjustments = parcel.createTypedArrayList(ShareWeightAdjustment.CREATOR);
        fundManagerIntro = parcel.readParcelable(AssetSummary.Allocation.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EarningsTrend getEarningsTrend() {
        return earningsTrend;
    }

    public AssetSummary.Allocation getFundManagerIntro() {
        return fundManagerIntro;
    }

    public List<ShareWeight> getShareWeights() {
        return shareWeights;
    }

    public Summary getSummary() {
        return summary;
    }

    public List<ShareWeightAdjustment> getTodayAdjustments() {
        return todayAdjustments;
    }

    public void setEarningsTrend(EarningsTrend earningsTrend) {
        this.earningsTrend = earningsTrend;
    }

    public void setFundManagerIntro(AssetSummary.Allocation fundManagerIntro) {
        this.fundManagerIntro = fundManagerIntro;
    }

    public void setShareWeights(List<ShareWeight> shareWeights) {
        this.shareWeights = shareWeights;
    }

    public void setSummary(Summary summary) {
        this.summary = summary;
    }

    public void setTodayAdjustments(List<ShareWeightAdjustment> todayAdjustments) {
        this.todayAdjustments = todayAdjustments;
    }

    /**
     * writeParcelable records the concrete class name before the object's contents, which lets
     * readParcelable locate the right CREATOR; a null object is written as a marker and read back
     * as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(summary, flags);
        parcel.writeParcelable(earningsTrend, 0);
        parcel.writeTypedList(shareWeights);
        parcel.writeTypedList(todayAdjustments);
        parcel.writeParcelable(fundManagerIntro, 0);
    }

    /**
     * Two signed rates and a rank string, parcelled as two SignedPercent objects followed by the
     * rank text.
     */
    public static class Summary implements Parcelable {

        private SignedPercent avgMEarningsRate;

        /**
         * Kept as raw text; nothing here parses it.
         */
        private String rankRate;

        private SignedPercent totalEarningsRate;

        public static final Creator<Summary> CREATOR = new Creator<Summary>() {
            @Override
            public Summary createFromParcel(Parcel parcel) {
                return new Summary(parcel);
            }

            @Override
            public Summary[] newArray(int size) {
                return new Summary[size];
            }
        };

        public Summary() {
        }

        /**
         * Reads avgMEarningsRate, then totalEarningsRate, then rankRate, the same order this
         * class's writeToParcel uses.
         */
        protected Summary(Parcel parcel) {
            avgMEarningsRate = parcel.readParcelable(SignedPercent.class.getClassLoader());
            totalEarningsRate = parcel.readParcelable(SignedPercent.class.getClassLoader());
            rankRate = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public SignedPercent getAvgMEarningsRate() {
            return avgMEarningsRate;
        }

        public String getRankRate() {
            return rankRate;
        }

        public SignedPercent getTotalEarningsRate() {
            return totalEarningsRate;
        }

        public void setAvgMEarningsRate(SignedPercent avgMEarningsRate) {
            this.avgMEarningsRate = avgMEarningsRate;
        }

        public void setRankRate(String rankRate) {
            this.rankRate = rankRate;
        }

        public void setTotalEarningsRate(SignedPercent totalEarningsRate) {
            this.totalEarningsRate = totalEarningsRate;
        }

        /**
         * Both rates go first as Parcelables, then the rank string; changing this order also
         * requires changing the Parcel constructor above.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeParcelable(avgMEarningsRate, 0);
            parcel.writeParcelable(totalEarningsRate, 0);
            parcel.writeString(rankRate);
        }
    }
}
