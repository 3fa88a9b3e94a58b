/*
 * Shows the app version through data binding and lets the user copy the text of two contact fields
 * to the clipboard. Both click listeners share one ClipboardManager looked up in onCreate. Each
 * listener copies whatever its own view currently shows, then confirms with a centred toast.
 */
package com.talravia.android.ui.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityAboutBinding;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.ToastUtils;

public class AboutActivity extends BaseActivity {
    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityAboutBinding binding = DataBindingUtil.setContentView(this,R.layout.activity_about);
        binding.setVersion(AppUtils.getAppVersion(this));
        final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        binding.weixinText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // The text is read at click time rather than captured at setup, so the view's
                // current text is what gets copied; the label "text" is only the clip's
                // description.
                ClipData clipData = ClipData.newPlainText("text", binding.weixinText.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showCenterToast("公众号已复制到粘贴板了");
            }
        });
        binding.emailText.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ClipData clipData = ClipData.newPlainText("text", binding.emailText.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showCenterToast("邮箱已复制到粘贴板了");
            }
        });
    }
}
