/*
 * Holds the views of a reports panel layout, with two side panels, a floating action button, an
 * image and a title, plus a bindable ReportsViewModel slot. No setter is declared here, so
 * assigning mViewModel and turning it into view updates is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.filter2.ReportsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabPanelBinding extends ViewDataBinding {

    public final FloatingActionButton fab;

    public final AppCompatImageView image;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final AppCompatTextView title;

    /**
     * Starts as null and is never written in this class, so it stays null until subclass code
     * assigns it.
     */
    @Bindable
    protected ReportsViewModel mViewModel;

    protected FabPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fab, AppCompatImageView image, LinearLayout leftPanel, LinearLayout rightPanel, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.image = image;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.title = title;
    }

}
