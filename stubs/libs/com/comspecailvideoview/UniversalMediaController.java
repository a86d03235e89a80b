// Stand-in for UniversalMediaController (com.comspecailvideoview): a bar of plain controls for a TextureVideoView:
// play/pause, a loading label and a full-screen control that reports through the view's callback (onScaleChange).
package com.comspecailvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UniversalMediaController extends LinearLayout {

    private final Button mPlayPause;
    private final TextView mLoading;
    private final Button mFullscreen;
    private TextureVideoView mPlayer;
    private boolean mIsFullscreen;

    /**
     * Builds only three views in code, with no seek bar or time display, both of which the
     * library's controller has.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
        mPlayPause = new Button(context);
        mPlayPause.setText("播放");
        mPlayPause.setOnClickListener(v -> {
            if (mPlayer == null) return;
            if (mPlayer.isPlaying()) mPlayer.pause(); else mPlayer.start();
        });
        mLoading = new TextView(context);
        mLoading.setText("加载中…");
        mLoading.setTextColor(Color.WHITE);
        mLoading.setVisibility(GONE);
        mFullscreen = new Button(context);
        mFullscreen.setText("全屏");
        mFullscreen.setOnClickListener(v -> {
            mIsFullscreen = !mIsFullscreen;
            if (mPlayer != null) mPlayer.scaleChange(mIsFullscreen);
        });
        addView(mPlayPause);
        addView(mLoading, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mFullscreen);
    }

    /** Shows or hides the full-screen control. */
    public void setFullscreenEnabled(boolean enabled) {
        mFullscreen.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void showLoading() {
        mLoading.setVisibility(VISIBLE);
    }

    void hideLoading() {
        mLoading.setVisibility(INVISIBLE);
    }

    void setPlayer(TextureVideoView player) {
        mPlayer = player;
        updatePausePlay();
    }

    void updatePausePlay() {
        mPlayPause.setText(mPlayer != null && mPlayer.isPlaying() ? "暂停" : "播放");
    }
}
