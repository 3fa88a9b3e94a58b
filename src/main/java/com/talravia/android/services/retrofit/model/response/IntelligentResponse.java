/*
 * Holds banners, GroupItem entries and an int evaluation. Both lists start empty, so an absent key
 * leaves them non-null.
 */
package com.talravia.android.services.retrofit.model.response;

import com.talravia.android.services.retrofit.model.BannerTypeItem;

import java.util.ArrayList;
import java.util.List;

public class IntelligentResponse {
    public List<BannerTypeItem> banner = new ArrayList<>();
    public List<GroupItem> groupList = new ArrayList<>();
    public int evaluation;

    public static class GroupItem {
        public String name;
        public String fundGroupId;
        public List<String> label;
        public int type;
        public String quantRate;
        public String quantRateText;
    }
}
