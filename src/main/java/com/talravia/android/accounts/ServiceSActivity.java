/*
 * Builds the customer service screen through data binding and hooks three tap handlers onto it.
 * Tapping the phone view goes through the base class's permission helper with CALL_PHONE and, once
 * the permission is granted, places a call to whatever number that view shows. Each of the other
 * two views copies its shown text to the clipboard and then shows a centered toast. Every handler
 * shares the binding field and the one ClipboardManager fetched in onCreate.
 */
package com.talravia.android.accounts;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityServiceSBinding;
import com.talravia.android.ui.base.BasePermissionRequiredActivity;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.ToastUtils;

/**
 * Customer service page: the hotline is called after the CALL_PHONE permission is granted, the
 * group number and the e-mail address are copied to the clipboard.
 */
public class ServiceSActivity extends BasePermissionRequiredActivity {

    /**
     * The request code whose denial dialog asks for the phone permission.
     */
    private static final int REQUEST_CALL_PHONE = 2;

    private ActivityServiceSBinding binding;

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned before the listeners below, since every handler reads its
        // views through this field at tap time.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service_s);
        // Fetched once and captured as final by both copy handlers.
        final ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        binding.toDetailPhone.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                requestPermissionsWithCallback(new String[]{Manifest.permission.CALL_PHONE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // ACTION_CALL dials with no confirmation screen and needs the CALL_PHONE
                        // grant, which is why the permission is requested first. The number is
                        // read from the view's text when tapped, so it follows whatever the layout
                        // shows.
                        Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + binding.toDetailPhone.getText().toString()));
                        startActivity(intent);
                    }
                }, REQUEST_CALL_PHONE);
            }
        });
        binding.txtQunhao.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Copies the text the view currently shows under the label "text", so changing the
                // layout text changes what is copied.
                ClipData clipData = ClipData.newPlainText("text", binding.txtQunhao.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showCenterToast("群号已复制到粘贴板了");
            }
        });
        binding.txtYouxiang.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                ClipData clipData = ClipData.newPlainText("text", binding.txtYouxiang.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showCenterToast("邮箱已复制到粘贴板了");
            }
        });
    }
}
