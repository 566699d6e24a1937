/*
 * Binds HelpActivity's tv_r, webview and ll_hide_report fields from a root view, which by default
 * is the activity window's decor view, and fails if an id is absent or of another type. unbind
 * nulls the three fields and then lets the base binding release its own. Calling it a second time
 * throws IllegalStateException because target is already null.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HelpActivity_ViewBinding extends AActivity_ViewBinding {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.ll_hide_report = Utils.findRequiredViewAsType(source, R.id.ll_hide_report, "field 'll_hide_report'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.webview = null;
    target.ll_hide_report = null;

    super.unbind();
  }
}
