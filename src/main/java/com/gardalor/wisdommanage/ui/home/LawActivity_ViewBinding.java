/*
 * Binds LawActivity's tabLayout and viewPager from a root view, which the one-argument constructor
 * takes from the window's decor view; a missing or mistyped view fails the lookup. unbind clears
 * both fields before the base binding releases its own, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class LawActivity_ViewBinding extends AActivity_ViewBinding {
  private LawActivity target;

  public LawActivity_ViewBinding(LawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LawActivity_ViewBinding(LawActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
