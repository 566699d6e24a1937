/*
 * Connects ExportActivity's annotated fields to views found under a source view and routes clicks
 * on six of them to its onClick. Each clickable view is also kept in a field so that unbind can
 * detach its listener. unbind nulls the activity's view fields as well and can run only once.
 */
package com.gardalor.wisdommanage.ui.home;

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

public class ExportActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private ExportActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View view7f090475;

  private View view7f0904a0;

  private View view7f090538;

  private View view7f0904c9;

  private View view7f090562;

  private View view7f090083;

  public ExportActivity_ViewBinding(ExportActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail at bind time if the layout lacks the id or the view has a different
    // type.
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    View view;
    // Each clickable view is found once, cast into its field, stored, and given a debouncing
    // listener that forwards to ExportActivity.onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view7f090475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_crmT = Utils.findRequiredViewAsType(source, R.id.tv_crmT, "field 'tv_crmT'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_crm, "field 'tv_crm' and method 'onClick'");
    target.tv_crm = Utils.castView(view, R.id.tv_crm, "field 'tv_crm'", TextView.class);
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_crm_r = Utils.findRequiredViewAsType(source, R.id.iv_crm_r, "field 'iv_crm_r'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view7f090538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
    target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
    view7f0904c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ns_checked = Utils.findRequiredViewAsType(source, R.id.ns_checked, "field 'ns_checked'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    view7f090562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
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
    ExportActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why ExportActivity's network callbacks check btn_next for null.
    target.ll_area = null;
    target.tv_area = null;
    target.tv_crmT = null;
    target.tv_crm = null;
    target.iv_crm_r = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.ns_checked = null;
    target.tv_user = null;
    target.et_email = null;
    target.btn_next = null;

    // Removing the listeners drops their captured reference to the activity.
    view7f090475.setOnClickListener(null);
    view7f090475 = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
    view7f090538.setOnClickListener(null);
    view7f090538 = null;
    view7f0904c9.setOnClickListener(null);
    view7f0904c9 = null;
    view7f090562.setOnClickListener(null);
    view7f090562 = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;

    // Parent bindings are released last.
    super.unbind();
  }
}
