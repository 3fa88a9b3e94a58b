package com.talravia.android.ui.webview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talravia.android.R;
import com.talravia.android.databinding.WebViewBinding;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BaseActivity;

/**
 * Shows the page given in the "url" extra. Links open inside this screen, the toolbar title
 * follows the page title, and back steps through the page history before closing.
 */
public class WebViewActivity extends BaseActivity {

    private WebViewBinding binding;

    @Override
    protected boolean shouldCheckLogin() {
        // Opened from push messages and public pages, so no login is required.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview);
        binding.setAllowLoading(true);

        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The binding hides the bar at 100.
                binding.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Opened from a push notification: leaving goes to the main screen, as the message centre does.
        if (getIntent().getBooleanExtra("fromNotion", false)) {
            startActivity(new Intent(this, MainActivity.class));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Detached before destroy, so the web view no longer holds on to the window.
        ((ViewGroup) binding.containerView).removeView(binding.webView);
        binding.webView.destroy();
        super.onDestroy();
    }
}
