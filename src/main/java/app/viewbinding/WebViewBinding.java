/*
 * Binds a layout whose root is a WebView, either inflated from webview_container or passed to
 * bind. The same view is exposed as both getRoot and webView.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  private final WebView rootView;

  public final WebView webView;

  private WebViewBinding(WebView rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  public WebView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from the XML are not
   * applied.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Null is rejected first, and any root that is not a WebView throws ClassCastException here.
    WebView root = (WebView) rootView;
    WebView webView = root;

    return new WebViewBinding(root, webView);
  }
}
