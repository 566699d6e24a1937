/*
 * Connects TaskDetailActivity's annotated fields to views found under a root view, and routes taps
 * on the scan icon, help text and both tabs to its onClick. The constructor looks up each required
 * view by id and casts it to the field's type. It also keeps the four clickable views so that
 * unbind can detach their listeners. unbind clears every field and listener and then the base
 * class's bindings; calling it a second time throws IllegalStateException.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class TaskDetailActivity_ViewBinding extends AActivity_ViewBinding {
  private TaskDetailActivity target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the other three View
   * fields below.
   */
  private View ivRView;

  private View tvHelpView;

  private View layTypeView;

  private View layCustomerView;

  /**
   * Binds against the activity window's decor view, so the activity's layout has to be in place
   * before this runs.
   */
  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found as a plain View, cast into the field, kept for
    // unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    ivRView = view;
    // DebouncingOnClickListener drops taps that arrive right after one it has already passed on,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and it names the field in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_startTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tv_startTime'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onClick'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_userName = Utils.findRequiredViewAsType(source, R.id.ll_userName, "field 'll_userName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_type, "field 'lay_type' and method 'onClick'");
    target.lay_type = Utils.castView(view, R.id.lay_type, "field 'lay_type'", LinearLayout.class);
    layTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'lay_customer' and method 'onClick'");
    target.lay_customer = Utils.castView(view, R.id.lay_customer, "field 'lay_customer'", LinearLayout.class);
    layCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    // The field is a plain View, so no cast is needed.
    target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    // target also serves as the bound flag: it becomes null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivR = null;
    target.tv_name = null;
    target.tv_startTime = null;
    target.tv_date = null;
    target.tv_num = null;
    target.tv_address = null;
    target.tv_icon = null;
    target.tv_help = null;
    target.rv = null;
    target.ptrl = null;
    target.ll_null = null;
    target.ll_userName = null;
    target.lay_type = null;
    target.lay_customer = null;
    target.tv_type = null;
    target.tv_userName = null;
    target.tv_customer = null;
    target.v_icon = null;

    // Removing the listeners drops the inner classes that hold references to the activity.
    ivRView.setOnClickListener(null);
    ivRView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
    layTypeView.setOnClickListener(null);
    layTypeView = null;
    layCustomerView.setOnClickListener(null);
    layCustomerView = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
