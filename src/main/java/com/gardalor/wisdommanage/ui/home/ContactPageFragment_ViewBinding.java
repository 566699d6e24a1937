/*
 * Looks up the six views of the contact page by id in the fragment's root view, assigns them to
 * its fields, and sets them back to null on unbind.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;
import com.gardalor.wisdommanage.view.sidebar.SideBar;

public class ContactPageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ContactPageFragment target;

  public ContactPageFragment_ViewBinding(ContactPageFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so the shared layout must contain all six.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.contacts_list = Utils.findRequiredViewAsType(source, R.id.contacts_list, "field 'contacts_list'", ListView.class);
    target.indexbar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexbar'", SideBar.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
    // The field frameLayout is bound to the id frameLayout_contact, so the two names differ.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_contact, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ContactPageFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.et_search = null;
    target.contacts_list = null;
    target.indexbar = null;
    target.rl_null = null;
    target.frameLayout = null;

    // The superclass unbind runs only after this class's own fields have been cleared.
    super.unbind();
  }
}
