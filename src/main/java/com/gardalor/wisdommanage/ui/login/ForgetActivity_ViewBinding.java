/*
 * Connects ForgetActivity to its layout. The constructor looks up each view by id, assigns it to
 * the activity's field, and routes clicks on ll_yzm and btn_next to onClick, and unbind() reverses
 * all of this. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. The two clickable views are also kept here so their listeners can be
 * detached later.
 */
package com.gardalor.wisdommanage.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ForgetActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * unbind() sets this to null, and a null value marks the bindings as already released.
   */
  private ForgetActivity target;

  /**
   * Holds the ll_yzm view, and the next field holds btn_next. Both are kept only so unbind() can
   * remove their click listeners.
   */
  private View view2131296964;

  private View view2131296387;

  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    // The base bindings are made first, and this constructor then fills only ForgetActivity's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.tvYzm = Utils.findRequiredViewAsType(source, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yzm, "field 'llYzm' and method 'onClick'");
    target.llYzm = Utils.castView(view, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
    view2131296964 = view;
    // The debouncing listener suppresses repeat clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityForget = Utils.findRequiredViewAsType(source, R.id.activity_forget, "field 'activityForget'", RelativeLayout.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    // The four bar views are bound as plain View, matching their declared field type, so no type
    // check is made.
    target.ll_level1 = Utils.findRequiredView(source, R.id.ll_level1, "field 'll_level1'");
    target.ll_level2 = Utils.findRequiredView(source, R.id.ll_level2, "field 'll_level2'");
    target.ll_level3 = Utils.findRequiredView(source, R.id.ll_level3, "field 'll_level3'");
    target.ll_levelb = Utils.findRequiredView(source, R.id.ll_levelb, "field 'll_levelb'");
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    // A second call fails here instead of proceeding with a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvR = null;
    target.ivR = null;
    target.etPhone = null;
    target.etPass = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.llYzm = null;
    target.btnNext = null;
    target.activityForget = null;
    target.ll_level = null;
    target.ll_level1 = null;
    target.ll_level2 = null;
    target.ll_level3 = null;
    target.ll_levelb = null;
    target.tv_level = null;
    target.tv_tip = null;

    // Detaching the listeners removes the last references these bindings hold to target.
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
