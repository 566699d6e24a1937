/*
 * Wires a CheckDetailActivity to the views of its layout and later undoes that wiring. The
 * constructor finds each required view by id under a root view, casts it to the type of the
 * matching activity field and stores it there. It also hooks four views (tv_r, tv_report, tv_deal
 * and rl_more) to the activity's single onClick method. The four clickable views are kept in
 * fields of this object so that unbind can detach their listeners after it has nulled every
 * activity field. Construction must come first, and unbind may run only once, because a second
 * call finds target already null and throws.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckDetailActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * The activity being bound. It is non-null from construction until unbind, which treats a null
   * value here as a repeated call.
   */
  private CheckDetailActivity target;

  /**
   * These clickable views are held only so that unbind can remove their listeners. tv_r is also an
   * activity field; the other three are not.
   */
  private View tvRView;
  private View tvReportView;
  private View tvDealView;
  private View rlMoreView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole activity window. The content view must already be set, or the required lookups throw.
   */
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the views can be found under any given view. Every lookup is
   * required: a missing id or a view of the wrong class stops construction with an exception that
   * uses the description string passed alongside, such as "field 'tv_r'".
   */
  public CheckDetailActivity_ViewBinding(final CheckDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view. It holds the found view just long enough to store it and
    // attach its listener.
    View view;
    // tv_r is both a field and a click target, so it is found once and then cast, rather than
    // looked up a second time.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession before it calls
    // doClick. All four targets share onClick and pass along the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.lay_type = Utils.findRequiredViewAsType(source, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_leader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tv_leader'", TextView.class);
    target.lay_leader = Utils.findRequiredViewAsType(source, R.id.lay_leader, "field 'lay_leader'", LinearLayout.class);
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.tv_dealMan = Utils.findRequiredViewAsType(source, R.id.tv_dealMan, "field 'tv_dealMan'", TextView.class);
    target.tv_dealTime = Utils.findRequiredViewAsType(source, R.id.tv_dealTime, "field 'tv_dealTime'", TextView.class);
    target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
    target.tv_dealLeader = Utils.findRequiredViewAsType(source, R.id.tv_dealLeader, "field 'tv_dealLeader'", TextView.class);
    target.lay_dealLeader = Utils.findRequiredViewAsType(source, R.id.lay_dealLeader, "field 'lay_dealLeader'", LinearLayout.class);
    target.ll_dealImg = Utils.findRequiredViewAsType(source, R.id.ll_dealImg, "field 'll_dealImg'", LinearLayout.class);
    target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    // v_icon is bound as a plain View with no cast, so any view class under that id is accepted.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    target.ll_reformInfo = Utils.findRequiredViewAsType(source, R.id.ll_reformInfo, "field 'll_reformInfo'", LinearLayout.class);
    target.tv_reformMan = Utils.findRequiredViewAsType(source, R.id.tv_reformMan, "field 'tv_reformMan'", TextView.class);
    target.tv_reformTime = Utils.findRequiredViewAsType(source, R.id.tv_reformTime, "field 'tv_reformTime'", TextView.class);
    target.tv_reformContent = Utils.findRequiredViewAsType(source, R.id.tv_reformContent, "field 'tv_reformContent'", TextView.class);
    target.ll_reformImg = Utils.findRequiredViewAsType(source, R.id.ll_reformImg, "field 'll_reformImg'", LinearLayout.class);
    target.gridview_reform = Utils.findRequiredViewAsType(source, R.id.gridview_reform, "field 'gridview_reform'", GridView.class);
    target.ll_rule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'll_rule'", LinearLayout.class);
    // rv and ptrl must be the pull-to-refresh library's classes; the cast fails if the layout
    // holds another view type under these ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The remaining three views are click targets only. They are stored on this binding, not on
    // the activity, and their description names only the method.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "method 'onClick'");
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onClick'");
    rlMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the activity's fields can still be
    // cleared after the binding is marked as released.
    CheckDetailActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's view references; any later dereference of
    // these fields in the activity throws NullPointerException.
    target.tv_r = null;
    target.tv_name = null;
    target.tv_status = null;
    target.tv_sn = null;
    target.tv_type = null;
    target.lay_type = null;
    target.tv_company = null;
    target.tv_address = null;
    target.tv_man = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_leader = null;
    target.lay_leader = null;
    target.ll_img = null;
    target.gridview = null;
    target.ll_btn = null;
    target.ll_dealInfo = null;
    target.tv_dealMan = null;
    target.tv_dealTime = null;
    target.tv_dealContent = null;
    target.tv_dealLeader = null;
    target.lay_dealLeader = null;
    target.ll_dealImg = null;
    target.gridview_deal = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;
    target.ll_reformInfo = null;
    target.tv_reformMan = null;
    target.tv_reformTime = null;
    target.tv_reformContent = null;
    target.ll_reformImg = null;
    target.gridview_reform = null;
    target.ll_rule = null;
    target.rv = null;
    target.ptrl = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity and would keep it reachable through the view.
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    rlMoreView.setOnClickListener(null);
    rlMoreView = null;

    // The parent binding is released last, after this class has cleared its own state.
    super.unbind();
  }
}
