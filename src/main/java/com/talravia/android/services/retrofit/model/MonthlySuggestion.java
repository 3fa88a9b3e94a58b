/*
 * Holds a monthly money suggestion for a stage and an objective: values for investment, living
 * expenses, shopping and emergencies, each paired with a tip string, plus a stage tip. Every field
 * is a String with a plain getter and setter. The object passes between Android components as a
 * Parcelable, and its eleven strings are written and read in one fixed order.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MonthlySuggestion implements Parcelable {
    /**
     * Name of the stage. It is the first value in the parcel order shared by writeToParcel and the
     * Parcel constructor.
     */
    private String stageName;
    private String objectiveName;
    /**
     * Value for the investment part. Its explanatory text is kept separately in investmentTips.
     */
    private String investment;
    private String livingExpense;
    private String shopping;
    private String meetEmergencies;
    private String investmentTips;
    private String livingExpenseTips;
    private String shoppingTips;
    private String meetEmergenciesTips;
    /**
     * Last value in the parcel order, after the four per-category tips.
     */
    private String stageTips;

    public String getInvestment() {
        return investment;
    }

    public String getInvestmentTips() {
        return investmentTips;
    }

    public String getLivingExpense() {
        return livingExpense;
    }

    public String getLivingExpenseTips() {
        return livingExpenseTips;
    }

    public String getMeetEmergencies() {
        return meetEmergencies;
    }

    public String getMeetEmergenciesTips() {
        return meetEmergenciesTips;
    }

    public String getObjectiveName() {
        return objectiveName;
    }

    public String getShopping() {
        return shopping;
    }

    public String getShoppingTips() {
        return shoppingTips;
    }

    public String getStageName() {
        return stageName;
    }

    public String getStageTips() {
        return stageTips;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public void setInvestmentTips(String investmentTips) {
        this.investmentTips = investmentTips;
    }

    public void setLivingExpense(String livingExpense) {
        this.livingExpense = livingExpense;
    }

    public void setLivingExpenseTips(String livingExpenseTips) {
        this.livingExpenseTips = livingExpenseTips;
    }

    public void setMeetEmergencies(String meetEmergencies) {
        this.meetEmergencies = meetEmergencies;
    }

    public void setMeetEmergenciesTips(String meetEmergenciesTips) {
        this.meetEmergenciesTips = meetEmergenciesTips;
    }

    public void setObjectiveName(String objectiveName) {
        this.objectiveName = objectiveName;
    }

    public void setShopping(String shopping) {
        this.shopping = shopping;
    }

    public void setShoppingTips(String shoppingTips) {
        this.shoppingTips = shoppingTips;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setStageTips(String stageTips) {
        this.stageTips = stageTips;
    }

    public static final Creator<MonthlySuggestion> CREATOR = new Creator<MonthlySuggestion>() {
        @Override
        public MonthlySuggestion createFromParcel(Parcel source) {
            return new MonthlySuggestion(source);
        }

        @Override
        public MonthlySuggestion[] newArray(int size) {
            return new MonthlySuggestion[size];
        }
    };

    /**
     * Reads stageName and objectiveName, then the four category values, the four matching tips and
     * finally stageTips, in the order writeToParcel writes them. All are strings, so a mismatch
     * raises no error and only moves text into the wrong fields.
     */
    protected MonthlySuggestion(Parcel in) {
        stageName = in.readString();
        objectiveName = in.readString();
        investment = in.readString();
        livingExpense = in.readString();
        shopping = in.readString();
        meetEmergencies = in.readString();
        investmentTips = in.readString();
        livingExpenseTips = in.readString();
        shoppingTips = in.readString();
        meetEmergenciesTips = in.readString();
        stageTips = in.readString();
    }

    public MonthlySuggestion() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written is a file descriptor.
        return 0;
    }

    /**
     * Null fields are allowed: writeString records them, so readString returns null on the other
     * side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stageName);
        dest.writeString(objectiveName);
        dest.writeString(investment);
        dest.writeString(livingExpense);
        dest.writeString(shopping);
        dest.writeString(meetEmergencies);
        dest.writeString(investmentTips);
        dest.writeString(livingExpenseTips);
        dest.writeString(shoppingTips);
        dest.writeString(meetEmergenciesTips);
        dest.writeString(stageTips);
    }
}
