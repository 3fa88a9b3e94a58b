package com.talravia.android.services.retrofit.model;

/**
 * Bare public field. The int default 0 also means never bought.
 */
public class IsBuy {
    //历史购买情况	1:购买过   0:没购买过
    public int isBuy;
}
