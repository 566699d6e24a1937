/*
 * Binds the record list, its pull-to-refresh container and the empty placeholder into
 * HideDangerPlantNoteActivity, and sets those fields back to null on unbind.
 */
package com.gardalor.wisdommanage.ui.hide;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class HideDangerPlantNoteActivity_ViewBinding extends AActivity_ViewBinding {
  private HideDangerPlantNoteActivity target;

  public HideDangerPlantNoteActivity_ViewBinding(HideDangerPlantNoteActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HideDangerPlantNoteActivity_ViewBinding(HideDangerPlantNoteActivity target,
                                                 View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HideDangerPlantNoteActivity target = this.target;
    // A second unbind throws instead of silently clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;

    // Base-class bindings are released after this class's own fields.
    super.unbind();
  }
}
