package com.zenriren.android.keekformessenger.pages.keekvideo.importing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.zenriren.android.keekformessenger.R;
import com.zenriren.android.keekformessenger.pages.keekvideo.camera.processing.VideoSegmentProcessor;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.view.PlaybackControl;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.view.RangeListener;
import com.zenriren.android.keekformessenger.pages.keekvideo.importing.view.TrimView;
import com.zenriren.android.keekformessenger.pages.localkeek.segments.SegmentStore;
import com.zenriren.android.keekformessenger.pages.model.Page;
import com.zenriren.android.keekformessenger.utils.AppUtils;
import com.zenriren.android.keekformessenger.utils.Toaster;
import com.zenriren.media.MediaInfo;
import com.zenriren.media.VideoTime;
import com.zenriren.media.handler.ConcatResultListener;
import com.zenriren.media.handler.GrabImageHandler;
import com.zenriren.media.handler.GrabImageListener;
import com.zenriren.media.handler.ProbeHandler;
import com.zenriren.media.handler.ProbeListener;
import com.zenriren.media.handler.TrimHandler;

import java.io.File;

/**
 * The import screen: probes the video named by the "video_file_name" extra, shows it on a trim
 * strip with a preview, and on Done trims the selected range into the keek folder and processes it
 * as a segment that needs no transcoding.
 */
public class ImportVideoActivity extends Activity implements ProbeListener, PlaybackControl,
        RangeListener, ConcatResultListener {
    /**
     * While set, TrimView recomputes its bounds on every layout pass.
     */
    public static boolean scrollTouched = false;

    String videoPath;
    int duration;
    TrimView trimView;
    VideoView player;
    String outputPath;
    long outputDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPath = getIntent().getStringExtra("video_file_name");
        ProbeHandler probeHandler = new ProbeHandler(this, videoPath);
        probeHandler.setListener(this);
        probeHandler.probe();
    }

    @Override
    public void onProbeResult(int resultCode, MediaInfo info) {
        if (resultCode != 0) {
            Toaster.makeText(this, new ImportErrorMessage(resultCode), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        duration = info.getDuration();
        setContentView(R.layout.activity_import_video);
        player = (VideoView) findViewById(R.id.preview);
        player.setVideoPath(videoPath);

        // The strip as TrimView lays it out: 9 thumbnails of 2/3 of the thumbnail layout's height.
        int strip = 9 * (2 * (findViewById(R.id.thumbnail_layout).getLayoutParams().height / 3));
        // The cursors start at the strip's ends, where TrimView's positions begin.
        View startCursor = findViewById(R.id.cursor_start);
        ((MarginLayoutParams) startCursor.getLayoutParams()).leftMargin = 2 - startCursor.getLayoutParams().width / 2;
        ((MarginLayoutParams) findViewById(R.id.cursor_end).getLayoutParams()).leftMargin = strip;

        trimView = new TrimView((RelativeLayout) findViewById(R.id.trim_container));
        trimView.setPlayer(this);
        trimView.setRangeListener(this);
        // TrimView's span cap is (reservedLeft + reservedRight) * aspectRatio pixels: here the
        // strip's share of the longest keek, the whole strip for a shorter video.
        trimView.initLayout(videoPath, strip, 0, Math.min(1f, (float) SegmentStore.getMaxDuration() / duration));
        trimView.setPreviewVisible(true);

        for (int i = 0; i < 9; i++) {
            final int index = i;
            GrabImageHandler grabber = new GrabImageHandler(this, videoPath);
            grabber.setListener(new GrabImageListener() {
                @Override
                public void onImageGrabbed(int resultCode, String path) {
                    if (resultCode == 0)
                        trimView.onImagePath(index, path);
                }
            });
            // the middle of the thumbnail's ninth of the video
            grabber.grabImage(new VideoTime(duration * (2 * i + 1) / 18),
                    new File(getCacheDir(), "import_thumbnail_" + i + ".jpg").getPath());
        }
    }

    /**
     * Done: cuts the selected range into a new file in the keek folder.
     */
    public void onDoneClick(View view) {
        float start = trimView.getStartFraction();
        // Until a cursor is dragged the whole video is selected, so the span is capped here too.
        outputDuration = Math.min((long) ((trimView.getEndFraction() - start) * duration),
                SegmentStore.getMaxDuration());
        outputPath = AppUtils.buildExternalPath("keek",
                System.currentTimeMillis() + videoPath.substring(videoPath.lastIndexOf('.')));
        TrimHandler trimHandler = new TrimHandler(this, videoPath);
        trimHandler.setListener(this);
        trimHandler.startTrim(new VideoTime((long) (start * duration), outputDuration), outputPath);
    }

    @Override
    public void onConcatResult(int resultCode) {
        if (resultCode != 0) {
            Toaster.makeText(this, new ImportErrorMessage(resultCode), Toast.LENGTH_LONG).show();
            return;
        }
        // The trimmed file is used as it is: enabled segments are not transcoded.
        Page page = new Page(outputPath);
        page.setEnabled(true);
        page.setTimestamp(outputDuration);
        SegmentStore.getSegments().add(page);

        VideoSegmentProcessor processor = new VideoSegmentProcessor(this, null);
        processor.setProgressBar((ProgressBar) findViewById(R.id.progress));
        processor.start();
    }

    @Override
    public void seekTo(float fraction) {
        player.seekTo((int) (fraction * duration));
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void onRangeChanged(float startFraction, float endFraction) {
        ((TextView) findViewById(R.id.trim_length)).setText(
                getString(R.string.import_length, (endFraction - startFraction) * duration / 1000));
    }
}
