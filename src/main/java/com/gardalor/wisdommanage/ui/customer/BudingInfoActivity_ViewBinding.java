/*
 * Connects BudingInfoActivity's fields and click handler to views in its layout. The constructor
 * looks up each required view by id in the source tree and casts it to the field's type. It
 * attaches a debouncing click listener to seven views: tv_r, tv_area, btn_save and the four
 * min/max plus/minus images. Every one of those listeners forwards the clicked view to
 * target.onClick. Those seven views are also kept here so unbind can detach their listeners.
 * unbind may run once; it clears the activity's fields and these references, then calls the base
 * unbind.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class BudingInfoActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already cleared".
   */
  private BudingInfoActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners.
   */
  private View tvRClickView;

  private View tvAreaClickView;

  private View btnSaveClickView;

  /**
   * These four image views have no activity field, so this binding holds the only references to
   * them.
   */
  private View ivLessMinClickView;

  private View ivAddMinClickView;

  private View ivLessMaxClickView;

  private View ivAddMaxClickView;

  public BudingInfoActivity_ViewBinding(BudingInfoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public BudingInfoActivity_ViewBinding(final BudingInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is found once as a plain View so the same instance can be cast into the field and
    // given the listener; the description names both uses for the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tvR' and method 'onClick'");
    target.tvR = Utils.castView(view, R.id.tv_r, "field 'tvR'", TextView.class);
    tvRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the single onClick sees which of the seven
        // views fired.
        target.onClick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    tvAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_min = Utils.findRequiredViewAsType(source, R.id.et_min, "field 'et_min'", EditText.class);
    target.et_max = Utils.findRequiredViewAsType(source, R.id.et_max, "field 'et_max'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click is bound here and no field is set; the view id is the only way onClick can
    // tell this image apart from the other three.
    view = Utils.findRequiredView(source, R.id.iv_less_min, "method 'onClick'");
    ivLessMinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_min, "method 'onClick'");
    ivAddMinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_less_max, "method 'onClick'");
    ivLessMaxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_max, "method 'onClick'");
    ivAddMaxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BudingInfoActivity target = this.target;
    // A second unbind fails here because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.ivL = null;
    target.tvTitle = null;
    target.tvR = null;
    target.llTitle = null;
    target.tv_area = null;
    target.ns_type = null;
    target.et_address = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_min = null;
    target.et_max = null;
    target.et_area = null;
    target.btn_save = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer reach it after unbind.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    tvAreaClickView.setOnClickListener(null);
    tvAreaClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    ivLessMinClickView.setOnClickListener(null);
    ivLessMinClickView = null;
    ivAddMinClickView.setOnClickListener(null);
    ivAddMinClickView = null;
    ivLessMaxClickView.setOnClickListener(null);
    ivLessMaxClickView = null;
    ivAddMaxClickView.setOnClickListener(null);
    ivAddMaxClickView = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
