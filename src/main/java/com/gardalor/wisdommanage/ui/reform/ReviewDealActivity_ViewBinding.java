/*
 * Binds ReviewDealActivity's view fields to views looked up by id in a source view, and routes
 * clicks on lay_error, lay_normal and btn_next to its onClick. The constructor fills the fields
 * and attaches the listeners. unbind nulls the fields, detaches the listeners and then calls the
 * superclass unbind, and a second unbind throws.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class ReviewDealActivity_ViewBinding extends AActivity_ViewBinding {
  private ReviewDealActivity target;

  private View view7f0901d2;

  private View view7f0901dd;

  private View view7f090083;

  public ReviewDealActivity_ViewBinding(ReviewDealActivity target) {
    // With no explicit source view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReviewDealActivity_ViewBinding(final ReviewDealActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The string argument describes the field in the error raised when the id is missing or the
    // view has another type.
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tv_r'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    // The three clickable views are kept in view7f0901d2, view7f0901dd and view7f090083 so that
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.lay_error, "field 'lay_error' and method 'onClick'");
    target.lay_error = Utils.castView(view, R.id.lay_error, "field 'lay_error'", LinearLayout.class);
    view7f0901d2 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before it forwards a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_normal, "field 'lay_normal' and method 'onClick'");
    target.lay_normal = Utils.castView(view, R.id.lay_normal, "field 'lay_normal'", LinearLayout.class);
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_unit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'll_unit'", LinearLayout.class);
    target.ns_unit = Utils.findRequiredViewAsType(source, R.id.ns_unit, "field 'ns_unit'", NiceSpinner.class);
    // btn_next has no field in the activity, so only its view and listener are kept.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewDealActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.et_content = null;
    target.gridview = null;
    target.iv_normal = null;
    target.tv_normal = null;
    target.iv_error = null;
    target.tv_error = null;
    target.lay_error = null;
    target.lay_normal = null;
    target.ll_unit = null;
    target.ns_unit = null;

    // Removing the listeners stops the views from holding the activity, which each anonymous
    // listener captures through target.
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;

    super.unbind();
  }
}
