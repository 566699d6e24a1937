/*
 * Connects CheckRuleSelectActivity's annotated fields and click handler to its layout and releases
 * them again. The constructor looks up each required view by id, assigns it to the target's field,
 * and routes tv_r and tv_look clicks through debouncing listeners to onClick; the one-argument
 * form uses the window's decor view as the root. unbind may run only once: it nulls the fields,
 * detaches both listeners and then calls the base unbind.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;

public class CheckRuleSelectActivity_ViewBinding extends AActivity_ViewBinding {
  private CheckRuleSelectActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View tvRView;

  private View tvLookView;

  public CheckRuleSelectActivity_ViewBinding(CheckRuleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckRuleSelectActivity_ViewBinding(final CheckRuleSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id fails here with the given description instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tv_look' and method 'onClick'");
    target.tv_look = Utils.castView(view, R.id.tv_look, "field 'tv_look'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip_ll = Utils.findRequiredViewAsType(source, R.id.tv_tip_ll, "field 'tv_tip_ll'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    CheckRuleSelectActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ll_list = null;
    target.tv_look = null;
    target.tv_tip_ll = null;
    target.listview = null;
    target.ns_type = null;

    tvRView.setOnClickListener(null);
    tvRView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;

    super.unbind();
  }
}
