/*
 * Abstract binding exposing only a WebView as a final field. It has no bound variables, so callers
 * load and configure the WebView directly.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {

    public final WebView webView;

    protected WebViewBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    
}
