/*
 * Holds public fields for a position confirmation, with no logic: amounts and texts as strings,
 * three title-and-content text blocks, int status and isCardMigration, and fund rows with trade
 * type and fees.
 */
package com.talravia.android.services.retrofit.model;

import java.util.List;

public class PositionConfirm {


    public String appendMoneyText;
    public String totalFee;
    public String asset;

    public String leftMoney;

    public TextEntity text1;

    public TextEntity text2;

    public TextEntity text3;

    public int isCardMigration;

    public String time;

    public List<FundListEntity> fundList;


    public int status;

    public String confirmText;

    public String isFirst;

    public String content;



    public String fundGroupId;



    public static class TextEntity {

        public String title;
        public String content;
    }

    public static class FundListEntity {


        public String tradeShare;

        // 基本属性

        public String fundCode;
        public String fundName;

        public int tradeType;
        public String tradeTypeText;

        // 申购属性

        public List<List<String>> feeRateList;

        public String fee;

    }
}
