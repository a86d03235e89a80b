// Stand-in for UniversalVideoView (com.comspecailvideoview): the video view class used in layouts, with the
// callback interface its host implements. Playback is TextureVideoView's (platform VideoView/MediaPlayer).
package com.comspecailvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

public class UniversalVideoView extends TextureVideoView {

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VideoViewCallback {
        /** The controller's full-screen control was pressed; isFullscreen is the state asked for. */
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
