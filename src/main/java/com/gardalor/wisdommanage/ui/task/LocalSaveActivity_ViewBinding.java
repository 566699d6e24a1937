/*
 * Connects LocalSaveActivity's fields and its click handler to the layout through ButterKnife.
 * Seven views are assigned to fields. The next button and the normal and abnormal rows each get a
 * listener that forwards to target.onClick, which branches on the view id. Those three views are
 * kept in fields so that unbind can detach their listeners after nulling the bound fields.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class LocalSaveActivity_ViewBinding extends AActivity_ViewBinding {
  private LocalSaveActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the two
   * fields below.
   */
  private View view7f090083;

  private View view7f0901dd;

  private View view7f0901d2;

  @UiThread
  public LocalSaveActivity_ViewBinding(LocalSaveActivity target) {
    // The decor view is searched, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalSaveActivity_ViewBinding(final LocalSaveActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
    target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
    target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    // findRequiredView throws if the id is missing, and the message names onClick because this
    // view backs a method rather than a field.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    view7f090083 = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the previous one has been
    // handled, so a fast double tap on next does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_normal, "method 'onClick'");
    view7f0901dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_error, "method 'onClick'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalSaveActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sn = null;
    target.iv_normal = null;
    target.tv_normal = null;
    target.iv_error = null;
    target.tv_error = null;
    target.et_content = null;
    target.gridview = null;

    // Detaching the listeners stops a later tap from reaching onClick on an activity whose view
    // fields are now null.
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f0901dd.setOnClickListener(null);
    view7f0901dd = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;

    super.unbind();
  }
}
