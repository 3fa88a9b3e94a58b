/*
 * Shows a system message entirely from the Notification passed in the intent, with no network
 * request. The title, time and text are copied into the layout's views. It answers false to the
 * base activity's login-check query.
 */
package com.talravia.android.ui.messageCenter.details;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivitySystemMassageBinding;
import com.talravia.android.services.retrofit.model.Notification;
import com.talravia.android.ui.base.BaseActivity;

public class SystemMassageActivity extends BaseActivity {

    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySystemMassageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_system_massage);
        Notification notification = getIntent().getParcelableExtra("notification");
        // Sets a fixed window title instead of one taken from the notification.
        setTitle("消息中心");

        binding.tvTitle.setText(notification.getTitle());
        binding.tvDate.setText(notification.getTime());
        binding.tvContent.setText(notification.getText());
    }
}
