/*
 * Holds the virtual account's state as read-only value objects: the outer class nests the totals,
 * the allocation list and three daily histories, and every class offers getters only. Each class
 * compares and hashes field by field and null-safely, so two snapshots are equal exactly when all
 * their fields are. Allocation and InfoItem are also Parcelable, writing and reading their fields
 * in one fixed order, with an Allocation carrying its InfoItem list inside it. Allocation also
 * turns its color and weight texts into numbers, falling back to defaults when they don't parse.
 */
package com.talravia.android.services.retrofit.model;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The virtual account: its totals, its allocation and its histories (earnings per day, means and
 * principal per day). enable is true once the account is open (risk evaluated), which turns on its detail,
 * deposit and withdraw actions. date is the day a daily detail is about.
 */
public class AssetSummary {
    private boolean enable;
    private String date;
    private Summary summary;
    private List<Allocation> allocations;
    private List<EarningsHistory> earningsHistory;
    private List<MeansHistory> meansHistory;
    private List<PrincipalHistory> principalHistory;

    /**
     * False for a null summary.
     */
    public static boolean isEnable(AssetSummary summary) {
        // Lets callers pass a summary that is not loaded yet; null and a loaded summary with
        // enable false give the same answer.
        return summary != null && summary.enable;
    }

    @Override
    public boolean equals(Object o) {
        // Each field is compared null-safely: two nulls match, while a null and a non-null never
        // do. Lists match only when they hold the same elements in the same order, each element
        // compared by its own equals.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AssetSummary that = (AssetSummary) o;
        if (enable != that.enable) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        if (summary != null ? !summary.equals(that.summary) : that.summary != null) return false;
        if (allocations != null ? !allocations.equals(that.allocations) : that.allocations != null) return false;
        if (earningsHistory != null ? !earningsHistory.equals(that.earningsHistory) : that.earningsHistory != null) return false;
        if (meansHistory != null ? !meansHistory.equals(that.meansHistory) : that.meansHistory != null) return false;
        return principalHistory != null ? principalHistory.equals(that.principalHistory) : that.principalHistory == null;
    }

    @Override
    public int hashCode() {
        // Seeded with 1 or 0 from enable. Each field is then folded in with the factor 31, in the
        // order equals checks them, and a null adds 0, so equal summaries always hash alike.
        int result = enable ? 1 : 0;
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (allocations != null ? allocations.hashCode() : 0);
        result = 31 * result + (earningsHistory != null ? earningsHistory.hashCode() : 0);
        result = 31 * result + (meansHistory != null ? meansHistory.hashCode() : 0);
        result = 31 * result + (principalHistory != null ? principalHistory.hashCode() : 0);
        return result;
    }

    public List<Allocation> getAllocations() {
        return allocations;
    }

    public String getDate() {
        return date;
    }

    public List<EarningsHistory> getEarningsHistory() {
        return earningsHistory;
    }

    public List<MeansHistory> getMeansHistory() {
        return meansHistory;
    }

    public List<PrincipalHistory> getPrincipalHistory() {
        return principalHistory;
    }

    public Summary getSummary() {
        return summary;
    }

    /**
     * One part of the portfolio. type is "share" (stocks), "balance" (cash) or a fund type; riskType is
     * "fixed" or "floating"; balance holds the part's percentage (e.g. "30%") for each risk level index.
     */
    public static class Allocation implements Parcelable {
        private String type;
        private String name;
        private String listName;
        private String code;
        private String riskType;
        private String color;
        private String weight;
        /**
         * Indexed by risk level, so the same part can read "30%" at one level and "50%" at
         * another. getBalance returns this list itself.
         */
        private List<String> balance;
        private SignedNumber earnings;
        private String explain;
        private String question;
        private List<InfoItem> infoList;

        /**
         * Parcelable requires this static CREATOR; it rebuilds an Allocation through the protected
         * Parcel constructor and makes arrays of the right type.
         */
        public static final Creator<Allocation> CREATOR = new Creator<Allocation>() {
            @Override
            public Allocation createFromParcel(Parcel in) {
                return new Allocation(in);
            }

            @Override
            public Allocation[] newArray(int size) {
                return new Allocation[size];
            }
        };

        public Allocation() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. A new field must go at
         * the same position in both, or every later field is read from the wrong slot.
         */
        protected Allocation(Parcel in) {
            type = in.readString();
            name = in.readString();
            listName = in.readString();
            code = in.readString();
            riskType = in.readString();
            color = in.readString();
            weight = in.readString();
            // Pairs with writeStringList; a null list written there comes back as null.
            balance = in.createStringArrayList();
            // writeParcelable records the class name, and the class loader given here lets the
            // parcel find SignedNumber when it rebuilds the earnings.
            earnings = in.readParcelable(SignedNumber.class.getClassLoader());
            explain = in.readString();
            question = in.readString();
            // Pairs with writeTypedList and rebuilds each InfoItem through its CREATOR.
            infoList = in.createTypedArrayList(InfoItem.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(name);
            dest.writeString(listName);
            dest.writeString(code);
            dest.writeString(riskType);
            dest.writeString(color);
            dest.writeString(weight);
            dest.writeStringList(balance);
            dest.writeParcelable(earnings, flags);
            dest.writeString(explain);
            dest.writeString(question);
            dest.writeTypedList(infoList);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Compares all twelve fields, including the per-level balances and the info texts, so a
         * change in any one of them makes two allocations differ.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Allocation that = (Allocation) o;
            if (type != null ? !type.equals(that.type) : that.type != null) return false;
            if (name != null ? !name.equals(that.name) : that.name != null) return false;
            if (listName != null ? !listName.equals(that.listName) : that.listName != null) return false;
            if (code != null ? !code.equals(that.code) : that.code != null) return false;
            if (riskType != null ? !riskType.equals(that.riskType) : that.riskType != null) return false;
            if (color != null ? !color.equals(that.color) : that.color != null) return false;
            if (weight != null ? !weight.equals(that.weight) : that.weight != null) return false;
            if (balance != null ? !balance.equals(that.balance) : that.balance != null) return false;
            if (earnings != null ? !earnings.equals(that.earnings) : that.earnings != null) return false;
            if (explain != null ? !explain.equals(that.explain) : that.explain != null) return false;
            if (question != null ? !question.equals(that.question) : that.question != null) return false;
            return infoList != null ? infoList.equals(that.infoList) : that.infoList == null;
        }

        @Override
        public int hashCode() {
            // Starts from 0 and folds in the same twelve fields that equals compares, with a null
            // adding 0.
            int result = 0;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (listName != null ? listName.hashCode() : 0);
            result = 31 * result + (code != null ? code.hashCode() : 0);
            result = 31 * result + (riskType != null ? riskType.hashCode() : 0);
            result = 31 * result + (color != null ? color.hashCode() : 0);
            result = 31 * result + (weight != null ? weight.hashCode() : 0);
            result = 31 * result + (balance != null ? balance.hashCode() : 0);
            result = 31 * result + (earnings != null ? earnings.hashCode() : 0);
            result = 31 * result + (explain != null ? explain.hashCode() : 0);
            result = 31 * result + (question != null ? question.hashCode() : 0);
            result = 31 * result + (infoList != null ? infoList.hashCode() : 0);
            return result;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getListName() {
            return listName;
        }

        public String getCode() {
            return code;
        }

        public String getRiskType() {
            return riskType;
        }

        public List<String> getBalance() {
            return balance;
        }

        public SignedNumber getEarnings() {
            return earnings;
        }

        public String getExplain() {
            return explain;
        }

        public String getQuestion() {
            return question;
        }

        public List<InfoItem> getInfoList() {
            return infoList;
        }

        /**
         * The color text, e.g. "#e06d78", as a color int; an unparsable color gives 0xffe06d78.
         */
        public int getColorValue() {
            try {
                // parseColor takes forms such as "#rrggbb" or "#aarrggbb", and a six-digit form
                // gets full alpha, so "#e06d78" gives 0xffe06d78. A null color or an unknown
                // format throws, and the catch absorbs it.
                return Color.parseColor(color);
            } catch (Exception e) {
            }
            // The fallback is the same opaque value that "#e06d78" parses to.
            return 0xffe06d78;
        }

        /**
         * The weight text as a fraction: "12.5%" gives 0.125; null or unparsable gives 0.
         */
        public float getWeightValue() {
            try {
                // A null weight throws here and is caught, giving 0. With a trailing percent sign
                // the number is divided by 100: "12.5%" strips to "12.5", and 12.5 / 100 = 0.125.
                if (weight.endsWith("%"))
                    return Float.parseFloat(weight.substring(0, weight.length() - 1)) / 100;
                // Text without a percent sign is taken as the fraction itself, so "0.3" gives 0.3
                // while "30" gives 30.
                return Float.parseFloat(weight);
            } catch (Exception e) {
            }
            // Any parse failure, such as "abc%", ends here with 0, so callers always get a number
            // rather than an exception.
            return 0;
        }
    }

    /**
     * One titled text of an allocation's detail sheet.
     */
    public static class InfoItem implements Parcelable {
        private String title;
        private String text;

        public static final Creator<InfoItem> CREATOR = new Creator<InfoItem>() {
            @Override
            public InfoItem createFromParcel(Parcel in) {
                return new InfoItem(in);
            }

            @Override
            public InfoItem[] newArray(int size) {
                return new InfoItem[size];
            }
        };

        public InfoItem() {
        }

        /**
         * Reads title then text, the order writeToParcel writes them; the two must change
         * together.
         */
        protected InfoItem(Parcel in) {
            title = in.readString();
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            InfoItem that = (InfoItem) o;
            if (title != null ? !title.equals(that.title) : that.title != null) return false;
            return text != null ? text.equals(that.text) : that.text == null;
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal items hash alike.
            int result = 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            return result;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * The earnings of one day (date "yyyy-MM-dd").
     */
    public static class EarningsHistory {
        private String date;
        private SignedNumber earnings;

        @Override
        public boolean equals(Object o) {
            // Equal when both date and earnings match; AssetSummary's list comparison relies on
            // this element by element.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            EarningsHistory that = (EarningsHistory) o;
            if (date != null ? !date.equals(that.date) : that.date != null) return false;
            return earnings != null ? earnings.equals(that.earnings) : that.earnings == null;
        }

        @Override
        public int hashCode() {
            // Folds in date then earnings, matching equals.
            int result = 0;
            result = 31 * result + (date != null ? date.hashCode() : 0);
            result = 31 * result + (earnings != null ? earnings.hashCode() : 0);
            return result;
        }

        public String getDate() {
            return date;
        }

        public SignedNumber getEarnings() {
            return earnings;
        }
    }

    /**
     * The total means at the end of one day.
     */
    public static class MeansHistory {
        private String date;
        private SignedNumber means;

        @Override
        public boolean equals(Object o) {
            // Same scheme as EarningsHistory: date plus amount decide equality.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MeansHistory that = (MeansHistory) o;
            if (date != null ? !date.equals(that.date) : that.date != null) return false;
            return means != null ? means.equals(that.means) : that.means == null;
        }

        @Override
        public int hashCode() {
            // Folds in date then means, matching equals.
            int result = 0;
            result = 31 * result + (date != null ? date.hashCode() : 0);
            result = 31 * result + (means != null ? means.hashCode() : 0);
            return result;
        }

        public String getDate() {
            return date;
        }

        public SignedNumber getMeans() {
            return means;
        }
    }

    /**
     * The principal invested at the end of one day.
     */
    public static class PrincipalHistory {
        private String date;
        private SignedNumber principal;

        @Override
        public boolean equals(Object o) {
            // Date plus principal decide equality, as in the other histories.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PrincipalHistory that = (PrincipalHistory) o;
            if (date != null ? !date.equals(that.date) : that.date != null) return false;
            return principal != null ? principal.equals(that.principal) : that.principal == null;
        }

        @Override
        public int hashCode() {
            // Folds in date then principal, matching equals.
            int result = 0;
            result = 31 * result + (date != null ? date.hashCode() : 0);
            result = 31 * result + (principal != null ? principal.hashCode() : 0);
            return result;
        }

        public String getDate() {
            return date;
        }

        public SignedNumber getPrincipal() {
            return principal;
        }
    }

    /**
     * Totals of the virtual account.
     */
    public static class Summary {
        private SignedNumber totalMeans;
        private SignedNumber totalEarnings;
        private SignedNumber yesterdayEarnings;
        private SignedNumber totalBuy;

        @Override
        public boolean equals(Object o) {
            // All four totals must match. A difference in yesterday's earnings alone makes two
            // summaries differ, and with them the outer AssetSummary.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Summary that = (Summary) o;
            if (totalMeans != null ? !totalMeans.equals(that.totalMeans) : that.totalMeans != null) return false;
            if (totalEarnings != null ? !totalEarnings.equals(that.totalEarnings) : that.totalEarnings != null) return false;
            if (yesterdayEarnings != null ? !yesterdayEarnings.equals(that.yesterdayEarnings) : that.yesterdayEarnings != null) return false;
            return totalBuy != null ? totalBuy.equals(that.totalBuy) : that.totalBuy == null;
        }

        @Override
        public int hashCode() {
            // Folds in the four totals in the order equals checks them, a null adding 0.
            int result = 0;
            result = 31 * result + (totalMeans != null ? totalMeans.hashCode() : 0);
            result = 31 * result + (totalEarnings != null ? totalEarnings.hashCode() : 0);
            result = 31 * result + (yesterdayEarnings != null ? yesterdayEarnings.hashCode() : 0);
            result = 31 * result + (totalBuy != null ? totalBuy.hashCode() : 0);
            return result;
        }

        public SignedNumber getTotalMeans() {
            return totalMeans;
        }

        public SignedNumber getTotalEarnings() {
            return totalEarnings;
        }

        public SignedNumber getYesterdayEarnings() {
            return yesterdayEarnings;
        }

        public SignedNumber getTotalBuy() {
            return totalBuy;
        }
    }
}
