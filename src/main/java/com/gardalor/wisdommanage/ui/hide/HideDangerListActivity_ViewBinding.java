/*
 * Binds HideDangerListActivity's fields to its layout's views and sends taps on the report button
 * and the three status tabs to the single onClick, which tells them apart by id. Each required
 * lookup throws if its id is missing, so construction must follow setting the layout. unbind
 * clears the same fields and detaches the same four listeners, and must be called only once.
 */
package com.gardalor.wisdommanage.ui.hide;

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

public class HideDangerListActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Cleared in unbind so that a second unbind call can be detected.
   */
  private HideDangerListActivity target;

  /**
   * These four fields keep tv_r, lay_unReform, lay_reformed and lay_checked, in that order, so
   * unbind can remove their listeners.
   */
  private View view7f090517;

  private View view7f0901ef;

  private View view7f0901e5;

  private View view7f0901bc;

  public HideDangerListActivity_ViewBinding(HideDangerListActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public HideDangerListActivity_ViewBinding(final HideDangerListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_r is found as a plain View so the same object can be cast into the field and also get the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    view7f090517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The view with id rl_null goes into the field ll_null.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    // Both tab rows are bound because init hides ll_tab and shows ll_tab_hide.
    target.ll_tab_hide = Utils.findRequiredViewAsType(source, R.id.ll_tab_hide, "field 'll_tab_hide'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_unReform, "field 'lay_unReform' and method 'onClick'");
    target.lay_unReform = Utils.castView(view, R.id.lay_unReform, "field 'lay_unReform'", LinearLayout.class);
    view7f0901ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_unReform = Utils.findRequiredViewAsType(source, R.id.tv_unReform, "field 'tv_unReform'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_reformed, "field 'lay_reformed' and method 'onClick'");
    target.lay_reformed = Utils.castView(view, R.id.lay_reformed, "field 'lay_reformed'", LinearLayout.class);
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_reformed = Utils.findRequiredViewAsType(source, R.id.tv_reformed, "field 'tv_reformed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_checked, "field 'lay_checked' and method 'onClick'");
    target.lay_checked = Utils.castView(view, R.id.lay_checked, "field 'lay_checked'", LinearLayout.class);
    view7f0901bc = view;
    // init also calls onClick directly with lay_checked when flag is 2; that call skips this
    // listener and its debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_checked = Utils.findRequiredViewAsType(source, R.id.tv_checked, "field 'tv_checked'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  /**
   * Throws on a second call because target is already null; listeners are detached after the
   * fields are cleared, and the base binding is undone last.
   */
  @Override
  public void unbind() {
    HideDangerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_tab = null;
    target.ll_tab_hide = null;
    target.et_search = null;
    target.lay_unReform = null;
    target.tv_unReform = null;
    target.lay_reformed = null;
    target.tv_reformed = null;
    target.lay_checked = null;
    target.tv_checked = null;
    target.ll_search = null;
    target.tv_total = null;

    view7f090517.setOnClickListener(null);
    view7f090517 = null;
    view7f0901ef.setOnClickListener(null);
    view7f0901ef = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f0901bc.setOnClickListener(null);
    view7f0901bc = null;

    super.unbind();
  }
}
