/*
 * Connects CheckRuleAddActivity's views and click handlers to the activity. Three views go into
 * its fields, and clicks on the save text and the add-item button both go to its single onClick,
 * which tells them apart by view id. unbind reverses all of this.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckRuleAddActivity_ViewBinding extends AActivity_ViewBinding {
    private CheckRuleAddActivity target;
    /**
     * The clicked views are kept here so that unbind can detach their listeners.
     */
    private View viewTvR;
    private View viewTvAddRule;

    public CheckRuleAddActivity_ViewBinding(CheckRuleAddActivity target) {
        // Without an explicit root, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CheckRuleAddActivity_ViewBinding(final CheckRuleAddActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
        viewTvR = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_name =Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        // The add-item button has no field of its own. It is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_addRule, "method 'onClick'");
        viewTvAddRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CheckRuleAddActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_r = null;
        target.et_name=null;
        target.ll_list = null;

        viewTvR.setOnClickListener(null);
        viewTvR = null;

        viewTvAddRule.setOnClickListener(null);
        viewTvAddRule = null;

        super.unbind();
    }
}
