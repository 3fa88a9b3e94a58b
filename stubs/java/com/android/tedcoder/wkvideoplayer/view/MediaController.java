// Stand-in for the wkvideoplayer video player (not served): only the members the app calls, written from its callers.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for wkvideoplayer (com.android.tedcoder.wkvideoplayer, "SuperVideoPlayer"; not served here):
 * the player's control bar: play/pause, the switch between the small and the full-screen page,
 * and close.
 */
public class MediaController extends LinearLayout {

    /** The player's page: SHRINK inside the screen, EXPAND full screen. */
    public enum PageType {
        SHRINK, EXPAND
    }

    final TextView playButton;
    final TextView pageButton;
    final TextView closeButton;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#99000000"));
        playButton = addButton("播放");
        pageButton = addButton("全屏");
        closeButton = addButton("关闭");
    }

    void setPlaying(boolean playing) {
        playButton.setText(playing ? "暂停" : "播放");
    }

    void setPageType(PageType pageType) {
        pageButton.setText(pageType == PageType.EXPAND ? "退出全屏" : "全屏");
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(10 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
