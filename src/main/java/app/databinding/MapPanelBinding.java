/*
 * Holds the nine views of a panel layout, including a custom circle display and slide view, and a
 * bindable TripCheckInViewModel slot. setViewModel is abstract, so the concrete subclass decides
 * how assigning a model updates the views.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.checkin.TripCheckInViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import utils.customView.CircleDisplay;

import views.MASlideView;

public abstract class MapPanelBinding extends ViewDataBinding {

    public final CardView card;

    public final CircleDisplay circleDisplay;

    public final CoordinatorLayout coordinator;

    public final FloatingActionButton fab;

    public final ContentLoadingProgressBar progressBar;

    public final RelativeLayout relativeLayout;

    public final MASlideView slideView;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView titleText;

    /**
     * Starts as null and is never written in this class, so it stays null until subclass code
     * assigns it.
     */
    @Bindable
    protected TripCheckInViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the field names, from card to titleText. The two
     * text views share a type, so swapping them would still compile; a subclass must pass the
     * views in exactly this order.
     */
    protected MapPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, CircleDisplay circleDisplay, CoordinatorLayout coordinator, FloatingActionButton fab, ContentLoadingProgressBar progressBar, RelativeLayout relativeLayout, MASlideView slideView, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.circleDisplay = circleDisplay;
        this.coordinator = coordinator;
        this.fab = fab;
        this.progressBar = progressBar;
        this.relativeLayout = relativeLayout;
        this.slideView = slideView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TripCheckInViewModel viewModel);
}
