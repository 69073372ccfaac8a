package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of activity_dista_web_view, the in-app browser screen: the same views as the web view
 * fragment (the root and the web view found by id), so the screen reads it as a WebViewBinding.
 */
public class ActivityDistaWebViewBinding extends WebViewBinding {

    public ActivityDistaWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
