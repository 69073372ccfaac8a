/*
 * Holds a web view and a bindable web view model that carries its URL.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import web.WebViewModel;

public abstract class WebViewBindingBase extends ViewDataBinding {
  public final WebView webView;

  /**
   * This class declares no setter, so a subclass must supply one to load the URL.
   */
  @Bindable
  protected WebViewModel webUrl;

  protected WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
