/*
 * Public-field holder for a move's overall status, step progress, redeem and buy trade lists,
 * fees, order number and display text. The redeem and buy lists share TradeListEntity.
 * ProcessListEntity.isCompleted is true only when status is 1.
 */
package com.talravia.android.services.retrofit.model;

import java.util.ArrayList;

public class TransferPositionMoveStatus
{
    public int status;
    public String statusText;
    public ArrayList<ProcessListEntity> step;
    public ArrayList<TradeListEntity> redeemList;
    public ArrayList<TradeListEntity> buyList;

    public String fallMoney;

    public int repairStatus;

    public String title;
    public String message;

    public String buyFee;
    public String redeemFee;

    public String orderNo;

    public String qjMoveYmId;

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
        public String title;
        public ArrayList<String> list;

        public boolean isCompleted(){
            return status == 1;
        }

    }

}
