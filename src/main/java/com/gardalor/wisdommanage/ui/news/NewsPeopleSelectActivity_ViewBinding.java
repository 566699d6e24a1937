/*
 * Binds the recipient picker's views into the activity's fields and routes taps on six of them to
 * the activity's one onClick method, passing the tapped view. The constructor runs the base class
 * binding first, then looks up each id in the source view. unbind works in the reverse order: it
 * nulls the target's fields, detaches the six listeners, then calls the base class unbind. After
 * unbind the target's fields are null, so nothing may touch them.
 */
package com.gardalor.wisdommanage.ui.news;

import android.view.View;
import android.widget.EditText;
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

import org.angmarch.views.NiceSpinner;

/**
 * Binds the recipient picker's tabs, filters and list, and sends the tab, filter and confirm taps
 * to onClick.
 */
public class NewsPeopleSelectActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already cleared".
   */
  private NewsPeopleSelectActivity target;

  /**
   * This and the next five fields hold the same views as the target's clickable fields, so unbind
   * can still reach them after those fields are nulled.
   */
  private View layUserView;

  private View layUnitView;

  private View tvUnitTypeView;

  private View tvCheckAllView;

  private View tvTipView;

  private View tvRView;

  public NewsPeopleSelectActivity_ViewBinding(NewsPeopleSelectActivity target) {
    // Looks ids up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsPeopleSelectActivity_ViewBinding(final NewsPeopleSelectActivity target, View source) {
    // The base class binds its own views from the same source first, so they are already set when
    // the fields below are filled.
    super(target, source);

    this.target = target;

    // Each findRequired call throws if its id is missing from the source view or has another type.
    View view;
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    // Lookup and cast are split so the plain View can be kept and given a listener; the message
    // names the method too, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.lay_user, "field 'lay_user' and method 'onClick'");
    target.lay_user = Utils.castView(view, R.id.lay_user, "field 'lay_user'", LinearLayout.class);
    layUserView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to this one method, which must tell the views apart itself.
        target.onClick(p0);
      }
    });
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_unit, "field 'lay_unit' and method 'onClick'");
    target.lay_unit = Utils.castView(view, R.id.lay_unit, "field 'lay_unit'", LinearLayout.class);
    layUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike tv_user and tv_unit, whose enclosing layouts take the taps, this text view is
    // clickable itself.
    view = Utils.findRequiredView(source, R.id.tv_unit_type, "field 'tv_unit_type' and method 'onClick'");
    target.tv_unit_type = Utils.castView(view, R.id.tv_unit_type, "field 'tv_unit_type'", TextView.class);
    tvUnitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A NiceSpinner, not a TextView, and no listener is attached here.
    target.tv_unit_level = Utils.findRequiredViewAsType(source, R.id.tv_unit_level, "field 'tv_unit_level'", NiceSpinner.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    // The field name and the id differ here, as they do for rlNull and ivL, so renaming either
    // side means editing this line.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab_news_people, "field 'll_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tv_check_all' and method 'onClick'");
    target.tv_check_all = Utils.castView(view, R.id.tv_check_all, "field 'tv_check_all'", TextView.class);
    tvCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'onClick'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_unit_shearch = Utils.findRequiredViewAsType(source, R.id.ll_unit_shearch, "field 'll_unit_shearch'", LinearLayout.class);
    target.ll_total = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'll_total'", LinearLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsPeopleSelectActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call hits the check above.
    this.target = null;

    // Only the field references are cleared; the views stay in their hierarchy.
    target.tv_user = null;
    target.lay_user = null;
    target.tv_unit = null;
    target.lay_unit = null;
    target.tv_unit_type = null;
    target.tv_unit_level = null;
    target.ll_search = null;
    target.ll_tab = null;
    target.tv_check_all = null;
    target.ptrl = null;
    target.rv = null;
    target.tv_tip = null;
    target.ll_unit_shearch = null;
    target.ll_total = null;
    target.rlNull = null;
    target.tv_r = null;
    target.et_search = null;
    target.ivL = null;

    // The saved views are used because the target's fields were nulled above; detaching the
    // listeners drops their references to the target.
    layUserView.setOnClickListener(null);
    layUserView = null;
    layUnitView.setOnClickListener(null);
    layUnitView = null;
    tvUnitTypeView.setOnClickListener(null);
    tvUnitTypeView = null;
    tvCheckAllView.setOnClickListener(null);
    tvCheckAllView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    tvRView.setOnClickListener(null);
    tvRView = null;

    // Runs last, so the base class clears its own bindings only after this class's fields and
    // listeners are gone.
    super.unbind();
  }
}
