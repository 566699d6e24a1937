package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

/**
 * Binds the event report form: the level choice (area, street, centre), time, address, content and
 * photo grid, and sends the level rows and next button to onClick.
 */
public class EventReportActivity_ViewBinding extends AActivity_ViewBinding {
  private EventReportActivity target;

  private View layAreaView;

  private View layStreetView;

  private View layCenterView;

  private View btnNextView;

  public EventReportActivity_ViewBinding(EventReportActivity target) {
    // Looks ids up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public EventReportActivity_ViewBinding(final EventReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each findRequired call throws if its id is missing from the source view or has another type.
    View view;
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.iv_area = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'iv_area'", ImageView.class);
    target.iv_street = Utils.findRequiredViewAsType(source, R.id.iv_street, "field 'iv_street'", ImageView.class);
    target.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'", ImageView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_area, "method 'onClick'");
    layAreaView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_street, "method 'onClick'");
    layStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_center, "method 'onClick'");
    layCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventReportActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.iv_area = null;
    target.iv_street = null;
    target.iv_center = null;
    target.tv_area = null;
    target.tv_street = null;
    target.tv_center = null;
    target.tv_time = null;
    target.tv_address = null;
    target.et_content = null;
    target.tv_r = null;

    // The saved views are used because the target's fields were nulled above; detaching the
    // listeners drops their references to the target.
    layAreaView.setOnClickListener(null);
    layAreaView = null;
    layStreetView.setOnClickListener(null);
    layStreetView = null;
    layCenterView.setOnClickListener(null);
    layCenterView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
