/*
 * Binds the views of an ErrorRecordSubmitActivity to its fields and routes clicks on eight of them
 * to the activity's single onClick, then undoes all of it in unbind. The constructor finds each
 * view by id inside a source view and casts it to the field's type. It stores the view on the
 * target, and also keeps each clickable view privately so its listener can be detached later.
 * Construction must come first, with every id present in source, and unbind may run only once.
 * Unbind clears the target's fields, removes the listeners, then hands off to the superclass.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class ErrorRecordSubmitActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private ErrorRecordSubmitActivity target;

  /**
   * These eight views are kept only to detach their click listeners in unbind. Four of them
   * (btn_next, lay_dealing, lay_dealt, iv_call) have no field on the target, so this is their only
   * reference.
   */
  private View tvRView;

  private View llSelectView;

  private View llSensorView;

  private View tvEndView;

  private View btnNextView;

  private View layDealingView;

  private View layDealtView;

  private View ivCallView;

  /**
   * Binds against the whole window's decor view, so the activity's content view must already be
   * set. Otherwise the required lookups below throw.
   */
  public ErrorRecordSubmitActivity_ViewBinding(ErrorRecordSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ErrorRecordSubmitActivity_ViewBinding(final ErrorRecordSubmitActivity target,
      View source) {
    // The superclass binds its own views first, before any field of this activity is touched.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, with the quoted description in its
    // message. castView throws if the view is not a TextView. The inline assignment keeps the
    // uncast view for the listener and for tvRView.
    target.tv_r = Utils.castView(view=Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'"), R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // The Butter Knife debouncing listener suppresses rapid repeat clicks before passing one on.
    // Every wired view forwards to the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_title_color and v_icon are bound as plain Views, so no cast or type check is applied.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.lay_address = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'lay_address'", LinearLayout.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    // Same as tv_r, with lookup and cast done in two steps. The uncast view is what gets the
    // listener and is kept in llSelectView.
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onClick'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    llSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sensor, "field 'll_sensor' and method 'onClick'");
    target.ll_sensor = Utils.castView(view, R.id.ll_sensor, "field 'll_sensor'", LinearLayout.class);
    llSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sensorType = Utils.findRequiredViewAsType(source, R.id.tv_sensorType, "field 'tv_sensorType'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // The reason picker is the angmarch NiceSpinner widget, checked by type like the other fields.
    target.ns_reason = Utils.findRequiredViewAsType(source, R.id.ns_reason, "field 'ns_reason'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridview_reform = Utils.findRequiredViewAsType(source, R.id.gridview_reform, "field 'gridview_reform'", GridView.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_dealing = Utils.findRequiredViewAsType(source, R.id.tv_dealing, "field 'tv_dealing'", TextView.class);
    target.iv_dealing = Utils.findRequiredViewAsType(source, R.id.iv_dealing, "field 'iv_dealing'", ImageView.class);
    target.tv_dealt = Utils.findRequiredViewAsType(source, R.id.tv_dealt, "field 'tv_dealt'", TextView.class);
    target.iv_dealt = Utils.findRequiredViewAsType(source, R.id.iv_dealt, "field 'iv_dealt'", ImageView.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.lay_next = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'lay_next'", LinearLayout.class);
    target.ll_reformImg = Utils.findRequiredViewAsType(source, R.id.ll_reformImg, "field 'll_reformImg'", LinearLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // Bound for its click only; the activity has no field for this button, hence the shorter
    // description string.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_dealing, "method 'onClick'");
    layDealingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_dealt, "method 'onClick'");
    layDealtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onClick'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorRecordSubmitActivity target = this.target;
    // A second unbind, or one after bindings were cleared, fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so this instance counts as unbound even if a later step
    // throws.
    this.target = null;

    // Drops the activity's references to the bound views so they are not reachable through it
    // after unbinding.
    target.tv_r = null;
    target.v_title_color = null;
    target.v_icon = null;
    target.tv_icon = null;
    target.tv_name = null;
    target.tv_address = null;
    target.lay_address = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.ll_select = null;
    target.ll_sensor = null;
    target.tv_sensorType = null;
    target.tv_sn = null;
    target.tv_location = null;
    target.ns_reason = null;
    target.tv_end = null;
    target.gridview_reform = null;
    target.ll_status = null;
    target.tv_dealing = null;
    target.iv_dealing = null;
    target.tv_dealt = null;
    target.iv_dealt = null;
    target.ll_dealInfo = null;
    target.et_content = null;
    target.gridview = null;
    target.lay_next = null;
    target.ll_reformImg = null;
    target.ll_img = null;
    target.ll_more = null;
    target.rv = null;
    target.ptrl = null;

    // Each listener captures the target. Setting it to null stops the view from holding the
    // activity alive and from forwarding further clicks.
    tvRView.setOnClickListener(null);
    tvRView = null;
    llSelectView.setOnClickListener(null);
    llSelectView = null;
    llSensorView.setOnClickListener(null);
    llSensorView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    layDealingView.setOnClickListener(null);
    layDealingView = null;
    layDealtView.setOnClickListener(null);
    layDealtView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;

    // Superclass bindings are released last, mirroring the constructor where they were bound
    // first.
    super.unbind();
  }
}
