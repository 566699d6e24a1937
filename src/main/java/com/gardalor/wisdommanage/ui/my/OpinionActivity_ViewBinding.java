/*
 * Links `OpinionActivity`'s annotated view fields to the views with matching ids under `source`,
 * and sets them back to null in `unbind`. The one-argument constructor uses the window's decor
 * view as the source. `Utils.findRequiredView` and `findRequiredViewAsType` fail at bind time if
 * an id is missing or has the wrong type. This means the layout must contain all six views before
 * `init` uses them.
 */
package com.gardalor.wisdommanage.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class OpinionActivity_ViewBinding extends AActivity_ViewBinding {
  private OpinionActivity target;

  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OpinionActivity_ViewBinding(OpinionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
  }

  @Override
  public void unbind() {
    OpinionActivity target = this.target;
    // Bindings can be cleared only once; a second `unbind` throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.tv_send = null;
    target.iv_photo = null;
    target.etMsg = null;
    target.ptrl = null;
    target.rv = null;

    super.unbind();
  }
}
