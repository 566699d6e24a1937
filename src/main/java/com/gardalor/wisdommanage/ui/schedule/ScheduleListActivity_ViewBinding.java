/*
 * Connects ScheduleListActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the activity's field, and it wires tv_r, tv_date and btn_next to the
 * activity's onClick through debouncing listeners. The three clickable views are also kept here so
 * that unbind can detach their listeners. unbind then nulls every bound field and may be called
 * only once.
 */
package com.gardalor.wisdommanage.ui.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

/**
 * 排班列表页面初始化绑定控件类
 */
public class ScheduleListActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private ScheduleListActivity target;

  /**
   * Kept only so that unbind can remove the click listeners after the activity's fields have been
   * cleared.
   */
  private View tvRView;
  private View tvDateView;
  private View btnNextView;

  /**
   * Binds against the window's decor view, so ids are looked up across the whole activity window.
   */
  public ScheduleListActivity_ViewBinding(ScheduleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleListActivity_ViewBinding(final ScheduleListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // processed, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    target.rlNull = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rlNull'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_search_edt = Utils.findRequiredViewAsType(source, R.id.ll_search_edt, "field 'll_search_edt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleListActivity target = this.target;
    // A second unbind fails here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_r = null;
    target.tv_tip = null;
    target.tv_date = null;
    target.rv = null;
    target.ptrl = null;
    target.rlNull = null;
    target.et_search = null;
    target.btn_next = null;
    target.ll_search = null;
    target.ll_search_edt = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    tvRView.setOnClickListener(null);
    tvRView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // The base class then releases its own bindings.
    super.unbind();
  }
}
