/*
 * Looks up the seven title, tab and pager views of the contacts tab screen by id in the fragment's
 * root view, assigns them to its fields, and sets them back to null on unbind.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

public class ContactFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ContactFragment target;

  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    super(target, source);

    this.target = target;

    // v_title_color and iv_l are plain View fields, so they are found without a cast; the others
    // are cast to their declared classes. A missing id or a wrong type throws
    // IllegalStateException.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_l = Utils.findRequiredView(source, R.id.iv_l, "field 'iv_l'");
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.rlTitle = null;
    target.tv_title = null;
    target.iv_l = null;
    target.llContent = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The superclass unbind runs only after this class's own fields have been cleared.
    super.unbind();
  }
}
