/*
 * Binds the check-rule list screen's views into its activity's fields and sends taps on the tv_r
 * text view to the activity's onClick. The constructor looks up each view by id under the source
 * root and casts it to the field's type; the one-argument form uses the window's decor view as
 * that root. unbind clears those fields, detaches the click listener and then lets the base
 * binding release its own views. A second unbind call throws.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckRuleListActivity_ViewBinding extends AActivity_ViewBinding {
  private CheckRuleListActivity target;

  /**
   * Holds the view that got the click listener so unbind can detach it after the activity's field
   * has been nulled.
   */
  private View tvRClick;

  public CheckRuleListActivity_ViewBinding(CheckRuleListActivity target) {
    // Uses the whole window as the lookup root, so this form works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckRuleListActivity_ViewBinding(final CheckRuleListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This view serves both as a field and as a click source, so it is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRClick = view;
    // The debouncing listener drops repeat taps that arrive right after one was handled, so
    // onClick runs once per quick burst.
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
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckRuleListActivity target = this.target;
    // The null target marks a binding already released, so a second unbind fails here instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.ivL = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.tv_total = null;

    // Removing the listener drops its reference to the activity, which would otherwise stay
    // reachable through the view.
    tvRClick.setOnClickListener(null);
    tvRClick = null;

    super.unbind();
  }
}
