/*
 * Binds the record list's three views from the layout into the activity's fields, and clears them
 * again on unbind. The views are looked up by id and checked against the expected type; a missing
 * or mistyped view makes construction fail.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HideReviewNoteActivity_ViewBinding extends AActivity_ViewBinding {
  private HideReviewNoteActivity target;

  public HideReviewNoteActivity_ViewBinding(HideReviewNoteActivity target) {
    // Looks up views from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HideReviewNoteActivity_ViewBinding(HideReviewNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HideReviewNoteActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;

    super.unbind();
  }
}
