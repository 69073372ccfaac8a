/*
 * Plays one video full screen from the VIDEO_PATH extra, with VIDEO_NAME as the heading. onCreate
 * hides the title and status bar, sizes the video view to the screen, attaches a MediaController
 * and animates in a play button. Pressing the button starts playback and hides it, and
 * onCompletion shows it again. Without extras, no video is set and the button gets no listener.
 */
package activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnimationUtils2;
import analytics.ScreenUtils;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

public class VideoPlayerActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, View.OnClickListener {

    private VideoView videoView;
    private ImageView playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_video_player);
        TextView heading = findViewById(ViewIds.tv_heading);
        findViewById(ViewIds.tv_sub_heading).setVisibility(View.GONE);
        heading.setTextSize(14);
        heading.setGravity(Gravity.LEFT);
        findViewById(ViewIds.iv_close).setVisibility(View.GONE);
        AnimationUtils2.slideIn(heading, ScreenUtils.getAnimationOffset(this), 300);
        videoView = findViewById(ViewIds.video_view);
        playButton = findViewById(ViewIds.iv_play_button);

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.height = ScreenUtils.getScreenHeight(this);
        parms.width = ScreenUtils.getScreenWidth(this);
        parms.gravity = Gravity.CENTER_HORIZONTAL;
        videoView.setLayoutParams(parms);

        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            heading.setText(extras.getString("VIDEO_NAME"));
            videoView.setMediaController(mc);
            // VIDEO_PATH must be present whenever extras are passed.
            videoView.setVideoURI(Uri.parse(extras.getString("VIDEO_PATH")));
            // Seeking to 1 ms shows an early frame as a still instead of a blank view before play.
            videoView.seekTo(1);
            videoView.requestFocus();
            videoView.setOnCompletionListener(this);
            playButton.setOnClickListener(this);
            AnimationUtils2.scaleIn(playButton, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.iv_play_button) {
            videoView.start();
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Stops playback if it is still running, so the player is released along with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }
}
