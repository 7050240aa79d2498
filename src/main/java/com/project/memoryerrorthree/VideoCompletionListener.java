/*
 * When the video finishes, stops playback of the R.id.video VideoView and closes the player
 * activity with no transition animation.
 */
package com.project.memoryerrorthree;

import android.media.MediaPlayer;
import android.widget.VideoView;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayer videoPlayer;
    
    VideoCompletionListener(VideoPlayer videoPlayer) {
            this.videoPlayer = videoPlayer;
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
    	((VideoView) this.videoPlayer.findViewById(R.id.video)).stopPlayback();
		this.videoPlayer.overridePendingTransition(0, 0);
        this.videoPlayer.finish();
    }
}
