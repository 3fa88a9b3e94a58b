package com.talravia.android.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talravia.android.R;

/**
 * Full-screen dialog showing one layout. The layout is inflated in the constructor, so its views
 * can be looked up through contentView before or after show().
 */
public class CouponDialog extends Dialog {

    public final View contentView;

    public CouponDialog(Context context, @LayoutRes int layoutId) {
        super(context, R.style.NRLCDialog);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
