/*
 * Names a redeem group and holds its fund rows, in a list the constructor starts empty.
 */
package com.talravia.android.services.retrofit.model;

import java.util.ArrayList;
import java.util.List;

public class RedeemGroupItem {


    public String groupName;
    public List<BundleAssetList.AssetListEntity> fundList;

    public RedeemGroupItem() { super();
        fundList  = new ArrayList<>();
    }
}
