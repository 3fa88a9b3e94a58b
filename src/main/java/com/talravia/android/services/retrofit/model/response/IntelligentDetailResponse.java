/*
 * A nested model that Gson fills by field name. It holds banners, a two-series Curve,
 * risk-preference and mobility blocks with a Popup, labels, buy and redeem rules under the key
 * "dregulation", opinions, and groups of ListInfo funds. ListInfo is the only type with logic: it
 * turns its color and percent strings into numbers and falls back to fixed values when they cannot
 * be parsed. The list fields start as empty ArrayLists, so a key missing from the JSON leaves an
 * empty list rather than null.
 */
package com.talravia.android.services.retrofit.model.response;

import android.graphics.Color;

import com.talravia.android.services.retrofit.model.BannerTypeItem;
import com.talravia.android.services.retrofit.model.FundDetail;

import java.util.ArrayList;
import java.util.List;

public class IntelligentDetailResponse {
    public List<BannerTypeItem> banner = new ArrayList<>();
    public Curve curve;
    public RiskPreference riskPreference;
    public String feeRate;
    public String discount;
    public String fundGroupId;
    public int riskLevel;
    public String strategy;
    public Mobility mobility;
    public List<Label> label = new ArrayList<>();
    public Regulation dregulation;
    public List<OpinionItem> opinion = new ArrayList<>();
    public List<FoundItem> list = new ArrayList<>();

    /**
     * Buy and Redeem have the same title-plus-ContentItem shape but are separate types.
     */
    public static class Regulation {
        public Buy buy;
        public Redeem redeem;
    }

    public static class Redeem {
        public String title;
        public List<ContentItem> content;
    }

    public static class Buy {
        public String title;
        public List<ContentItem> content;
    }

    public static class ContentItem {
        public String title;
        public int type;
        /**
         * Gson fills an Object field with its own form of the JSON (a map, list, string, number or
         * boolean), so readers must check the runtime type.
         */
        public Object details;
    }

    public static class RiskPreference {
        public String name;
        public String content;
        public Popup popup;
    }

    public static class OpinionItem {
        public String name;
        public String content;
    }

    public static class Mobility {
        public String name;
        public String content;
        public Popup popup;
    }

    /**
     * Shared by RiskPreference and Mobility; its list carries FundDetail entries.
     */
    public static class Popup {
        public String title;
        public String level;
        public String describe;
        public String content;
        public List<FundDetail> list;
    }

    public static class FoundItem {
        public String name;
        public List<ListInfo> fundList;
    }

    public static class ListInfo {
        public String fundName;
        public String color;
        public String percent;
        public String fundCode;

        /**
         * Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". A bad or null string
         * throws, and the catch falls through to the fixed fallback color.
         */
        public int getColorValue() {
            try {
                return Color.parseColor(color);
            } catch (Exception e) {
            }
            return 0xffe06d78;
        }

        /**
         * Parses this item's own percent field.
         */
        public float getWeightValue() {
            return getWeightValue(percent);
        }

        /**
         * A trailing percent sign is stripped and the number is divided by 100, so "12.5%" gives
         * 0.125 and "0.3" stays 0.3. Null or unparsable text lands in the catch and yields 0.
         */
        public float getWeightValue(String percent) {
            try {
                if (percent.endsWith("%"))
                    return Float.parseFloat(percent.substring(0, percent.length() - 1)) / 100;
                return Float.parseFloat(percent);
            } catch (Exception e) {
            }
            return 0;
        }
    }

    public static class Label {
        public String name;
        public String picUrl;
    }

    /**
     * Two named series, talravia and hushen, share the max and min bounds, which arrive as strings.
     */
    public static class Curve {
        public CurveName name;
        public CurveData data;
    }

    public static class CurveName {
        public String talravia;
        public String hushen;
    }

    public static class CurveData {
        public List<CurveItemData> talravia;
        public List<CurveItemData> hushen;
        public String max;
        public String min;
    }

    public static class CurveItemData {
        public String date;
        public String value;
        public String tag;
        public String fundGroupId;
        public int isTag;
        public int isTransfer;
    }
}
