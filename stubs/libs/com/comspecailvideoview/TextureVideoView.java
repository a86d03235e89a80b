// Stand-in for TextureVideoView (com.comspecailvideoview), a video renderer: plays through the platform VideoView
// and MediaPlayer, drives a UniversalMediaController and reports to a UniversalVideoView.VideoViewCallback.
package com.comspecailvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class TextureVideoView extends VideoView {

    private UniversalVideoView.VideoViewCallback mCallback;
    private UniversalMediaController mController;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    private MediaPlayer mPlayer;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(mp -> {
            mPlayer = mp;
            if (mController != null) mController.hideLoading();
            if (mPreparedListener != null) mPreparedListener.onPrepared(mp);
        });
        super.setOnInfoListener((mp, what, extra) -> {
            if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) mCallback.onBufferingStart(mp);
            if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) mCallback.onBufferingEnd(mp);
            return false;
        });
    }

    public void setVideoViewCallback(UniversalVideoView.VideoViewCallback callback) {
        mCallback = callback;
    }

    public void setMediaController(UniversalMediaController controller) {
        mController = controller;
        controller.setPlayer(this);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (mController != null) mController.updatePausePlay();
        if (mCallback != null) mCallback.onStart(mPlayer);
    }

    @Override
    public void pause() {
        super.pause();
        if (mController != null) mController.updatePausePlay();
        if (mCallback != null) mCallback.onPause(mPlayer);
    }

    /** Called by the controller's full-screen control. */
    void scaleChange(boolean isFullscreen) {
        if (mCallback != null) mCallback.onScaleChange(isFullscreen);
    }
}
