/*
 * Shows the static activity_security page, with a floating button that scrolls the content back to
 * the top.
 */
package com.talravia.android.ui.discovery;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivitySecurityBinding;
import com.talravia.android.ui.base.BaseActivity;

public  class  SecurityActivity extends  BaseActivity{
    /**
     * Set in onCreate; onToolbarBack uses it, so the click only works once the content view
     * exists.
     */
    ActivitySecurityBinding binding;
    private void onToolbarBack(View view) {
        // Animates the scroll view back to its origin; called from the fab click listener.
        binding.scrollView.smoothScrollTo(0,0);
    }
    @Override
    protected boolean shouldCheckLogin() {
        return  false ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_security);
        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolbarBack(v);
            }
        });
    }
}
