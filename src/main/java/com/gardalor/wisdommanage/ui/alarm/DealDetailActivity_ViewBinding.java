package com.gardalor.wisdommanage.ui.alarm;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

/**
 * Binds the alarm-handling detail views and the ll_help / ll_more taps.
 */
public class DealDetailActivity_ViewBinding extends AActivity_ViewBinding {
  private DealDetailActivity target;

  private View llMoreView;

  private View llHelpView;

  public DealDetailActivity_ViewBinding(DealDetailActivity target) {
    // Looks ids up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DealDetailActivity_ViewBinding(final DealDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if its id is missing from the source view or has another type.
    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_endTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tv_endTime'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClick'");
    target.ll_more = Utils.castView(view, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    llMoreView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    llHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealDetailActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.ll_types = null;
    target.tv_types = null;
    target.tv_type = null;
    target.tv_address = null;
    target.tv_man = null;
    target.tv_startTime = null;
    target.tv_endTime = null;
    target.tv_content = null;
    target.ll_img = null;
    target.gridview = null;
    target.ll_more = null;

    // The saved views are used because the target's fields were nulled above; detaching the
    // listeners drops their references to the target.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llHelpView.setOnClickListener(null);
    llHelpView = null;

    super.unbind();
  }
}
