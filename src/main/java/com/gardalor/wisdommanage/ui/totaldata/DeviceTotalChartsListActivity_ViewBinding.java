/*
 * Binds the list screen's views into the activity's fields and clears them again. The one-argument
 * constructor uses the window's decor view as the lookup root. Each lookup requires a view with
 * that id and of the given type. unbind works once: it nulls this.target first, so a second call
 * throws, then nulls each field before the base binding unbinds its own views.
 */
package com.gardalor.wisdommanage.ui.totaldata;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DeviceTotalChartsListActivity_ViewBinding extends AActivity_ViewBinding {
    private DeviceTotalChartsListActivity target;

    public DeviceTotalChartsListActivity_ViewBinding(DeviceTotalChartsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceTotalChartsListActivity_ViewBinding(DeviceTotalChartsListActivity target, View source) {
        // The base binding runs first, so its views are set before this subclass binds the list
        // views.
        super(target, source);

        this.target = target;

        target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceTotalChartsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivR = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.tv_total = null;

        super.unbind();
    }
}
