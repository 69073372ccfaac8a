/*
 * Abstract binding that exposes five views as public final fields: two buttons, a check box and
 * two text views. It declares no bound variables, so callers attach listeners and set text on
 * these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsCheckBinding extends ViewDataBinding {

    public final AppCompatButton positiveButton;

    public final AppCompatButton negativeButton;

    public final CheckBox checkBox;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    /**
     * Each view is passed in by the subclass and assigned once. The three pairs of same-typed
     * arguments mean a swapped argument still compiles but fills the wrong field.
     */
    protected ButtonsCheckBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton positiveButton,
            AppCompatButton negativeButton,
            CheckBox checkBox,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    
}
