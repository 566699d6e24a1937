/*
 * Connects the fields of ErrorRecordListActivity to views found in its layout and routes taps on
 * tv_r to the activity's onClick. The constructor fails if a required view is missing or of the
 * wrong type, and the one-argument form searches the activity's decor view. unbind clears every
 * field, removes the click listener and can run only once.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class ErrorRecordListActivity_ViewBinding extends AActivity_ViewBinding {
    private ErrorRecordListActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View tvRView;

    public ErrorRecordListActivity_ViewBinding(ErrorRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ErrorRecordListActivity_ViewBinding(final ErrorRecordListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRView = view;
        // The debouncing listener ignores further taps until the current one has been handled, so
        // a quick double tap does not open the customer picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
        // The ll_area and ns_area views are stored in fields named ll_status and ns_status.
        target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_status'", LinearLayout.class);
        target.ns_status = Utils.findRequiredViewAsType(source, R.id.ns_area, "field 'ns_status'", NiceSpinner.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        ErrorRecordListActivity target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_r = null;
        target.rv = null;
        target.ptrl = null;
        target.rlNull = null;
        target.ll_status = null;
        target.ns_status = null;
        target.et_search = null;
        target.tv_total = null;

        // Removing the listener keeps a later tap from reaching an activity whose fields are now
        // null.
        tvRView.setOnClickListener(null);
        tvRView = null;

        super.unbind();
    }
}
