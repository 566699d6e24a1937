/*
 * Binds HelloActivity's three view fields by id from a root view, which defaults to the window's
 * decor view, and clears them on unbind. Each lookup is required, so a missing id fails at bind
 * time instead of leaving a null field.
 */
package com.gardalor.wisdommanage.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;

public class HelloActivity_ViewBinding implements Unbinder {
  private HelloActivity target;

  public HelloActivity_ViewBinding(HelloActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelloActivity_ViewBinding(HelloActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.vTitleColor = Utils.findRequiredView(source, R.id.v_title_color, "field 'vTitleColor'");
    target.v_start = Utils.findRequiredView(source, R.id.v_start, "field 'v_start'");
  }

  @Override
  public void unbind() {
    HelloActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.vTitleColor = null;
    target.v_start = null;
  }
}
