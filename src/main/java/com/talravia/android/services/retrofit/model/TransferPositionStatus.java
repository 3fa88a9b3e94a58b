/*
 * Public-field holder for a change's status: process steps, buy and redeem trade lists, fees,
 * repair flags and amount, and display text. Its nested types are separate from those in
 * TransferPositionMoveStatus, and this ProcessListEntity has statusText and textList where that
 * one has title and list. isCompleted is true only for status 1.
 */
package com.talravia.android.services.retrofit.model;

import java.util.ArrayList;

public class TransferPositionStatus
{
    public String changePositionId;
    public String orderNo;
    public ArrayList<ProcessListEntity> processList;
    public int canRepairBuy;
    public String repairMoney;

    public String title;
    public String message;
    public int status;
    public String statusText;

    public String buyFee;
    public String redeemFee;

    public ArrayList<TradeListEntity> buyList;
    public ArrayList<TradeListEntity> redeemList;

    public int canRedeemRepair;

    public static class TradeListEntity
    {
        public String fundName;
        public String share;
        public String money;
        public int status;
        public String statusText;
        public String failureCause;
    }

    public static class ProcessListEntity
    {
        public int status;
        public String statusText;
        public ArrayList<String> textList;

        public boolean isCompleted(){
            return status == 1;
        }

    }

}
