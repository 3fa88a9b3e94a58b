/*
 * Shows a static help page from the activity_pay_failed_qa layout, with no logic beyond what
 * BaseActivity provides.
 */
package com.talravia.android.ui.personal.assets;

import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.ui.base.BaseActivity;

public class PayFailedFAQActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_failed_qa);
    }
}
