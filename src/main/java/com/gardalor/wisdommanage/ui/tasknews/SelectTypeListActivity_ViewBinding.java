/*
 * Binds SelectTypeListActivity's views and clears them again. The constructor looks up each
 * required view by id under the source view and stores it in the matching activity field. unbind
 * nulls the same fields, then lets the base binding release its own.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SelectTypeListActivity_ViewBinding extends AActivity_ViewBinding {
  private SelectTypeListActivity target;

  @UiThread
  public SelectTypeListActivity_ViewBinding(SelectTypeListActivity target) {
    // The one-argument form uses the window's decor view as the root, so it needs the content view
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The base binding runs first, so its fields are filled before these.
   */
  @UiThread
  public SelectTypeListActivity_ViewBinding(SelectTypeListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or has a different type.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectTypeListActivity target = this.target;
    // Calling unbind a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivL = null;
    target.tvR = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;

    super.unbind();
  }
}
