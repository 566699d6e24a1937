/*
 * Binds six views from CheckActivity's layout to its fields after the base class has bound its own
 * views, and nulls them again in unbind. Each lookup throws IllegalStateException if an id is
 * missing or has the wrong type, so layout errors show up when binding.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class CheckActivity_ViewBinding extends AActivity_ViewBinding {
    private CheckActivity target;

    @UiThread
    public CheckActivity_ViewBinding(CheckActivity target) {
        // Uses the window's decor view as the search root for all ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckActivity_ViewBinding(CheckActivity target, View source) {
        // The base binding runs first, so base fields are set before this class sets the
        // activity's own fields.
        super(target, source);
        this.target = target;

        target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
        target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CheckActivity target = this.target;
        // A second unbind throws, because the first call sets target to null before it clears the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.v_title_color = null;
        target.ivL = null;
        target.rlTitle = null;
        target.llContent = null;
        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
