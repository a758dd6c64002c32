/*
 * Fills WebFragment's two view fields from an inflated view and clears them again. The constructor
 * looks up each id, and Utils fails when a view is missing or of the wrong type. unbind nulls both
 * fields and the stored target.
 */
package com.brivedex.yueyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivedex.yueyun.R;

public class WebFragment_ViewBinding implements Unbinder {
  private WebFragment target;

  @UiThread
  public WebFragment_ViewBinding(WebFragment target, View source) {
    this.target = target;

    target.frg_web_webview = Utils.findRequiredViewAsType(source, R.id.frg_web_webview, "field 'frg_web_webview'", WebView.class);
    target.activity_web_loading_imageview = Utils.findRequiredViewAsType(source, R.id.frg_web_loading_imageview, "field 'activity_web_loading_imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFragment target = this.target;
    // Because target is nulled below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_web_webview = null;
    target.activity_web_loading_imageview = null;
  }
}
