/*
 * Holds the views of a login form card and two bindable slots: an enabled flag and a
 * LoginPresenter. Only setEnabled is declared abstract, so a subclass must implement it. The
 * presenter slot has no setter here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login2.LoginPresenter;

public abstract class FormBinding extends ViewDataBinding {

    public final AppCompatButton button;

    public final CardView card;

    public final FrameLayout container;

    public final View divider;

    public final AppCompatTextView hint;

    public final AppCompatImageView icon;

    public final AppCompatEditText input;

    public final AppCompatTextView label;

    /**
     * This is a boxed Boolean, so besides true or false it can be null. Unboxing a null value
     * throws NullPointerException, so binding code has to allow for it.
     */
    @Bindable
    protected Boolean mEnabled;

    @Bindable
    protected LoginPresenter mViewModel;

    /**
     * The parameter order differs from the field order, and several parameters share view types. A
     * subclass must pass the views exactly as listed here, because a swap between same-typed views
     * would still compile.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button, CardView card, AppCompatEditText input, FrameLayout container, AppCompatTextView label, View divider, AppCompatImageView icon, AppCompatTextView hint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.card = card;
        this.input = input;
        this.container = container;
        this.label = label;
        this.divider = divider;
        this.icon = icon;
        this.hint = hint;
    }

    public abstract void setEnabled(Boolean enabled);

}
