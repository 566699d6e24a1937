/*
 * Attaches the views of ErrorDealNoteActivity to its rv, ptrl and ll_null fields and clears them
 * again. The two-argument constructor looks each view up in the given view and fails if one is
 * missing or of the wrong type; the one-argument form searches the activity's decor view.
 */
package com.gardalor.wisdommanage.ui.errorrecord;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ErrorDealNoteActivity_ViewBinding extends AActivity_ViewBinding {
    private ErrorDealNoteActivity target;

    public ErrorDealNoteActivity_ViewBinding(ErrorDealNoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ErrorDealNoteActivity_ViewBinding(ErrorDealNoteActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ErrorDealNoteActivity target = this.target;
        // Clearing target first means a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity's own ptrl null checks are what keep late network
        // callbacks from failing.
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;

        super.unbind();
    }
}
