/*
 * Holds the card, thumbnail, play icon and duration views of a media summary item and the
 * SummaryViewMediaBean they show. setMedia is abstract, so the concrete subclass decides how the
 * bean reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ma.poi.models.SummaryViewMediaBean;

public abstract class MediaSummaryBinding extends ViewDataBinding {

    public final CardView card;

    public final TextView duration;

    public final AppCompatImageView playIcon;

    public final ImageView thumbnail;

    /**
     * Stays null until subclass code assigns it; this class only declares it.
     */
    @Bindable
    protected SummaryViewMediaBean mMedia;

    protected MediaSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView card, ImageView thumbnail, AppCompatImageView playIcon, TextView duration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.duration = duration;
    }

    public abstract void setMedia(SummaryViewMediaBean media);

}
