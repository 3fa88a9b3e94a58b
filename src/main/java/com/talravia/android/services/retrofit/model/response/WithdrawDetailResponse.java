/*
 * Holds the progress of one redemption as the server sends it: a process made of three steps, each
 * read through its getter. Nothing here computes or changes a value.
 */
package com.talravia.android.services.retrofit.model.response;

/**
 * Progress of one redemption in three steps: order placed (fund and share), confirmed by the fund
 * (transaction time and explanation), money paid out (amount and charge in yuan).
 */
public class WithdrawDetailResponse {
    private Process process;

    public Process getProcess() {
        return process;
    }

    /**
     * step1 to step3 follow the stage order given in the class comment; a step that was never
     * filled stays null, so check each one before reading it.
     */
    public static class Process {
        private Step step1;
        private Step step2;
        private Step step3;

        public Step getStep1() {
            return step1;
        }

        public Step getStep2() {
            return step2;
        }

        public Step getStep3() {
            return step3;
        }
    }

    /**
     * All three stages share this one shape, and each stage fills only the fields that describe
     * it, so the remaining fields keep their defaults of null, 0 or false.
     */
    public static class Step {
        private boolean accomplish;
        private String statusText;
        private String addTime;
        private String transactionTime;
        private String fundName;
        private String share;
        private int redeemMoney;
        private int charge;
        private String explain;

        public String getAddTime() {
            return addTime;
        }

        public int getCharge() {
            return charge;
        }

        public String getExplain() {
            return explain;
        }

        public String getFundName() {
            return fundName;
        }

        public int getRedeemMoney() {
            return redeemMoney;
        }

        public String getShare() {
            return share;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        /**
         * Whether this step is done, as the server reports it; the payload decides this value, not
         * the step's position.
         */
        public boolean isAccomplish() {
            return accomplish;
        }
    }
}
