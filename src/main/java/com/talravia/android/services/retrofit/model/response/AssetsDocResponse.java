/*
 * Carries an asset document that Gson parses from JSON and that Android passes between components
 * as a Parcelable. Gson maps the keys "level", "fixed", "floating" and "line" to riskLevel,
 * fixedAssets, floatingAssets and lines. The other fields are read under their own names. The
 * Parcel constructor and writeToParcel handle the same eight fields in the same order, and the
 * nested Line type moves its three string lists the same way. equals and hashCode cover the same
 * eight fields, so two objects that are equal also get the same hash.
 */
package com.talravia.android.services.retrofit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talravia.android.services.retrofit.model.AssetsDescription;

import java.util.List;

public class AssetsDocResponse implements Parcelable {

    /**
     * Android needs this public static CREATOR field to rebuild instances: createFromParcel reads
     * what writeToParcel wrote, and newArray allocates typed arrays.
     */
    public static final Creator<AssetsDocResponse> CREATOR = new Creator<AssetsDocResponse>() {
        @Override
        public AssetsDocResponse createFromParcel(Parcel in) {
            return new AssetsDocResponse(in);
        }

        @Override
        public AssetsDocResponse[] newArray(int size) {
            return new AssetsDocResponse[size];
        }
    };
    private String text1;
    private String text2;
    private String riskType;
    @SerializedName("level")
    private String riskLevel;
    /**
     * The keys "fixed" and "floating" each hold an AssetsDescription, which travels through the
     * Parcel as a nested Parcelable.
     */
    @SerializedName("fixed")
    private AssetsDescription fixedAssets;
    @SerializedName("floating")
    private AssetsDescription floatingAssets;
    private String pointMoney;
    @SerializedName("line")
    private Line lines;

    public AssetsDocResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, two AssetsDescription
     * objects, one string, then a Line. Changing one side alone shifts every later value into the
     * wrong field.
     */
    protected AssetsDocResponse(Parcel in) {
        text1 = in.readString();
        text2 = in.readString();
        riskType = in.readString();
        riskLevel = in.readString();
        // readParcelable needs a class loader that can find the nested class. A null written by
        // writeParcelable comes back as null.
        fixedAssets = in.readParcelable(AssetsDescription.class.getClassLoader());
        floatingAssets = in.readParcelable(AssetsDescription.class.getClassLoader());
        pointMoney = in.readString();
        lines = in.readParcelable(Line.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must stay in step with the Parcel constructor.
        dest.writeString(text1);
        dest.writeString(text2);
        dest.writeString(riskType);
        dest.writeString(riskLevel);
        dest.writeParcelable(fixedAssets, 0);
        dest.writeParcelable(floatingAssets, 0);
        dest.writeString(pointMoney);
        dest.writeParcelable(lines, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared with getClass, an instance of any subclass is never
        // equal to an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        AssetsDocResponse that = (AssetsDocResponse) o;

        // Each check treats two nulls as equal and null against non-null as unequal. The first
        // field that differs returns false.
        if (text1 != null ? !text1.equals(that.text1) : that.text1 != null) return false;
        if (text2 != null ? !text2.equals(that.text2) : that.text2 != null) return false;
        if (riskType != null ? !riskType.equals(that.riskType) : that.riskType != null)
            return false;
        if (riskLevel != null ? !riskLevel.equals(that.riskLevel) : that.riskLevel != null)
            return false;
        if (fixedAssets != null ? !fixedAssets.equals(that.fixedAssets) : that.fixedAssets != null)
            return false;
        if (floatingAssets != null ? !floatingAssets.equals(that.floatingAssets) : that.floatingAssets != null)
            return false;
        if (pointMoney != null ? !pointMoney.equals(that.pointMoney) : that.pointMoney != null)
            return false;
        return lines != null ? lines.equals(that.lines) : that.lines == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, or 0 for
        // null, and int overflow wraps around. A response with all fields null hashes to 0. One
        // with only pointMoney set (hash h) gives 31*h, because the null lines step multiplies
        // once more.
        int result = text1 != null ? text1.hashCode() : 0;
        result = 31 * result + (text2 != null ? text2.hashCode() : 0);
        result = 31 * result + (riskType != null ? riskType.hashCode() : 0);
        result = 31 * result + (riskLevel != null ? riskLevel.hashCode() : 0);
        result = 31 * result + (fixedAssets != null ? fixedAssets.hashCode() : 0);
        result = 31 * result + (floatingAssets != null ? floatingAssets.hashCode() : 0);
        result = 31 * result + (pointMoney != null ? pointMoney.hashCode() : 0);
        result = 31 * result + (lines != null ? lines.hashCode() : 0);
        return result;
    }

    public AssetsDescription getFixedAssets() {
        return fixedAssets;
    }

    public void setFixedAssets(AssetsDescription fixedAssets) {
        this.fixedAssets = fixedAssets;
    }

    public AssetsDescription getFloatingAssets() {
        return floatingAssets;
    }

    public void setFloatingAssets(AssetsDescription floatingAssets) {
        this.floatingAssets = floatingAssets;
    }

    public Line getLines() {
        return lines;
    }

    public void setLines(Line lines) {
        this.lines = lines;
    }

    public String getPointMoney() {
        return pointMoney;
    }

    public void setPointMoney(String pointMoney) {
        this.pointMoney = pointMoney;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    /**
     * Holds three string lists read from the "line" object under the keys line1, line2 and line3.
     * It is Parcelable so it can travel inside AssetsDocResponse.
     */
    public static class Line implements Parcelable {

        public static final Creator<Line> CREATOR = new Creator<Line>() {
            @Override
            public Line createFromParcel(Parcel in) {
                return new Line(in);
            }

            @Override
            public Line[] newArray(int size) {
                return new Line[size];
            }
        };
        private List<String> line1;
        private List<String> line2;
        private List<String> line3;

        public Line() {
        }

        /**
         * createStringArrayList pairs with writeStringList: a null list comes back as null and an
         * empty list as an empty ArrayList. The order must match writeToParcel.
         */
        protected Line(Parcel in) {
            line1 = in.createStringArrayList();
            line2 = in.createStringArrayList();
            line3 = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(line1);
            dest.writeStringList(line2);
            dest.writeStringList(line3);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<String> getLine1() {
            return line1;
        }

        public void setLine1(List<String> line1) {
            this.line1 = line1;
        }

        public List<String> getLine2() {
            return line2;
        }

        public void setLine2(List<String> line2) {
            this.line2 = line2;
        }

        public List<String> getLine3() {
            return line3;
        }

        public void setLine3(List<String> line3) {
            this.line3 = line3;
        }
    }
}
