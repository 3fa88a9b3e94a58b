package com.talravia.android.services.retrofit.model;

import java.util.List;

/**
 * The groups a user may redeem from. canRedeem "1" allows it; otherwise msg says why not.
 */
public class BundleAsset {
    public String title;
    public List<BundleAssetItem> groupList;

    public static class BundleAssetItem {
        public String groupId;
        public String canRedeem;
        public String msg;
        public String name;
        public String asset;
        public String profit;
    }
}
