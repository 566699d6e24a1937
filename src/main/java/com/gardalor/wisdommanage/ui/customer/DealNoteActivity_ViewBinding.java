/*
 * Binds the records list, its refresh container and the empty placeholder to the activity's fields
 * after the base binding. unbind nulls the three fields and then clears the base.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DealNoteActivity_ViewBinding extends AActivity_ViewBinding {
  private DealNoteActivity target;

  @UiThread
  public DealNoteActivity_ViewBinding(DealNoteActivity target) {
    // With one argument, views are searched for from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealNoteActivity_ViewBinding(DealNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // Here the placeholder is a LinearLayout with the id ll_null, matching the activity's field.
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DealNoteActivity target = this.target;
    // Throws on a second unbind, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;

    super.unbind();
  }
}
