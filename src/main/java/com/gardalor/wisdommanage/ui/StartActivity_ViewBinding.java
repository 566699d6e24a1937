/*
 * Finds StartActivity's three view fields in a root view when bound, and sets them back to null on
 * unbind(). The one-argument constructor uses the activity's window decor view as the root.
 */
package com.gardalor.wisdommanage.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  /**
   * Searches the whole window, so all three ids must exist in the content layout or findRequired*
   * throws.
   */
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.vTitleColor = Utils.findRequiredView(source, R.id.v_title_color, "field 'vTitleColor'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleColor = null;
    target.iv_bg = null;
    target.iv_content = null;
  }
}
