/*
 * Connects AlarmNoteActivity's five view fields to the views with matching ids, after the base
 * binding has run for the same target and source. unbind clears those fields and then calls the
 * base unbind. A second unbind throws, because target is already null.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class AlarmNoteActivity_ViewBinding extends AActivity_ViewBinding {
    private AlarmNoteActivity target;

    public AlarmNoteActivity_ViewBinding(AlarmNoteActivity target) {
        // With no explicit source, the views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AlarmNoteActivity_ViewBinding(AlarmNoteActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different type, so
        // layout mismatches show up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AlarmNoteActivity target = this.target;
        // The null target marks bindings that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llTitle = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;

        super.unbind();
    }
}
