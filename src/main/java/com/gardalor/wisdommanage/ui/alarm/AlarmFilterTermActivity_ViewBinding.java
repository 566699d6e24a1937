/*
 * Wires AlarmFilterTermActivity's annotated fields and the confirm-button click to the views of a
 * layout, then clears them again on unbind. The one-argument constructor binds against the
 * window's decor view, so it needs the content view to be set already.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.apmem.tools.layouts.FlowLayout;

public class AlarmFilterTermActivity_ViewBinding extends AActivity_ViewBinding {

    private AlarmFilterTermActivity target;

    private View tvRClickView;

    public AlarmFilterTermActivity_ViewBinding(AlarmFilterTermActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlarmFilterTermActivity_ViewBinding(final AlarmFilterTermActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Required lookups throw if an id is absent from the layout, so a layout missing any of
        // these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRClickView = view;
        // Rapid repeat taps are dropped by the debouncing listener before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.ll_list_time = Utils.findRequiredViewAsType(source, R.id.ll_list_time, "field 'll_list_time'", FlowLayout.class);
        target.ll_list_type = Utils.findRequiredViewAsType(source, R.id.ll_list_type, "field 'll_list_type'", FlowLayout.class);
        target.ll_list_status = Utils.findRequiredViewAsType(source, R.id.ll_list_status, "field 'll_list_status'", FlowLayout.class);
        target.ll_list_confirm_status = Utils.findRequiredViewAsType(source, R.id.ll_list_confirm_status, "field 'll_list_confirm_status'", FlowLayout.class);

    }

    @Override
    public void unbind() {
        AlarmFilterTermActivity target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_r = null;
        target.ll_list_time = null;
        target.ll_list_type = null;
        target.ll_list_status = null;
        target.ll_list_confirm_status = null;
        // Removing the listener drops its reference to the activity.
        tvRClickView.setOnClickListener(null);
        tvRClickView = null;
        super.unbind();
    }
}
