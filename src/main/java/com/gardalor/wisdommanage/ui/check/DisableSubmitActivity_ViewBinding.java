/*
 * Binds DisableSubmitActivity's views and click handlers with Butterknife: the constructor looks
 * up each required view in the source tree, casts it and stores it in the activity's fields, and
 * wraps clicks on tv_r and btn_next in debouncing listeners that call the activity's onClick.
 * unbind reverses this by clearing the fields and detaching both listeners before the base binding
 * clears its own.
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

public class DisableSubmitActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses this to reject a second call.
   */
  private DisableSubmitActivity target;

  /**
   * Kept so unbind can detach the listener from tv_r.
   */
  private View tvRClickView;

  private View btnNextClickView;

  public DisableSubmitActivity_ViewBinding(DisableSubmitActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DisableSubmitActivity_ViewBinding(final DisableSubmitActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the tree, so the layout must contain
    // every id bound here.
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
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
    // btn_next only gets a click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisableSubmitActivity target = this.target;
    // A second unbind fails here instead of dereferencing cleared views.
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
    target.tv_icon = null;
    target.tv_danger = null;
    target.lay_danger = null;
    target.v_icon = null;

    // Detaching the listeners stops a late click from calling onClick on an activity whose fields
    // are now null.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;

    super.unbind();
  }
}
