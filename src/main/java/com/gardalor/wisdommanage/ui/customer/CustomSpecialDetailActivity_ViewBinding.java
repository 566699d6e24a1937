/*
 * Binds the activity's views and click handlers when the activity is created, and releases them
 * again when it is torn down. The constructor looks up each view id under a root view, stores the
 * typed view in the activity's own fields, and hands fourteen of those views a debounced listener
 * that forwards every tap to the activity's single onClick. The private holder fields keep the
 * clickable views so that unbind can detach their listeners after the activity's fields have been
 * nulled. unbind may run once per binding; a second call throws.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class CustomSpecialDetailActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CustomSpecialDetailActivity target;

  /**
   * Holders for the views that receive listeners. Five of them (tv_safe, tv_save, iv_call, ll_no,
   * ll_yes) are not stored on the activity at all, so these holders are the only references
   * through which unbind can remove their listeners.
   */
  private View ivRClickView;
  private View tvNameClickView;
  private View tvAddrNameClickView;
  private View tvAddrDetailClickView;
  private View tvSafeClickView;
  private View tvSaveClickView;
  private View ivCallClickView;
  private View llNoClickView;
  private View llYesClickView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The content layout must already be set, or the first required lookup throws.
   */
  public CustomSpecialDetailActivity_ViewBinding(CustomSpecialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomSpecialDetailActivity_ViewBinding(final CustomSpecialDetailActivity target,
      View source) {
    // The parent binding is built from the same root before this class binds its own fields.
    super(target, source);

    this.target = target;

    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent. A layout that lacks any of these ids therefore fails here at bind time rather
    // than with a null field later.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    View view;
    // The view is looked up once, castView checks that it really is an ImageView, and the same
    // reference goes both to the activity field and to the click holder.
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    ivRClickView = view;
    // Debounced listeners share one enabled flag that is re-armed by a post to the main thread. A
    // second tap on any debounced view before that post runs is dropped. Every listener calls the
    // same target.onClick, which has to tell the source apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound this way only need a typed field. They get no listener and no holder, so unbind
    // just nulls the field.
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
    // NiceSpinner comes from an external library. The type check works like the built-in widget
    // casts, so swapping the layout element for another class fails at bind time.
    target.ns_eventType = Utils.findRequiredViewAsType(source, R.id.ns_eventType, "field 'ns_eventType'", NiceSpinner.class);
    target.ns_level = Utils.findRequiredViewAsType(source, R.id.ns_level, "field 'ns_level'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_addrName, "field 'tv_addrName' and method 'onClick'");
    target.tv_addrName = Utils.castView(view, R.id.tv_addrName, "field 'tv_addrName'", TextView.class);
    tvAddrNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addrDetail, "field 'tv_addrDetail' and method 'onClick'");
    target.tv_addrDetail = Utils.castView(view, R.id.tv_addrDetail, "field 'tv_addrDetail'", TextView.class);
    tvAddrDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.iv_yes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'iv_yes'", ImageView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.et_dealContent = Utils.findRequiredViewAsType(source, R.id.et_dealContent, "field 'et_dealContent'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.tv_event = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tv_event'", TextView.class);
    target.tv_eventType = Utils.findRequiredViewAsType(source, R.id.tv_eventType, "field 'tv_eventType'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_dealAddrName = Utils.findRequiredViewAsType(source, R.id.tv_dealAddrName, "field 'tv_dealAddrName'", TextView.class);
    target.tv_dealAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_dealAddrDetail, "field 'tv_dealAddrDetail'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
    target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
    // The description names only the method: this view gets a listener but no activity field, and
    // it is reachable afterwards only through tvSafeClickView.
    view = Utils.findRequiredView(source, R.id.tv_safe, "method 'onClick'");
    tvSafeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    ivCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_no and ll_yes are containers whose inner iv_no/tv_no and iv_yes/tv_yes were bound above
    // as plain fields. Taps on the row are delivered with the container as v.
    view = Utils.findRequiredView(source, R.id.ll_no, "method 'onClick'");
    llNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yes, "method 'onClick'");
    llYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local and the field is cleared first, so a second call to unbind
    // hits the null check and throws IllegalStateException instead of clearing twice.
    CustomSpecialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference keeps the activity from holding the view tree after unbind. Any
    // later use of these fields in the activity throws NullPointerException.
    target.v_title_color = null;
    target.ivR = null;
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
    target.ns_eventType = null;
    target.ns_level = null;
    target.tv_addrName = null;
    target.tv_addrDetail = null;
    target.iv_no = null;
    target.tv_no = null;
    target.iv_yes = null;
    target.tv_yes = null;
    target.et_dealContent = null;
    target.gridview = null;
    target.ll_dealInfo = null;
    target.tv_event = null;
    target.tv_eventType = null;
    target.tv_level = null;
    target.tv_dealAddrName = null;
    target.tv_dealAddrDetail = null;
    target.tv_more = null;
    target.tv_dealContent = null;
    target.gridview_deal = null;

    // Each listener is removed before its holder is nulled, because the anonymous listener
    // captures the activity and would otherwise keep it reachable from the view.
    ivRClickView.setOnClickListener(null);
    ivRClickView = null;
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    tvAddrNameClickView.setOnClickListener(null);
    tvAddrNameClickView = null;
    tvAddrDetailClickView.setOnClickListener(null);
    tvAddrDetailClickView = null;
    tvSafeClickView.setOnClickListener(null);
    tvSafeClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    ivCallClickView.setOnClickListener(null);
    ivCallClickView = null;
    llNoClickView.setOnClickListener(null);
    llNoClickView = null;
    llYesClickView.setOnClickListener(null);
    llYesClickView = null;

    // The parent's unbind runs only after this class has released all of its own references.
    super.unbind();
  }
}
