package com.talravia.android.services.retrofit.model;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One page of dividend records; the last record's ymDividendId is the next page's lastId.
 */
public class DividendListResponse {
    public List<GroupListEntity> recordList;

    public static class GroupListEntity {
        public String ymDividendId;
        public String date;
        public String fundName;
        public String statusText;
        /**
         * Text and amount together, e.g. "现金分红12.50".
         */
        public String value;

        /**
         * The value without its digits and dots, e.g. "现金分红".
         */
        public String getChinese() {
            return value == null ? "" : value.replaceAll("[0-9.]", "");
        }

        /**
         * The digits and dots of the value, e.g. "12.50".
         */
        public String getNumber() {
            StringBuilder number = new StringBuilder();
            if (value != null) {
                Matcher m = Pattern.compile("[0-9.]+").matcher(value);
                while (m.find()) {
                    number.append(m.group());
                }
            }
            return number.toString();
        }
    }
}
