/*
 * Fills a menu group row holder's title text and flow-layout container from the row's inflated
 * view, and nulls both again on unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;

import org.apmem.tools.layouts.FlowLayout;

public class CustomerMenuActivity$MenuAdapter$MenuView_ViewBinding implements Unbinder {
  private CustomerMenuActivity.MenuAdapter.MenuView target;

  @UiThread
  public CustomerMenuActivity$MenuAdapter$MenuView_ViewBinding(
      CustomerMenuActivity.MenuAdapter.MenuView target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_menu = Utils.findRequiredViewAsType(source, R.id.fl_menu, "field 'fl_menu'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    CustomerMenuActivity.MenuAdapter.MenuView target = this.target;
    // A null target means this holder was already unbound, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.fl_menu = null;
  }
}
