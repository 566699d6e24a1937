/*
 * Butter Knife binding for MsgActivity: it finds the five views by id under a root view, assigns
 * them to the activity's fields and clears them in unbind(). The one-argument constructor uses the
 * window's decor view as the root. The superclass handles the base activity's views, binding them
 * first and unbinding them last. Once ptrl is cleared here, the activity's network callback relies
 * on its null check.
 */
package com.gardalor.wisdommanage.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class MsgActivity_ViewBinding extends AActivity_ViewBinding {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    super(target, source);

    this.target = target;

    // Bound with findRequiredView rather than the typed lookup, since the field is declared as a
    // plain View.
    target.vTitleColor = Utils.findRequiredView(source, R.id.v_title_color, "field 'vTitleColor'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // The first call nulls target, so a second unbind() throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTitleColor = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.tv_total = null;

    // The base activity's bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
