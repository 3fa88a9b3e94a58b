/*
 * Lets the API base URL be switched at runtime. The host and port fields, or one of two presets,
 * go through saveBaseUrl. It normalises the value, writes it to AppConfig.baseUrl and shared
 * preferences, resets RetrofitProvider, shows the new URL in a toast and closes the screen.
 */
package com.talravia.android;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talravia.android.databinding.ConfigBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;

public class ConfigHostActivity extends AppCompatActivity {

    private ConfigBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_config);
        // Fills the host field with the URL currently in effect.
        binding.setHostText(AppConfig.baseUrl);

        finish();
    }

    public void modify(View view) {
        String baseUrl = binding.hostInput.getText().toString();
        String httpPort = binding.portInput.getText().toString();
        saveBaseUrl(baseUrl, httpPort);
    }

    public void testContext(View view) {
        //保存测试服务器地址
        saveBaseUrl("http://dev.staging.example", null);
    }

    public void releaseContext(View view) {
        //保存生产服务器地址
        saveBaseUrl("https://api.production.example", null);
    }


    private void saveBaseUrl(String baseUrl, String httpPort) {
        if (TextUtils.isEmpty(httpPort)) httpPort = "";
        if (!baseUrl.startsWith("http")) {
            baseUrl = "http://" + baseUrl;
        }
        if (TextUtils.isEmpty(httpPort)) AppConfig.baseUrl = baseUrl;
        else AppConfig.baseUrl = baseUrl + ":" + httpPort;
        // Stored under the key MyApplication reads at start-up, so the choice survives a restart;
        // the reset runs only after the new URL is already in AppConfig.
        getSharedPreferences("hnlc_config", MODE_PRIVATE).edit().putString("SP_BASE_URL", AppConfig.baseUrl).apply();
        RetrofitProvider.reset();

        Toast.makeText(this, "变更为" + AppConfig.baseUrl, Toast.LENGTH_LONG).show();
        finish();
    }
}
