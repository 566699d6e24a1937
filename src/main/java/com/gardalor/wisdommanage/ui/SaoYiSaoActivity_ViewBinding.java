/*
 * Binds SaoYiSaoActivity's four view fields by id, on top of the base class binding, whose
 * constructor runs first on the same root view. Each lookup is required and checked against its
 * view type. unbind clears this class's fields and then lets the base clear its own. A second call
 * throws because target is already null.
 */
package com.gardalor.wisdommanage.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SaoYiSaoActivity_ViewBinding extends AActivity_ViewBinding {
  private SaoYiSaoActivity target;

  public SaoYiSaoActivity_ViewBinding(SaoYiSaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaoYiSaoActivity_ViewBinding(SaoYiSaoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.flMyContainer = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'flMyContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SaoYiSaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvR = null;
    target.ivR = null;
    target.flMyContainer = null;

    // Runs last, so the base bindings are released only after this class's fields have been
    // cleared.
    super.unbind();
  }
}
