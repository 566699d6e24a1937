/*
 * Binds DealAlarmActivity's title, content, tab and pager fields to their layout views, and clears
 * them on unbind. The constructor runs the base class binding before looking up these five ids.
 * unbind clears them before handing off to the base class.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class DealAlarmActivity_ViewBinding extends AActivity_ViewBinding {
    private DealAlarmActivity target;

    /**
     * Looks up the views under the activity window's decor view.
     */
    public DealAlarmActivity_ViewBinding(DealAlarmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DealAlarmActivity_ViewBinding(DealAlarmActivity target, View source) {
        super(target, source);

        this.target = target;

        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        DealAlarmActivity target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivL = null;
        target.rlTitle = null;
        target.llContent = null;
        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
