/*
 * Holds a risk evaluation result so it can travel between Android components as a Parcelable.
 */
package com.talravia.android.services.retrofit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationResponse  implements Parcelable {
    public String level = "5";
    public int riskType;
    public String riskTypeText;
    public String fundGroupId;

    /**
     * riskType is read as an int before the three strings. writeToParcel must keep the same order,
     * or later values land in the wrong fields.
     */
    protected EvaluationResponse(Parcel in) {
        riskType = in.readInt();
        level = in.readString();
        riskTypeText = in.readString();
        fundGroupId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Creator<EvaluationResponse> CREATOR = new Creator<EvaluationResponse>() {
        @Override
        public EvaluationResponse createFromParcel(Parcel in) {
            return new EvaluationResponse(in);
        }

        @Override
        public EvaluationResponse[] newArray(int size) {
            return new EvaluationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(riskType);
        dest.writeString(level);
        dest.writeString(riskTypeText);
        dest.writeString(fundGroupId);
    }
}
