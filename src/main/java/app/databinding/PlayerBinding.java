/*
 * Abstract base binding for an audio player layout: playButton, nextButton and prevButton as
 * ImageButtons, an artwork ImageView, a SeekBar progress bar and three TextViews for elapsed time,
 * duration and track title. One bindable AudioPlayerViewModel is held in playerModel, and no
 * setter for it is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ui.player.AudioPlayerViewModel;

public abstract class PlayerBinding extends ViewDataBinding {
  public final ImageButton playButton;

  public final ImageButton nextButton;

  public final ImageButton prevButton;

  public final ImageView artwork;

  public final SeekBar progressBar;

  public final TextView elapsedText;

  public final TextView durationText;

  public final TextView trackTitle;

  @Bindable
  protected AudioPlayerViewModel playerModel;

  protected PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton playButton, ImageButton nextButton, ImageButton prevButton, ImageView artwork,
      SeekBar progressBar, TextView elapsedText, TextView durationText, TextView trackTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.artwork = artwork;
    this.progressBar = progressBar;
    this.elapsedText = elapsedText;
    this.durationText = durationText;
    this.trackTitle = trackTitle;
  }
}
