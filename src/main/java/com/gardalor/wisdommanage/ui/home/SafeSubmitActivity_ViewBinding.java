/*
 * Binds the submit form's views to the activity's fields and routes clicks on the date, address
 * name, address detail and save views to the activity's single onClick method. Each of those four
 * clickable views is also kept in a field of this binding, so unbind can detach the listeners
 * after the activity's fields are nulled. The save view only gets a listener; it has no field in
 * the activity. When no root is passed, lookups read from the decor view, so the content view must
 * already be set.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class SafeSubmitActivity_ViewBinding extends AActivity_ViewBinding {
  private SafeSubmitActivity target;

  /**
   * Kept only so unbind can remove the click listeners, because the activity's own fields are
   * nulled first and can no longer be used for that.
   */
  private View tvDateView;
  private View tvAddrNameView;
  private View tvAddrDetailView;
  private View tvSaveView;

  public SafeSubmitActivity_ViewBinding(SafeSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public SafeSubmitActivity_ViewBinding(final SafeSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.rl_crm = Utils.findRequiredViewAsType(source, R.id.rl_crm, "field 'rl_crm'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.ll_securityUser = Utils.findRequiredViewAsType(source, R.id.ll_securityUser, "field 'll_securityUser'", LinearLayout.class);
    target.tv_securityUser = Utils.findRequiredViewAsType(source, R.id.tv_securityUser, "field 'tv_securityUser'", TextView.class);
    target.ll_userName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'll_userName'", LinearLayout.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
    target.et_event = Utils.findRequiredViewAsType(source, R.id.et_event, "field 'et_event'", EditText.class);
    // For views that both fill a field and take a click, the view is found once, castView checks
    // its class, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    // Butterknife's debouncing listener drops further clicks until its reset has been posted on
    // the main thread, so a quick double tap reaches onClick once. onClick receives the clicked
    // view, which lets one method serve all four views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two spinners are bound without listeners; only views set up in the click blocks get one.
    target.ns_eventType = Utils.findRequiredViewAsType(source, R.id.ns_eventType, "field 'ns_eventType'", NiceSpinner.class);
    target.ns_level = Utils.findRequiredViewAsType(source, R.id.ns_level, "field 'ns_level'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_addrName, "field 'tv_addrName' and method 'onClick'");
    target.tv_addrName = Utils.castView(view, R.id.tv_addrName, "field 'tv_addrName'", TextView.class);
    tvAddrNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addrDetail, "field 'tv_addrDetail' and method 'onClick'");
    target.tv_addrDetail = Utils.castView(view, R.id.tv_addrDetail, "field 'tv_addrDetail'", TextView.class);
    tvAddrDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_dealContent = Utils.findRequiredViewAsType(source, R.id.et_dealContent, "field 'et_dealContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // Only a listener is attached here; the description names just the method because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeSubmitActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.tv_r = null;
    target.rl_crm = null;
    target.tv_name = null;
    target.tvAddress = null;
    target.tv_types = null;
    target.ll_types = null;
    target.tv_userName = null;
    target.ll_securityUser = null;
    target.tv_securityUser = null;
    target.ll_userName = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;
    target.ll_deal = null;
    target.et_event = null;
    target.tv_date = null;
    target.ns_eventType = null;
    target.ns_level = null;
    target.tv_addrName = null;
    target.tv_addrDetail = null;
    target.et_dealContent = null;
    target.gridview = null;

    // Each listener holds the activity it captured, so the listeners are removed from the retained
    // views and those references dropped before the superclass unbinds.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvAddrNameView.setOnClickListener(null);
    tvAddrNameView = null;
    tvAddrDetailView.setOnClickListener(null);
    tvAddrDetailView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    super.unbind();
  }
}
