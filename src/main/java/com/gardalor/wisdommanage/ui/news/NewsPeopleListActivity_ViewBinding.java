/*
 * Attaches NewsPeopleListActivity's bound fields to views in its layout. It forwards clicks on
 * tv_r, lay_unit and lay_user to the activity's onClick, which switches on the view id. The
 * constructor must run after the content view exists. unbind nulls every bound field, detaches the
 * three listeners, then lets the base binding clean up, and it can run only once.
 */
package com.gardalor.wisdommanage.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class NewsPeopleListActivity_ViewBinding extends AActivity_ViewBinding {
  private NewsPeopleListActivity target;

  /**
   * References to the three clickable views, held so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View tvRView;
  private View layUnitView;
  private View layUserView;

  public NewsPeopleListActivity_ViewBinding(NewsPeopleListActivity target) {
    // Searches from the decor view, which contains the content layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public NewsPeopleListActivity_ViewBinding(NewsPeopleListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming this field and method when the id is absent, rather than
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // Debounced, so repeated rapid taps collapse into a single call of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    // Bound to R.id.ll_tab_news_people, the tab bar this activity shows while it hides ll_search.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab_news_people, "field 'll_tab'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_unit, "field 'lay_unit' and method 'onClick'");
    target.lay_unit = Utils.castView(view, R.id.lay_unit, "field 'lay_unit'", LinearLayout.class);
    layUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_user, "field 'lay_user' and method 'onClick'");
    target.lay_user = Utils.castView(view, R.id.lay_user, "field 'lay_user'", LinearLayout.class);
    layUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handlers, so each is looked up and cast in one step.
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsPeopleListActivity target = this.target;
    // Guards against a second unbind; target is nulled next, so the check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.ll_tab = null;
    target.ll_search = null;
    target.lay_unit = null;
    target.lay_user = null;
    target.tv_unit = null;
    target.tv_user = null;
    target.tv_tip = null;
    target.tv_total = null;

    // Detaching the listeners drops the reference they hold to the activity through target.
    tvRView.setOnClickListener(null);
    tvRView = null;
    layUnitView.setOnClickListener(null);
    layUnitView = null;
    layUserView.setOnClickListener(null);
    layUserView = null;

    // Runs after this class's cleanup, so the base fields are released last.
    super.unbind();
  }
}
