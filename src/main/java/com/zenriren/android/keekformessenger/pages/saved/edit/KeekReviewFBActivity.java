/*
 * Prepares a TrackingMediaPlayer for the video in onCreate and shows its picture on a SurfaceView,
 * attaching the player to the surface when it is created and detaching it when it is destroyed.
 * onPause pauses a playing video, and onDestroy releases the player for good.
 */
package com.zenriren.android.keekformessenger.pages.saved.edit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.basemodules.image.ImageLoader;
import com.zenriren.android.keekformessenger.pages.localkeek.player.TrackingMediaPlayer;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.utils.ErrorLogger;

import java.io.File;

/**
 * Shows the processed video (video_file_name, a path), which a tap plays or pauses, under its
 * thumbnail (thumb_file_name, a file in keek/; none when empty). The other extras are not read.
 */
public class KeekReviewFBActivity extends Activity implements SurfaceHolder.Callback {
    TrackingMediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        String thumbFileName = getIntent().getStringExtra("thumb_file_name");
        // An empty or missing name shows no thumbnail; otherwise the name is resolved to a file
        // under keek/ by SegmentStore.
        if (!TextUtils.isEmpty(thumbFileName)) {
            ImageLoader.load(new File(SegmentStore.resolveKeekPath(thumbFileName)),
                    (ImageView) findViewById(R.id.review_thumbnail), -1, false);
        }

        player = new TrackingMediaPlayer();
        try {
            player.setDataSource(getIntent().getStringExtra("video_file_name"));
            player.prepare();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        SurfaceView video = (SurfaceView) findViewById(R.id.review_video);
        video.getHolder().addCallback(this);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused only when playing, so a paused or stopped player is left as it is.
        if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here, after which the player must not be used.
        player.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Frames appear only once the surface exists and the player is attached to it.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detached so the player no longer draws to a surface that is gone.
        player.setDisplay(null);
    }
}
