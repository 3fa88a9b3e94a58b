/*
 * Plays one video, whose address and picture come from the launching intent's "url" and
 * "pictureUrl" extras, in a SuperVideoPlayer that stays hidden until the play button is tapped.
 * onCreate wires the button and the player callback, clears the DLNA container and starts the DLNA
 * service, which onDestroy stops. The player's page-type callback requests the orientation, and
 * onConfigurationChanged then resizes the player and turns fullscreen on or off for the new
 * orientation. Closing the video hides the player, shows the button again and returns to portrait.
 */
package com.talravia.android.ui.advisor;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.android.tedcoder.wkvideoplayer.dlna.service.DLNAService;
import com.android.tedcoder.wkvideoplayer.view.MediaController;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.talravia.android.R;
import com.talravia.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity implements View.OnClickListener {

    private SuperVideoPlayer player;
    private View playButton;
    /**
     * onCreate replaces this with the "url" extra, which is null when the launching intent lacks
     * it.
     */
    private String videoUrl = "http://media.example/video.mp4";
    private String pictureUrl = "";

    private void initTitleBar() {
        // Acts only if landscape had been requested: it puts the activity back in portrait and
        // shrinks the player.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            player.setPageType(MediaController.PageType.SHRINK);
        }
    }

    private void openUnbindCard() {
        // The DLNA container is cleared before the service starts; onDestroy stops the same
        // service.
        com.android.tedcoder.wkvideoplayer.dlna.engine.DLNAContainer.getInstance().clear();
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        startService(intent);
    }

    private void stopDlnaService() {
        Intent intent = new Intent(getApplicationContext(), DLNAService.class);
        stopService(intent);
    }

    @Override
    protected boolean shouldCheckLogin() {
        // Opening this screen does not require a logged-in user.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Tapping play swaps the button for the player and keeps the player's controller from
        // hiding.
        playButton.setVisibility(View.GONE);
        player.setVisibility(View.VISIBLE);
        player.setAutoHideController(false);

        // Builds a one-item list holding a single 720P source for the current videoUrl, which
        // loadMultipleVideo then plays.
        com.android.tedcoder.wkvideoplayer.model.Video currentGroup = new com.android.tedcoder.wkvideoplayer.model.Video();
        com.android.tedcoder.wkvideoplayer.model.VideoUrl source = new com.android.tedcoder.wkvideoplayer.model.VideoUrl();
        source.setFormatName("720P");
        source.setFormatUrl(videoUrl);
        ArrayList<com.android.tedcoder.wkvideoplayer.model.VideoUrl> sources = new ArrayList<>();
        sources.add(source);
        currentGroup.setVideoName("视频详情");
        currentGroup.setVideoUrl(sources);

        ArrayList<com.android.tedcoder.wkvideoplayer.model.Video> mGroupList = new ArrayList<>();
        mGroupList.add(currentGroup);

        player.loadMultipleVideo(mGroupList, 0, 0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // In landscape the player's width becomes the value from getWidthInPx and its height
            // the value from getHeightInPx less 55 dp: for 1920 and 1080 with 55 dp at 165 px, the
            // player is 1920 by 915.
            if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().getDecorView().invalidate();

                float height = com.android.tedcoder.wkvideoplayer.util.DensityUtil.getWidthInPx(this);
                float width = com.android.tedcoder.wkvideoplayer.util.DensityUtil.getHeightInPx(this);
                player.getLayoutParams().height = (int) width - com.android.tedcoder.wkvideoplayer.util.DensityUtil.dip2px(VideoActivity.this, 55.0F);
                player.getLayoutParams().width = (int) height;
            } else if (getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {
                // Portrait clears the fullscreen and no-limits flags, then gives the player the
                // full width and a height of 200 dp, which is 600 px at density 3.
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                float width = com.android.tedcoder.wkvideoplayer.util.DensityUtil.getWidthInPx(this);
                float height = com.android.tedcoder.wkvideoplayer.util.DensityUtil.dip2px(this, 200.0F);
                player.getLayoutParams().height = (int) height;
                player.getLayoutParams().width = (int) width;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen stays on while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.dialog_video);

        View status = (View) findViewById(R.id.top_tor_layout);
        // An alpha of 100 out of 255 leaves the top bar background partly transparent.
        status.getBackground().setAlpha(100);

        videoUrl = getIntent().getStringExtra("url");
        pictureUrl = getIntent().getStringExtra("pictureUrl");

        player = (SuperVideoPlayer) findViewById(R.id.video_player_item_1);
        playButton = findViewById(R.id.play_btn);
        playButton.setOnClickListener(this);
        player.setVideoPlayCallback(playCallback);

        openUnbindCard();
    }

    /**
     * Field initializers run when the activity is constructed, so this callback already exists
     * when onCreate passes it to the player.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl playCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {// 关闭视频后
            // After closing, the screen returns to the play-button state, and initTitleBar
            // restores portrait if landscape had been requested.
            player.close();
            playButton.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
            initTitleBar();
        }

        @Override
        public void onSwitchPageType() {// 视频切换全屏或小屏
            // Toggles on the requested orientation rather than the current one, pairing landscape
            // with EXPAND and portrait with SHRINK; the resize itself happens in
            // onConfigurationChanged.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                player.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                player.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {// 视频播放完成后调用

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the DLNA service that onCreate started.
        stopDlnaService();
    }

}
