// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.android.tedcoder.wkvideoplayer.model.Video;

import java.util.ArrayList;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * a framework VideoView under a control bar ({@link MediaController}). It plays the chosen source
 * of the chosen video from the given position and reports to its callback when the close button is
 * pressed, when the page-type button is pressed, and when the video has played to its end. With
 * auto hide on, the bar hides three seconds after playing starts and a tap shows it again.
 */
public class SuperVideoPlayer extends RelativeLayout {

    /** What the player reports to the screen that holds it. */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();
    }

    private static final long AUTO_HIDE_DELAY_MS = 3000;

    private final VideoView videoView;
    private final MediaController controller;
    private VideoPlayCallbackImpl callback;
    private boolean autoHideController = true;
    private int seekTime;

    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            controller.setVisibility(GONE);
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);

        controller = new MediaController(context);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, barParams);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (seekTime > 0) {
                    videoView.seekTo(seekTime);
                }
                play();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                controller.setPlaying(false);
                showController();
                if (callback != null) {
                    callback.onPlayFinish();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                controller.setPlaying(false);
                showController();
                return true;
            }
        });
        controller.playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    controller.setPlaying(false);
                    showController();
                } else {
                    play();
                }
            }
        });
        controller.pageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onSwitchPageType();
                }
            }
        });
        controller.closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCloseVideo();
                }
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setPageType(MediaController.PageType pageType) {
        controller.setPageType(pageType);
    }

    public void setAutoHideController(boolean autoHideController) {
        this.autoHideController = autoHideController;
        showController();
    }

    /**
     * Loads the source at selectFormat of the video at selectVideo and plays it from seekTime
     * milliseconds on once it is ready.
     */
    public void loadMultipleVideo(ArrayList<Video> videos, int selectVideo, int selectFormat, int seekTime) {
        this.seekTime = seekTime;
        String url = videos.get(selectVideo).getVideoUrl().get(selectFormat).getFormatUrl();
        controller.setPlaying(false);
        showController();
        videoView.setVideoURI(Uri.parse(url));
    }

    /** Stops playing and lets the loaded video go. */
    public void close() {
        videoView.stopPlayback();
        controller.setPlaying(false);
        showController();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && controller.getVisibility() != VISIBLE) {
            showController();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideController);
        super.onDetachedFromWindow();
    }

    private void play() {
        videoView.start();
        controller.setPlaying(true);
        showController();
    }

    /** Shows the bar; with auto hide on and the video playing, it hides again after a while. */
    private void showController() {
        removeCallbacks(hideController);
        controller.setVisibility(VISIBLE);
        if (autoHideController && videoView.isPlaying()) {
            postDelayed(hideController, AUTO_HIDE_DELAY_MS);
        }
    }
}
