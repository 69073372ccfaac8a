/*
 * Holds final references to the views of a camera screen: a preview surface, top and bottom bars,
 * capture, flash, switch, gallery, back and close buttons, a zoom seek bar, a focus ring, an
 * overlay, a divider and three panels. A concrete subclass resolves these views and passes them
 * through the constructor, which only stores them. The class declares no bindable variables, so
 * all behaviour lives in whatever code reads these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CameraBinding extends ViewDataBinding {
  public final ImageView backButton;

  public final View overlay;

  public final View divider;

  public final ImageView flashButton;

  public final ConstraintLayout topBar;

  public final ConstraintLayout bottomBar;

  public final PreviewView previewView;

  public final SeekBar zoomSeek;

  public final ImageView captureButton;

  public final ImageView switchButton;

  public final ImageView galleryButton;

  public final ImageView closeButton;

  public final View focusRing;

  public final ConstraintLayout panelLeft;

  public final ConstraintLayout panelRight;

  public final ConstraintLayout panelBottom;

  protected CameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, View overlay, View divider, ImageView flashButton,
      ConstraintLayout topBar, ConstraintLayout bottomBar, PreviewView previewView,
      SeekBar zoomSeek, ImageView captureButton, ImageView switchButton, ImageView galleryButton,
      ImageView closeButton, View focusRing, ConstraintLayout panelLeft,
      ConstraintLayout panelRight, ConstraintLayout panelBottom) {
    // The local field count tells the base binding how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.overlay = overlay;
    this.divider = divider;
    this.flashButton = flashButton;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.previewView = previewView;
    this.zoomSeek = zoomSeek;
    this.captureButton = captureButton;
    this.switchButton = switchButton;
    this.galleryButton = galleryButton;
    this.closeButton = closeButton;
    this.focusRing = focusRing;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.panelBottom = panelBottom;
  }
}
