/*
 * Binds the views of the add-certificate layout to the activity's fields and routes clicks on the
 * start date, end date and next button to its onClick. The three clickable views are kept in
 * fields so unbind can detach their listeners and release every reference.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class AddCardsActivity_ViewBinding extends AActivity_ViewBinding {
  private AddCardsActivity target;

  private View tvStartView;
  private View tvEndView;
  private View btnNextView;

  public AddCardsActivity_ViewBinding(AddCardsActivity target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddCardsActivity_ViewBinding(final AddCardsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    View view;
    // This one view fills a field and also carries a click listener.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the rest to onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // The next button has no field, so its view is held only here, for unbind to detach.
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
    AddCardsActivity target = this.target;
    // A second unbind call throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ns_type = null;
    target.et_name = null;
    target.et_detail = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.gridview = null;

    // The listeners are removed so the views no longer reference the activity through the binding.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
