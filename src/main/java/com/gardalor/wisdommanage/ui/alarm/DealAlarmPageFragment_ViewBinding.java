/*
 * Binds DealAlarmPageFragment's title row, list, pull layout, empty view and total label to the
 * views under the fragment's root, and clears them in unbind. After unbind, the fragment's
 * callbacks see these fields as null. The base class binding runs first on bind and last on
 * unbind, and a second unbind throws.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class DealAlarmPageFragment_ViewBinding extends BaseFragment_ViewBinding {
    private DealAlarmPageFragment target;

    public DealAlarmPageFragment_ViewBinding(DealAlarmPageFragment target, View source) {
        super(target, source);

        this.target = target;

        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        DealAlarmPageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_title = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.tv_total = null;

        super.unbind();
    }
}
