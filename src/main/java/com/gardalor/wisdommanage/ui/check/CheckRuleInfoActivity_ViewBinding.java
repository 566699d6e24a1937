/*
 * Binds CheckRuleInfoActivity's name, date and item-list views into its fields and clears them
 * again on unbind. This screen has no click bindings.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckRuleInfoActivity_ViewBinding extends AActivity_ViewBinding {
    private CheckRuleInfoActivity target;

    public CheckRuleInfoActivity_ViewBinding(CheckRuleInfoActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CheckRuleInfoActivity_ViewBinding(final CheckRuleInfoActivity target, View source) {
        super(target, source);
        this.target = target;


        target.tv_name =Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_date =Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        // Each required lookup fails, naming the quoted field, if the view is missing or has
        // another type.
        target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        CheckRuleInfoActivity target = this.target;
        // Calling unbind twice throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tv_name=null;
        target.tv_date=null;
        target.ll_list = null;




        super.unbind();
    }
}
