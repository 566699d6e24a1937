/*
 * Binds the list, refresh container, empty placeholder and search bar of the menu screen to the
 * activity's fields after the base binding. unbind nulls them and then clears the base.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CustomerMenuActivity_ViewBinding extends AActivity_ViewBinding {
  private CustomerMenuActivity target;

  @UiThread
  public CustomerMenuActivity_ViewBinding(CustomerMenuActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerMenuActivity_ViewBinding(CustomerMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // The placeholder must be a RelativeLayout here, matching the activity's field type.
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomerMenuActivity target = this.target;
    // Throws if bindings were already cleared, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ptrl = null;
    target.rl_null = null;
    target.ll_search = null;

    // The base class fields are released after this class's own fields.
    super.unbind();
  }
}
