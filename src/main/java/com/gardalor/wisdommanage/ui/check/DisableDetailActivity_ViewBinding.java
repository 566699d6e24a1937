/*
 * Attaches DisableDetailActivity's fourteen view fields by resource id and routes clicks on tv_r
 * to the activity's onClick; unbind undoes both. tv_r is the only view with a listener. The
 * binding keeps that view in tvRView so unbind can still detach the listener after the activity's
 * fields are cleared. unbind may run only once.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DisableDetailActivity_ViewBinding extends AActivity_ViewBinding {
  private DisableDetailActivity target;

  /**
   * Kept apart from the activity's tv_r field because unbind nulls that field before it removes
   * the listener.
   */
  private View tvRView;

  public DisableDetailActivity_ViewBinding(DisableDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisableDetailActivity_ViewBinding(final DisableDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_r is both a field and a click target, so it is looked up once, cast to TextView for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores rapid repeat taps before forwarding to onClick.
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    // v_icon is bound as a plain View with no cast, and the activity only sets its background
    // colour.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
  }

  @Override
  public void unbind() {
    DisableDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.tv_name = null;
    target.tv_sn = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_man = null;
    target.tv_time = null;
    target.tv_content = null;
    target.ll_img = null;
    target.gridview = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;

    // Removing the listener drops the anonymous class that captures the activity.
    tvRView.setOnClickListener(null);
    tvRView = null;

    // The base class releases its part after this class has cleared its own.
    super.unbind();
  }
}
