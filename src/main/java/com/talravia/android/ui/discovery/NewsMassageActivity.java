/*
 * Shows one news article. The launching intent supplies a SafeNews whose id is used to fetch the
 * full details, which then fill the header image, the title, the HTML body in a WebView and the
 * vote state. The news field holds the latest server copy and is shared by the detail load and the
 * vote toggle; toZan does nothing until the load has set it. Both requests run on the io
 * scheduler, deliver on the main thread, share one loading dialog and go through addSubscription.
 * Links tapped inside the article open in another activity instead of in this page.
 */
package com.talravia.android.ui.discovery;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talravia.android.R;
import com.talravia.android.databinding.NewsMassageBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.SafeNews;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.binding.AssetBindingAdapters;
import com.talravia.android.ui.webview.WebViewActivity;
import com.talravia.android.ui.widgets.LoadingDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewsMassageActivity extends BaseActivity {

    /**
     * 页面数据绑定
     */
    NewsMassageBinding binding;
    /**
     * 定义新闻
     */
    SafeNews news;
    /**
     * loading进度条
     */
    private LoadingDialog loadingDialog;
    /**
     * 点赞按钮的动画
     */
    private Animation buttonAnimation;
    /**
     * 点赞动画
     * @param view 播放动画的View
     * @return 播放的动画集合
     */
    public AnimationSet showVoteAnimation(final View view) {
        //创建动画对象
        buttonAnimation = AnimationUtils.loadAnimation(this,R.anim.btn_anim);
        //alpha动画对象
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        //保证在动画结束之后显示为最后一次的透明值不然起始值为最后一次的透明值
        alphaAnimation.setFillAfter(true);
        //缩放动画类实例化
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f,0.0f,1.0f,0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画监听事件
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE when the listener reports the scale animation's end; the scale and
                // alpha animations have by then taken the view down to zero size and full
                // transparency around its centre.
                view.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //创建动画集合，把所有的动画放到集合中一起播放
        AnimationSet animationSet = new AnimationSet(true);//true表示共享差值器，（每个动画播放时的模式）
        //将按钮动画添加到动画集中
        animationSet.addAnimation(buttonAnimation);
        //将缩放动画添加进来
        animationSet.addAnimation(scaleAnimation);
        //将透明动画添加进来
        animationSet.addAnimation(alphaAnimation);
        // One duration set on the group applies to all three child animations, so they run
        // together for 1500 ms.
        animationSet.setDuration(1500);
        //显示并开始动画
        view.setVisibility(View.VISIBLE);
        // Made visible first, because an earlier run left the view GONE.
        view.startAnimation(animationSet);
        return animationSet;
    }
    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_news_massage);
        //获取上一层的Intent
        Intent intent = getIntent();
        // Only getNewsId() of this extra is used below; a missing extra makes that call throw a
        // NullPointerException.
        SafeNews newsDetail = intent.getParcelableExtra("SafeNews");
        //新建加载框
        if(loadingDialog==null)
            loadingDialog = LoadingDialog.create(this);
        // Shown before the request starts; the same dialog instance is passed to the observer
        // below.
        loadingDialog.show();
        //设置可用javascript
        binding.showContentWebView.getSettings().setJavaScriptEnabled(true);
        //设置图片不阻塞网络
        binding.showContentWebView.getSettings().setBlockNetworkImage(false);
        //设置滚动条隐藏
        binding.showContentWebView.setVerticalScrollBarEnabled(false);
        binding.showContentWebView.setHorizontalScrollBarEnabled(false);
        //设置网页自适应屏幕大小
        WebSettings settings = binding.showContentWebView.getSettings();
        // SINGLE_COLUMN fits the article content to the width of the view.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(false);//设置缩放控件 false = 隐藏
        //设置进度条
        binding.showContentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each progress change, from 0 to 100, is pushed into the binding.
                binding.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        //拦截页面跳转
        binding.showContentWebView.setWebViewClient(new WebViewClient() {
            //当绑定 webview 的宿主中需要加载新的 url 时会触发此方法调用
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(!TextUtils.isEmpty(url)&&url.toLowerCase().endsWith(".apk")){
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }else {
                    // Every other URL, an empty one included, is passed to WebViewActivity under
                    // the "url" extra.
                    Intent intent = new Intent(NewsMassageActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // Returning true cancels navigation in this WebView for every URL, so the article
                // page itself never changes.
                return true;
            }
        });
        //获取新闻
        Subscription subscription = RetrofitProvider.getTradeService().getnewsDetails(newsDetail.getNewsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(this,loadingDialog) {
                    @Override
                    public void onNext(Object o) {
                        // The observer is untyped, so each item is cast to the expected response
                        // type.
                        handleNewsResponse((Response<SafeNews>) o);
                    }

                    void handleNewsResponse(Response<SafeNews> response) {
                        // Nothing is bound unless checkResponse accepts the response.
                        if (checkResponse(response)) {
                            // Kept so that toZan can read its id and current vote state.
                            news = response.getData();
                            //绑定新闻数据
                            binding.setSafeNews(news);
                            setTitle(news.getHeadline());

                            AssetBindingAdapters.setLogoUrl(binding.newsDetailImg, news.getBigPicturesUrl());
                            //显示新闻
                            String data = "<html><body>"+news.getContent()+"</body></html>";
                            // The body is wrapped in a minimal HTML document and loaded with no
                            // base URL and no history URL.
                            binding.showContentWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                            //判断是否点过赞
                            if(news.getIsVote()==0) {
                                // A vote state of 0 shows the unvoted icon, and any other value
                                // shows the voted icon. Appending to empty text turns the count
                                // into a string, so setText never reads a number as a resource id.
                                binding.dianzanIcon.setImageResource(R.drawable.dianzan);
                                binding.zanText.setText(news.getVoteCount()+"");
                            }else {
                                binding.dianzanIcon.setImageResource(R.drawable.dianzan_ed);
                                binding.zanText.setText(news.getVoteCount()+"");
                            }
                        }
                    }


                });
        addSubscription(subscription);
    }

    /**
     * 点赞。踩的功能
     * @param view  被点击的View
     */
    public void toZan(final View view){
        if (news == null) {
            // Without the loaded article there is no id or vote state to send, so the tap is
            // ignored.
            return;
        }
        //点击事件失效
        view.setClickable(false);
        //新建加载框
        if(loadingDialog==null)
            loadingDialog = LoadingDialog.create(this);
        // The request below sends the opposite of the current flag: isVote 0 sends 1, and any
        // other value sends 0.
        loadingDialog.show();
        //调用点赞。踩接口
        Subscription subscription = RetrofitProvider.getTradeService().tonewsVote(news.getNewsId(), news.getIsVote()==0?1:0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActivityErrorObserver(this,loadingDialog) {
                    // Clickability comes back either here or in onError. A response that
                    // checkResponse rejects still completes, so the view is re-enabled anyway.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        //点击事件生效
                        view.setClickable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //点击事件生效
                        view.setClickable(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Same unchecked cast as in the detail load.
                        handleVoteResponse((Response<SafeNews>) o);
                    }

                    void handleVoteResponse(Response<SafeNews> response) {
                        if (checkResponse(response)) {
                            // Replaced by the server's copy, so the next tap toggles from the new
                            // state.
                            news = response.getData();
                            if(news.getIsVote()==0) {
                                binding.dianzanIcon.setImageResource(R.drawable.dianzan);
                                binding.zanText.setText(news.getVoteCount()+"");
                            }else {
                                binding.dianzanIcon.setImageResource(R.drawable.dianzan_ed);
                                binding.zanText.setText(news.getVoteCount()+"");
                                // The animation plays only when the new state is voted, not when a
                                // vote is removed.
                                showVoteAnimation(binding.showAdding);
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
}
