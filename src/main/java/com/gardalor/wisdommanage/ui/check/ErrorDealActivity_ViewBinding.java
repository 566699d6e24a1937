/*
 * Binds ErrorDealActivity's views and clicks with Butterknife: each required view is looked up in
 * the source tree, cast and stored in the activity's fields. Clicks on tv_r, lay_person, btn_next
 * and rl_help are wrapped in debouncing listeners that all forward to the activity's single
 * onClick, which dispatches by view id. unbind clears every field and detaches all four listeners
 * before the base binding clears its own, and it may run only once.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ErrorDealActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ErrorDealActivity target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View tvRClickView;

  private View layPersonClickView;

  private View btnNextClickView;

  private View rlHelpClickView;

  public ErrorDealActivity_ViewBinding(ErrorDealActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ErrorDealActivity_ViewBinding(final ErrorDealActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so activity_check_submit must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.layNext = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'layNext'", LinearLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // lay_person is both stored and clickable, since init changes its visibility and clicks open
    // the reporter picker.
    view = Utils.findRequiredView(source, R.id.lay_person, "field 'lay_person' and method 'onClick'");
    target.lay_person = Utils.castView(view, R.id.lay_person, "field 'lay_person'", LinearLayout.class);
    layPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    // btn_next and rl_help only get listeners; the activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ErrorDealActivity target = this.target;
    // A second unbind throws here instead of touching views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_sn = null;
    target.tv_address = null;
    target.et_content = null;
    target.layNext = null;
    target.gridview = null;
    target.lay_person = null;
    target.tv_person = null;
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;

    // Removing the listeners keeps a late click from reaching onClick after the fields above are
    // null.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    layPersonClickView.setOnClickListener(null);
    layPersonClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    rlHelpClickView.setOnClickListener(null);
    rlHelpClickView = null;

    // Runs last, so the base binding clears its state only after this class has released its own
    // views.
    super.unbind();
  }
}
