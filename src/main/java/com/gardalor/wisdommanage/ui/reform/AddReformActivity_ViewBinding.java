/*
 * Binds AddReformActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field. It routes clicks on tv_end, both signature labels, btn_next
 * and ll_add to the activity's onClick through debouncing listeners. unbind clears those fields
 * and listeners again.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class AddReformActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private AddReformActivity target;

  /**
   * These views are kept only so that unbind can detach their click listeners.
   */
  private View tvEndView;
  private View tvSignWorkerView;
  private View tvSignUnitView;
  private View btnNextView;
  private View llAddView;

  public AddReformActivity_ViewBinding(AddReformActivity target) {
    // Without an explicit root view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddReformActivity_ViewBinding(final AddReformActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    // The description string names both the field and the handler method, and appears in the error
    // raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ns_unit = Utils.findRequiredViewAsType(source, R.id.ns_unit, "field 'ns_unit'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_signWorker, "field 'tv_signWorker' and method 'onClick'");
    target.tv_signWorker = Utils.castView(view, R.id.tv_signWorker, "field 'tv_signWorker'", TextView.class);
    tvSignWorkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signUnit, "field 'tv_signUnit' and method 'onClick'");
    target.tv_signUnit = Utils.castView(view, R.id.tv_signUnit, "field 'tv_signUnit'", TextView.class);
    tvSignUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next and ll_add have no field in the activity; they are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'onClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddReformActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_address = null;
    target.v_icon = null;
    target.tv_icon = null;
    target.iv_call = null;
    target.ll_list = null;
    target.tv_end = null;
    target.ns_unit = null;
    target.tv_signWorker = null;
    target.tv_signUnit = null;

    // Listeners are removed so the detached views no longer call into the activity.
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvSignWorkerView.setOnClickListener(null);
    tvSignWorkerView = null;
    tvSignUnitView.setOnClickListener(null);
    tvSignUnitView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;

    super.unbind();
  }
}
