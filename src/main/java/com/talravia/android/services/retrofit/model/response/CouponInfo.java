/*
 * Coupon fields filled by name; enable is an int, not a boolean.
 */
package com.talravia.android.services.retrofit.model.response;

public class CouponInfo {
    public String couponId;
    public String title;
    public String money;
    public int enable;
}
