/*
 * Binds views from a GoodsListActivity layout to the activity's fields by resource id, and sends
 * clicks on the unit-type text and the "other" layout to the activity's onClick. The constructor
 * looks up each required view under the source view and casts it to the field's type. It keeps the
 * two clickable views in fields so unbind can detach their listeners. unbind clears every field,
 * removes both listeners and then calls the superclass, and it may succeed only once per binding.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class GoodsListActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; set to null by unbind, which marks this
   * binding as cleared.
   */
  private GoodsListActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view7f090270;

  private View view7f09055f;

  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    // The superclass binds its own fields from the same source before this class binds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_unit_shearch = Utils.findRequiredViewAsType(source, R.id.ll_unit_shearch, "field 'll_unit_shearch'", LinearLayout.class);
    target.tv_unit_level = Utils.findRequiredViewAsType(source, R.id.tv_unit_level, "field 'tv_unit_level'", NiceSpinner.class);
    // Fetched as a plain View first so one reference can be cast into the field and also receive
    // the click listener.
    view7f09055f = Utils.findRequiredView(source, R.id.tv_unit_type, "field 'tv_unit_type' and method 'onClick'");
    target.tv_unit_type = Utils.castView(view7f09055f, R.id.tv_unit_type, "field 'tv_unit_type'", TextView.class);
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view7f09055f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // Shares the same onClick as tv_unit_type, so the activity must tell the two apart by the view
    // it receives.
    view7f090270 = Utils.findRequiredView(source, R.id.ll_other, "field 'll_other' and method 'onClick'");
    target.ll_other = Utils.castView(view7f090270, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    view7f090270.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.ll_check_date = Utils.findRequiredViewAsType(source, R.id.ll_check_date, "field 'll_check_date'", LinearLayout.class);
    target.ns_date = Utils.findRequiredViewAsType(source, R.id.ns_date, "field 'ns_date'", NiceSpinner.class);
    target.ns_checked = Utils.findRequiredViewAsType(source, R.id.ns_checked, "field 'ns_checked'", NiceSpinner.class);
    target.ll_build_shearch = Utils.findRequiredViewAsType(source, R.id.ll_build_shearch, "field 'll_build_shearch'", LinearLayout.class);
    target.ns_floor = Utils.findRequiredViewAsType(source, R.id.ns_floor, "field 'ns_floor'", NiceSpinner.class);
    target.ns_build = Utils.findRequiredViewAsType(source, R.id.ns_build, "field 'ns_build'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.ll_unit_shearch = null;
    target.tv_unit_level = null;
    target.tv_unit_type = null;
    target.tv_total = null;
    target.ll_other = null;
    target.tv_other = null;
    target.ll_check_date = null;
    target.ns_date = null;
    target.ns_checked = null;
    target.ll_build_shearch = null;
    target.ns_floor = null;
    target.ns_build = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // it do not keep it reachable.
    view7f09055f.setOnClickListener(null);
    view7f09055f = null;
    view7f090270.setOnClickListener(null);
    view7f090270 = null;

    // The superclass is cleared last, after this class's own fields.
    super.unbind();
  }
}
