/*
 * Binds the recycler view, its pull-to-refresh container and the empty-state layout of
 * CheckDealNoteActivity to its fields, and nulls them in unbind. A missing id or wrong view type
 * makes the lookup throw IllegalStateException during binding.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckDealNoteActivity_ViewBinding extends AActivity_ViewBinding {
    private CheckDealNoteActivity target;



    @UiThread
    public CheckDealNoteActivity_ViewBinding(CheckDealNoteActivity target) {
        // The decor view is the root that all three ids are looked up under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckDealNoteActivity_ViewBinding(CheckDealNoteActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CheckDealNoteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind call fails the null check and throws.
        this.target = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        super.unbind();
    }
}
