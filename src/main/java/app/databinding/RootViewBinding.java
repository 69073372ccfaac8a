/*
 * Wraps a root view as a ViewBinding with no child view fields. bind is the only way to create
 * one, and it rejects a null view with NullPointerException.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

    private final View rootView;


    private RootViewBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RootViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RootViewBinding(rootView);
    }
}
