/*
 * Plays one video full screen, taking its URL, start position and scale flag from the launching
 * intent's extras. When the intent's URL is empty, it falls back to a saved state bundle instead.
 * onCreate reads those values and wires the media controller and error handler. It then posts a
 * task that stretches the video container and, when a network is connected, loads the URL and
 * seeks to the stored position. Leaving through the controller's scale toggle or the back key
 * returns the current playback position to the caller as the "pos" extra with RESULT_OK.
 */
package com.talnenex.ba.view.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.talnenex.ba.R;
import com.talnenex.ba.utils.NetUtils;
import com.talnenex.ba.utils.ToastUtil;
import com.comspecailvideoview.TextureVideoView;
import com.comspecailvideoview.UniversalMediaController;
import com.comspecailvideoview.UniversalVideoView;

/**
 * Implements the video view callback so that the controller's scale button reaches onScaleChange,
 * which closes this screen.
 */
public class FullScreenAty extends AppCompatActivity implements UniversalVideoView.VideoViewCallback {


    // 播放位置的存储键
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    /**
     * Found in the layout by initVideoView, then used again by the posted task in setVideoAreaSize
     * to show its loading indicator.
     */
    private UniversalMediaController universalMediaController;
    private String videoUrl;
    // 内部控件
    TextureVideoView mVideoView;
    View mVideoLayout;
    /**
     * Position handed to seekTo once loading starts; set from the intent, from a restored bundle,
     * or by the error handler.
     */
    private int mSeekPosition;
    /**
     * Defaults to true when the extra is missing; false turns off the controller's fullscreen
     * control in initVideoView.
     */
    private boolean enableScale = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_full_screen);
        videoUrl = getIntent().getStringExtra("key_url");
        mSeekPosition = getIntent().getIntExtra("pos", 0);
        enableScale = getIntent().getBooleanExtra("key_boolean", true);

        // The bundle is read only when the intent carried no URL, so a non-empty URL extra wins
        // even when the activity is recreated.
        if (TextUtils.isEmpty(videoUrl) && savedInstanceState != null) {
            videoUrl = savedInstanceState.getString("key_url");
            mSeekPosition = savedInstanceState.getInt("pos", 0);
            enableScale = savedInstanceState.getBoolean("key_boolean", true);
        }

        mVideoLayout = findViewById(R.id.video_layout);
        mVideoView = (TextureVideoView) findViewById(R.id.videoView);
        // initVideoView assigns universalMediaController before the task posted by
        // setVideoAreaSize runs and calls showLoading on it.
        initVideoView();
        setVideoAreaSize();
        // 注册播放器回调
        mVideoView.setVideoViewCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("FullScreenAty", "FullScreenAty destory");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("key_url", videoUrl);
        // Saves the live playback position rather than mSeekPosition, so a restore resumes where
        // playback actually was.
        outState.putInt("pos", mVideoView.getCurrentPosition());
        outState.putBoolean("key_boolean", enableScale);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Media Controller 播放器控制
     */
    private void initVideoView() {

        universalMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        if(!enableScale) {
            universalMediaController.setFullscreenEnabled(false);
        }
        mVideoView.setMediaController(universalMediaController);


        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });

        /**
         * 播放错误
         */
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Remembers where the error happened, clamping a negative position to 0 so a later
                // seekTo never gets a negative value.
                mSeekPosition = mVideoView.getCurrentPosition();
                if (mSeekPosition < 0) {
                    mSeekPosition = 0;
                }

                ToastUtil.showToast("视频播放错误");

                return false;
            }
        });

        mVideoView.setVideoViewCallback(this);
    }

    /**
     * 播放布局大小
     */
    private void setVideoAreaSize() {
        // Posting runs the resize and playback start on the UI thread after the current pass, once
        // the container is in place.
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {

                Log.d("FullScreenAty", "full setVideoAreaSize");

                // Both dimensions use MATCH_PARENT, so the container fills its parent whatever
                // size the layout gives it.
                int width =  ViewGroup.LayoutParams.MATCH_PARENT;
                int height =  ViewGroup.LayoutParams.MATCH_PARENT ;

                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = width;
                videoLayoutParams.height = height;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.requestFocus();
                // With no connection, only a toast appears and nothing is loaded or sought.
                if (!NetUtils.isNetworkConnected(FullScreenAty.this)) {
                    ToastUtil.showToast("当前网络不可用,请检查您的网络设置");
                } else {
                    mVideoView.start();
                    // Loads the URL, shows the controller's loading indicator and then seeks; with
                    // the default position of 0, playback starts from the beginning.
                    mVideoView.setVideoPath(videoUrl);
                    universalMediaController.showLoading();
                    mVideoView.seekTo(mSeekPosition);

                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d("FullScreenAty", "full onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("FullScreenAty", "full onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This key is separate from the "pos" key saved in the two-argument overload, and it is
        // the only one onRestoreInstanceState reads.
        super.onSaveInstanceState(outState);
        // 存储当前播放的位置
        outState.putInt(SEEK_POSITION_KEY, mVideoView.getCurrentPosition());
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // getInt without a default yields 0 when the key is absent.
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // Whatever isFullscreen says, the live position goes back with RESULT_OK and the screen
        // closes, so the toggle always exits full screen.
        Intent i  = new Intent();
        i.putExtra("pos",mVideoView.getCurrentPosition());
        setResult(RESULT_OK,i);
        finish();
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as onScaleChange, calling setResult before super.onBackPressed so
        // the result is in place when the activity finishes.
        Intent i  = new Intent();
        i.putExtra("pos",mVideoView.getCurrentPosition());
        setResult(RESULT_OK,i);
        super.onBackPressed();
    }
}
