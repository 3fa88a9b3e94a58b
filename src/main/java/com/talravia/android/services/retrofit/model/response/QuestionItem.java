/*
 * Carries a question's id and title across Android component boundaries as a Parcelable.
 * writeToParcel writes the id and then the title. CREATOR rebuilds an instance through the Parcel
 * constructor, which reads the two strings back in the same order. The only constructor reads from
 * a Parcel.
 */
package com.talravia.android.services.retrofit.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionItem implements Parcelable {
    private String questionId;
    private String title;

    /**
     * Reads the strings in the order writeToParcel wrote them. Swapping either side would swap the
     * id and the title on the way back.
     */
    protected QuestionItem(Parcel in) {
        questionId = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor, so no special content flags apply.
        return 0;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(questionId);
        dest.writeString(title);
    }

    /**
     * Android finds this public static field by name when it rebuilds single instances or arrays
     * of QuestionItem from a Parcel.
     */
    public static final Parcelable.Creator<QuestionItem> CREATOR = new Parcelable.Creator<QuestionItem>() {
        @Override
        public QuestionItem createFromParcel(Parcel in) {
            return new QuestionItem(in);
        }

        @Override
        public QuestionItem[] newArray(int size) {
            return new QuestionItem[size];
        }
    };
}
