/*
 * Holds what applies to a fund group purchase: bank card binding and migration flags, card details
 * and limits, the minimum amount and fee, a payment ratio, prompt texts and the group's fund list.
 * Most flags are ints where 1 means yes and 0 means no, as the field comments state. The object
 * passes between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share one field order that differs from the declaration order, so both must change together.
 */
package com.talravia.android.services.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupMinBuyMoney implements Parcelable {
    /** 是否绑定银行卡 */
    private int isBankCard;
    /** 是否需要迁移银行卡 - 1: 需要; 0: 不需要 */
    private int isCardMigration;
    /** 是否风评 - 1: 是; 0: 否 */
    private int isRisk;
    /** 用户的银行卡id */
    private String userBankCardId;
    /** 银行名称 */
    private String bankName;
    /** 银行icon */
    private String bankIcon;
    /** 银行卡名称 */
    private String cardName;
    private String paymentNoMantissa;
    /** 单笔限额 */
    private String quotaPer;
    /** 每日累计限额 */
    private String quotaDaily;
    /** 折扣描述 */
    private String discount;
    /** 组合ID */
    private String fundGroupId;
    /** 是否交易密码 1:是 0:否 */
    private int isTradePwd;
    /** 提示信息 */
    private List<String> prompt;
    /** 最小购买金额 */
    private double minMoney;
    /** 最小手续费 */
    private double mincharge;
    /** 打款比例 */
    private float ratio;
    /** 分红时间 */
    private String earningsDate;
    /** 是否显示协议 */
    private int showAgreement;
    /** 冰点组合标志：是否需要迁移组合， 0，普通组合， 1. 普通组合转冰点组合 */
    private int isMigrate;
    /** 基金列表 */
    private List<BundleAssetList.AssetListEntity> fundList;

    public String getBankIcon() {
        return bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEarningsDate() {
        return earningsDate;
    }

    /**
     * Returns the same earningsDate field as getEarningsDate, so both names read one value.
     */
    public String getEarningsWeek() {
        return earningsDate;
    }

    public String getFundGroupId() {
        return fundGroupId;
    }

    public List<BundleAssetList.AssetListEntity> getFundList() {
        return fundList;
    }

    public int getIsBankCard() {
        return isBankCard;
    }

    public int getIsCardMigration() {
        return isCardMigration;
    }

    public int getIsMigrate() {
        return isMigrate;
    }

    public int getIsRisk() {
        return isRisk;
    }

    public int getIsTradePwd() {
        return isTradePwd;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public double getMincharge() {
        return mincharge;
    }

    public String getPaymentNoMantissa() {
        return paymentNoMantissa;
    }

    public List<String> getPrompt() {
        return prompt;
    }

    public String getQuotaDaily() {
        return quotaDaily;
    }

    public String getQuotaPer() {
        return quotaPer;
    }

    public float getRatio() {
        return ratio;
    }

    public int getShowAgreement() {
        return showAgreement;
    }

    public String getUserBankCardId() {
        return userBankCardId;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEarningsDate(String earningsDate) {
        this.earningsDate = earningsDate;
    }

    /**
     * Also writes earningsDate, so a later call to setEarningsDate or setEarningsWeek replaces
     * whatever either one set.
     */
    public void setEarningsWeek(String earningsWeek) {
        this.earningsDate = earningsWeek;
    }

    public void setFundGroupId(String fundGroupId) {
        this.fundGroupId = fundGroupId;
    }

    public void setFundList(List<BundleAssetList.AssetListEntity> fundList) {
        this.fundList = fundList;
    }

    public void setIsBankCard(int isBankCard) {
        this.isBankCard = isBankCard;
    }

    public void setIsCardMigration(int isCardMigration) {
        this.isCardMigration = isCardMigration;
    }

    public void setIsMigrate(int isMigrate) {
        this.isMigrate = isMigrate;
    }

    public void setIsRisk(int isRisk) {
        this.isRisk = isRisk;
    }

    public void setIsTradePwd(int isTradePwd) {
        this.isTradePwd = isTradePwd;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public void setMincharge(double mincharge) {
        this.mincharge = mincharge;
    }

    public void setPaymentNoMantissa(String paymentNoMantissa) {
        this.paymentNoMantissa = paymentNoMantissa;
    }

    public void setPrompt(List<String> prompt) {
        this.prompt = prompt;
    }

    public void setQuotaDaily(String quotaDaily) {
        this.quotaDaily = quotaDaily;
    }

    public void setQuotaPer(String quotaPer) {
        this.quotaPer = quotaPer;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setShowAgreement(int showAgreement) {
        this.showAgreement = showAgreement;
    }

    public void setUserBankCardId(String userBankCardId) {
        this.userBankCardId = userBankCardId;
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<GroupMinBuyMoney> CREATOR = new Creator<GroupMinBuyMoney>() {
        @Override
        public GroupMinBuyMoney createFromParcel(Parcel source) {
            return new GroupMinBuyMoney(source);
        }

        @Override
        public GroupMinBuyMoney[] newArray(int size) {
            return new GroupMinBuyMoney[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel writes them: five flag ints starting with
     * isMigrate, nine strings, isTradePwd, the prompt list, two doubles, a float, then
     * earningsDate. Any change to one side must be mirrored on the other, or every following value
     * is read from the wrong slot.
     */
    protected GroupMinBuyMoney(Parcel in) {
        isMigrate = in.readInt();
        isBankCard = in.readInt();
        isCardMigration = in.readInt();
        isRisk = in.readInt();
        showAgreement = in.readInt();
        userBankCardId = in.readString();
        bankName = in.readString();
        bankIcon = in.readString();
        cardName = in.readString();
        paymentNoMantissa = in.readString();
        quotaPer = in.readString();
        quotaDaily = in.readString();
        discount = in.readString();
        fundGroupId = in.readString();
        isTradePwd = in.readInt();
        // createStringArrayList returns a new list of the written strings, or null when
        // writeStringList was given a null list, so prompt keeps its null-or-list state across the
        // parcel.
        prompt = in.createStringArrayList();
        minMoney = in.readDouble();
        mincharge = in.readDouble();
        ratio = in.readFloat();
        earningsDate = in.readString();
    }

    public GroupMinBuyMoney() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isMigrate goes first here and in the Parcel constructor, ahead of the other flags, even
        // though it is declared near the end of the class.
        dest.writeInt(this.isMigrate);
        dest.writeInt(this.isBankCard);
        dest.writeInt(this.isCardMigration);
        dest.writeInt(this.isRisk);
        dest.writeInt(this.showAgreement);
        dest.writeString(this.userBankCardId);
        dest.writeString(this.bankName);
        dest.writeString(this.bankIcon);
        dest.writeString(this.cardName);
        dest.writeString(this.paymentNoMantissa);
        dest.writeString(this.quotaPer);
        dest.writeString(this.quotaDaily);
        dest.writeString(this.discount);
        dest.writeString(this.fundGroupId);
        dest.writeInt(this.isTradePwd);
        // writeStringList accepts null and records it, so the reading side gets null back instead
        // of an empty list.
        dest.writeStringList(this.prompt);
        dest.writeDouble(this.minMoney);
        dest.writeDouble(this.mincharge);
        dest.writeFloat(this.ratio);
        // earningsDate is the last value written. After unparcelling, getEarningsWeek and
        // getEarningsDate both return it.
        dest.writeString(this.earningsDate);
    }
}
