/*
 * Builds banner pages from a list of BannerTypeItem entries. Each page is a full-width image whose
 * height is 40% of the screen width. Items of type "img" load their picture through Glide. Items
 * of type "video" show their picture if one is given; otherwise they show a frame that
 * VideoFrameTask grabs from the video on a background thread, and that frame is kept in
 * BitmapCache under the video URL. Tapping a video page passes its URL to the listener from
 * setOnDoubleClickListener, which is looked up at click time, so it may be set after pages are
 * built.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.BannerTypeItem;
import com.talravia.android.util.AppUtils;
import com.talravia.android.util.BitmapCache;
import com.talravia.android.util.ViewUtils;

import java.io.IOException;
import java.util.HashMap;

public class ConfigurationBanner extends BaseIndicatorBanner<BannerTypeItem, ConfigurationBanner> {
    /**
     * Receives taps on video pages; this class passes an empty string as the second argument at
     * its only call site.
     */
    public interface OnDoubleClickListener{
        void onVideoClick(String videoUrl, String coverImgUrl);
    }
    private int type = 0;
    private ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#555555"));

    private OnDoubleClickListener onDoubleClickListener;
    public ConfigurationBanner(Context context) {
        this(context, null, 0);
    }

    public ConfigurationBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigurationBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Adds 20 pixels of bottom padding to the indicator row supplied by the base banner,
        // lifting the dots off the bottom edge.
        getmLlIndicators().setPadding(0,0,0,20);
    }

    @Override
    public View onCreateIndicator() {
        return super.onCreateIndicator();
    }

    @Override
    public View onCreateItemView(int position) {
        // Each call builds one fresh page from list.get(position); nothing is reused between
        // calls.
        View inflate = View.inflate(context, R.layout.adapter_configurtion_banner, null);
        final ImageView img = (ImageView) ViewUtils.findView(inflate,R.id.banner_img);
        final BannerTypeItem data = list.get(position);
        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth();
        // Height is 40% of screen width, truncated: on a 1080 px wide screen the image is 1080 by
        // 432.
        layoutParams.height = (int)(screenWidth*0.40);
        layoutParams.width = screenWidth;
        img.setLayoutParams(layoutParams);
        // An item with no type gets a page with its image hidden, so only the rest of the inflated
        // layout shows.
        if(TextUtils.isEmpty(data.type)){
            img.setVisibility(View.GONE);
            return inflate ;
        }
        // Only "video" and "img" are handled; any other type leaves the sized image empty.
        switch (data.type){
            case "video":
                // The video URL is stored in the content description so the click handler can read
                // it back from the clicked view rather than from the item.
                img.setContentDescription(data.videoUrl);
                if(TextUtils.isEmpty(data.picUrl)){
                    // A frame already grabbed for the same URL is reused from the cache, so
                    // rebuilding a page does not decode the video again.
                    final Bitmap bitmap = BitmapCache.getInstance().get(data.videoUrl);
                    if(bitmap!=null){
                        img.setImageBitmap(bitmap);
                    }else {
                        VideoFrameTask videoFrameTask = new VideoFrameTask(data.videoUrl, layoutParams.width, layoutParams.height);
                        videoFrameTask.setCallback(new VideoFrameTask.FrameCallback() {
                            @Override
                            public void onFrameLoaded(Bitmap frame) {
                                img.setImageBitmap(frame);
                                // Only successful frames are cached; after a failure the next
                                // build of this page tries the extraction again.
                                BitmapCache.getInstance().put(data.videoUrl,frame);
                            }

                            @Override
                            public void onFailure() {
                                // When no frame could be read the page falls back to a fixed
                                // drawable.
                                img.setImageResource(R.drawable.voice_start);
                            }
                        });
                        videoFrameTask.execute();
                    }

                }else {
                    // A given cover picture takes precedence over frame extraction; Glide sizes it
                    // to the image and shows a flat color while loading and on error.
                    Glide.with(context).load(data.picUrl).override(layoutParams.width, layoutParams.height).placeholder(new ColorDrawable(Color.parseColor("#575694"))).error(new ColorDrawable(Color.parseColor("#575694"))).into(img);
                }
                img.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        ImageView imageView = (ImageView)v;
                            // The listener is null until setOnDoubleClickListener is called, and
                            // taps before that do nothing.
                            if(getOnDoubleClickListener()!=null){
                                onDoubleClickListener.onVideoClick(imageView.getContentDescription().toString(), "");
                            }
                    }
                });
                break;
            case "img":
                Glide.with(context).load(data.picUrl).override(layoutParams.width, layoutParams.height).placeholder(new ColorDrawable(Color.parseColor("#575694"))).error(new ColorDrawable(Color.parseColor("#575694"))).into(img);
                break;

        }
        return inflate;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        // Shows the title of the item at the given position.
        tv.setText(list.get(position).title);
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        this.onDoubleClickListener = onDoubleClickListener;
    }

    public ColorDrawable getColorDrawable() {
        return colorDrawable;
    }

    public void setColorDrawable(ColorDrawable colorDrawable) {
        this.colorDrawable = colorDrawable;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OnDoubleClickListener getOnDoubleClickListener() {
        return onDoubleClickListener;
    }

    @Override
    public ViewPager getViewPager() {
        return super.getViewPager();
    }

    /**
     * Grabs one frame of a video in doInBackground and hands it to the FrameCallback in
     * onPostExecute, which AsyncTask runs on the main thread, so the callback may update views.
     * The callback is read only when the task finishes, so setting it before execute ensures it is
     * seen.
     */
    public static class VideoFrameTask extends AsyncTask<Bitmap,Void,Bitmap>{
        private String videoUrl;
        private int width;
        private int height;
        private FrameCallback callback;
        public VideoFrameTask(String videoUrl,int width,int height){
            this.videoUrl = videoUrl;
            this.width = width;
            this.height = height;
        }
        /**
         * Grabs a frame of the video to use as its thumbnail.
         *
         * @return the frame, or null if it could not be read
         */
        public Bitmap extractFrame(String videoPath, int width, int height) {

            Bitmap bitmap = null;
            // 获得视频缩略图
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Bad paths and unreadable sources are caught and leave bitmap null, which
            // deliverResult turns into onFailure.
            try {
                // From API 14 the overload taking a header map is used, which accepts network URIs
                // as well as local paths.
                if (Build.VERSION.SDK_INT >= 14) {
                    retriever.setDataSource(videoPath, new HashMap<String, String>());
                } else {
                    retriever.setDataSource(videoPath);
                }
                // With no time argument the retriever chooses a representative frame itself.
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException ex) {
            } catch (RuntimeException ex) {
            } finally {
                try {
                    // The retriever is released on every path, including after an exception.
                    retriever.release();
                } catch (IOException | RuntimeException ex) {
                    // Ignore failures while cleaning up.
                }
            }
            return bitmap;
        }
        protected Bitmap decodeFrame(Bitmap... args){
            return  extractFrame(videoUrl, width, height);
        }
        /**
         * Runs on the main thread via onPostExecute; a null frame becomes onFailure, and with no
         * callback set the result is dropped.
         */
        protected void deliverResult(Bitmap result){
            super.onPostExecute(result);
            if(callback!=null){
                if(result!=null){
                    callback.onFrameLoaded(result);
                }else {
                    callback.onFailure();
                }
            }
        }
        public void setCallback(FrameCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return decodeFrame(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverResult(bitmap);
        }

        public interface FrameCallback{
            void onFrameLoaded(Bitmap frame);
            void onFailure();
        }
    }
}
