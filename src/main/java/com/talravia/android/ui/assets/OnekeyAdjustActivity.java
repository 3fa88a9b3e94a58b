/*
 * Plays a spoken audio clip for a fund group, lists the group's funds and routes a next step by
 * status. On every resume the position info is fetched for the group id, which is first taken from
 * the "id" extra and then from each response, and is bound to the layout and turned into a list
 * adapter. Audio runs through one MediaPlayer created in onCreate: the first tap prepares the clip
 * asynchronously, onPrepared starts it if the screen is in front, and later taps toggle pause and
 * play. While playing, a one-second Timer counts down the remaining time. Completion, pause and
 * destroy cancel that timer, and the flags prepared, playState, paused and resumed decide whether
 * playback may start.
 */
package com.talravia.android.ui.assets;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.accounts.LoginActivity;
import com.talravia.android.databinding.ActivityOneKeyAdjustBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.PositionInfo;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.ui.personal.assets.OnekeyAdjustDetailActivity;
import com.talravia.android.util.GroupBuyHelper;
import com.talravia.android.util.LoadingDialogs;
import com.talravia.android.util.LogTags;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OnekeyAdjustActivity extends BaseActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, View.OnClickListener {
    private ActivityOneKeyAdjustBinding binding;
    private MediaPlayer player;
    /**
     * Set once preparing finishes and never cleared, so later taps start the prepared player
     * directly instead of preparing again.
     */
    private boolean prepared = false;
    private int playState = PlayStatus.NOT_PLAY;

    private static class PlayStatus {
        public static final int NOT_PLAY = 0, PLAY = 1;
    }

    private PositionInfo positionInfo;
    private String fundGroupId;
    private Timer progressTimer;
    private TimerTask progressTimerTask;
    private int durationSeconds = 0;
    /**
     * True after a pause or a completion; it makes the timer task skip its updates and keeps
     * onResume from starting playback by itself.
     */
    private boolean paused = false;
    /**
     * True only between onResume and onPause, so onPrepared starts playback only on a visible
     * screen.
     */
    private boolean resumed = false;


    /**
     * Splits seconds into hours, minutes and seconds; for example 3725 gives 1 hour and leaves
     * 125, then 2 minutes and leaves 5, so "01:02:05".
     */
    private String formatTime(int second) {
        int hr = second / 3600;
        second -= 3600 * hr;
        int min = second / 60;
        second -= 60 * min;
        return String.format("%02d:%02d:%02d", hr, min, second);
    }

    /**
     * Each row is inflated anew and shows the fund name on the left and its increase on the right.
     * The colour string is applied only when it is non-empty, and it must be a form
     * Color.parseColor accepts, or that call throws.
     */
    private void showFundList(final List<PositionInfo.FundListEntity> list) {
        binding.list.setAdapter(new BaseAdapter() {
            public PositionInfo.FundListEntity getFundEntity(int position) {
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return getFundEntity(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_key_list, null);
                TextView left = (TextView) convertView.findViewById(R.id.left);
                TextView right = (TextView) convertView.findViewById(R.id.right);
                PositionInfo.FundListEntity fundEntity = getFundEntity(position);
                left.setText(fundEntity.fundName);
                right.setText(fundEntity.increase);
                if (!TextUtils.isEmpty(fundEntity.color)) {
                    right.setTextColor(Color.parseColor(fundEntity.color));
                }
                return convertView;
            }
        });
    }

    private void initTitleBar() {
        Dialog loadingDialog = LoadingDialogs.showLoadingDialog(this);
        // Runs on each resume and passes the loading dialog to ActivityErrorObserver. A valid
        // response replaces positionInfo and fundGroupId, hides the tips area when there are no
        // tips and marks the play text when there is no audio URL.
        addSubscription(RetrofitProvider.getTransferService().positionInfo(fundGroupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseActivity.ActivityErrorObserver(this, loadingDialog) {
                    @Override
                    public void onNext(Object o) {
                        handlePositionInfo((Response) o);
                    }

                    public void handlePositionInfo(Response<PositionInfo> response) {
                        if (OnekeyAdjustActivity.this.checkResponse(response)) {
                            positionInfo = response.getData();
                            fundGroupId = positionInfo.fundGroupId;
                            binding.setPositionInfo(positionInfo);
                            if (TextUtils.isEmpty(positionInfo.tips)) {
                                binding.tipsLayout.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(positionInfo.vocalityUrl)) {
                                binding.playText.setText("暂无音频");
                            }
                            showFundList(positionInfo.fundList);
                        }
                    }
                }));
    }


    /**
     * Does nothing while a timer exists, so a new timer is made only after completion, pause or
     * destroy has cancelled and cleared the old one.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            progressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread; it skips ticks while paused or before a duration
                    // is known, and posts the text change to the UI thread.
                    if (paused || durationSeconds == 0) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (player == null) {
                                return;
                            }
                            // The remaining time is the duration minus the whole seconds played;
                            // with a duration of 90 and a position of 30500 ms this shows 90 - 30
                            // = 60, "00:01:00".
                            binding.playText.setText(formatTime(durationSeconds - player.getCurrentPosition() / 1000));
                        }
                    });

                }
            };
            progressTimer.schedule(progressTimerTask, 0, 1000);
        }

    }

    /**
     * Does nothing until the position info has loaded. Statuses 1, 2, 5, 6 and 7 each open a
     * different next step, and any other status does nothing; status 5 needs a non-empty
     * changePositionId, unlike status 2.
     */
    public void next(View view) {
        if (positionInfo != null) {
            if (positionInfo.status == 1) {
                Intent intent = new Intent(this, OnekeyConfirmAdjustActivity.class);
                intent.putExtra("fundGroupId", fundGroupId);
                startActivity(intent);
            } else if (positionInfo.status == 2) {
                Intent intent = new Intent(this, OnekeyAdjustDetailActivity.class);
                intent.putExtra("transferPositionId", positionInfo.changePositionId);
                startActivity(intent);
            } else if (positionInfo.status == 6) {
                addSubscription(GroupBuyHelper.startGroupBuy(this, fundGroupId));
            } else if (positionInfo.status == 5) {
                // 跳转到详情页
                if (!TextUtils.isEmpty(positionInfo.changePositionId)) {
                    Intent intent = new Intent(this, OnekeyAdjustDetailActivity.class);
                    intent.putExtra("transferPositionId", positionInfo.changePositionId);
                    startActivity(intent);
                }
            } else if (positionInfo.status == 7) {
                startActivity(new Intent(this, LoginActivity.class));
            }

        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        if (percent == 100) {
            binding.statusText.setText("");
        } else {
            binding.statusText.setText("缓冲中:" + percent + "%");
        }
        LogTags.log("percent", percent + "缓冲");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_img:
                if (positionInfo == null) {
                    break;
                }
                if (TextUtils.isEmpty(positionInfo.vocalityUrl)) {
                    break;
                }
                // In the stopped state a prepared player resumes from where it stopped. An
                // unprepared one is reset, pointed at the URL and prepared asynchronously, and
                // playback is left to onPrepared; setDataSource failures are only logged.
                if (playState == PlayStatus.NOT_PLAY) {
                    try {
                        if (prepared) {
                            paused = false;
                            binding.voiceImage.setImageResource(R.drawable.voice_end);
                            player.start();
                            playState = PlayStatus.PLAY;
                            startProgressTimer();
                        } else {
                            player.reset();
                            player.setDataSource(positionInfo.vocalityUrl);
                            player.prepareAsync();
                            binding.statusText.setText("缓冲中");
                        }
                    } catch (Exception e) {
                        LogTags.log("err", e == null ? "exception" : e.toString());
                    }
                } else {
                    if (player.isPlaying()) {
                        paused = true;
                        binding.voiceImage.setImageResource(R.drawable.voice_start);
                        player.pause();
                        playState = PlayStatus.NOT_PLAY;
                    }
                }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only a playback started here is reset. The full duration is shown again and the timer is
        // cancelled and cleared so the next start builds a new one, while paused stays true so
        // onResume does not replay the clip.
        if (playState == PlayStatus.PLAY) {
            binding.voiceImage.setImageResource(R.drawable.voice_start);
            playState = PlayStatus.NOT_PLAY;
            paused = true;
            binding.playText.setText(formatTime(durationSeconds));
            if (progressTimer != null) {
                paused = true;
                progressTimerTask.cancel();
                progressTimerTask = null;
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "id" extra is only the starting group id; the fetch in onResume may replace it with
        // the id from the response.
        fundGroupId = getIntent().getStringExtra("id");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_key_adjust);
        binding.voiceImage.setImageResource(R.drawable.voice_start);
        // One player serves the whole life of the screen, and this activity receives its
        // completion, error, buffering and prepared callbacks. Data loading is left to onResume,
        // which follows onCreate.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnPreparedListener(this);
        binding.voiceImage.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released and the timer is cancelled, so no timer task or
        // player callback outlives the screen.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (progressTimer != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Each listed error code writes its matching label plus the extra code into the status
        // text. Returning false tells MediaPlayer the error was not handled, so it then calls
        // onCompletion.
        switch (what) {
            case 200:
                binding.statusText.setText("MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK" + extra);
                break;
            case 100:
                binding.statusText.setText("MEDIA_ERROR_SERVER_DIED" + extra);
                break;
            case 1:
                binding.statusText.setText("MEDIA_ERROR_UNKNOWN" + extra);
                break;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing resumed keeps onPrepared from starting playback while the screen is away. A
        // playing clip is paused and its timer is cancelled, and paused blocks an automatic
        // restart in onResume.
        resumed = false;
        if (player.isPlaying()) {
            paused = true;
            binding.voiceImage.setImageResource(R.drawable.voice_start);
            player.pause();
            playState = PlayStatus.NOT_PLAY;
            if (progressTimer != null) {
                paused = true;
                progressTimerTask.cancel();
                progressTimerTask = null;
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The duration in milliseconds is cut to whole seconds, so 125400 becomes 125 and shows
        // "00:02:05". onResume also calls this method directly.
        durationSeconds = player.getDuration() / 1000;
        binding.playText.setText(formatTime(durationSeconds));
        // Playback starts as soon as preparing ends while the screen is shown (else in onResume),
        // and the player is marked prepared for later taps.
        prepared = true;
        if (playState == PlayStatus.NOT_PLAY && resumed) {
            binding.voiceImage.setImageResource(R.drawable.voice_end);
            player.start();
            playState = PlayStatus.PLAY;
            startProgressTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // A player that finished preparing while the screen was away has not started yet; the
        // tapped playback starts now.
        if (prepared && playState == PlayStatus.NOT_PLAY && !paused) {
            onPrepared(player);
        }
        // 刷新页面
        initTitleBar();
    }
}
