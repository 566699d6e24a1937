/*
 * Connects the fields of AlarmDataChartsEleActivity to the views in its layout and sends clicks on
 * sixteen of them to the activity's onClick. The constructor looks up each view by id under the
 * given root and casts it to the field's type before storing it. For each clickable view it also
 * keeps the untyped View in a private field and attaches a debouncing listener. unbind reverses
 * this: it nulls every activity field, removes and drops each kept view's listener, and then lets
 * the base binding release its own part. The base constructor runs first and the base unbind runs
 * last, so the base class binds before this class and clears after it.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.LineChartView;

import org.apmem.tools.layouts.FlowLayout;

public class AlarmDataChartsEleActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private AlarmDataChartsEleActivity target;

  /**
   * Kept so that unbind can remove the listener set on iv_more; each of the other ...View fields
   * below does the same for its own clickable view.
   */
  private View ivMoreView;

  private View tvTView;

  private View tvLeView;

  private View tvEView;

  private View tvVView;

  private View tvHzView;

  private View tvXView;

  private View tvPView;

  private View tvKwView;

  private View tvKvView;

  private View tvKvaView;

  private View tvKwhView;

  private View tvKvhView;

  private View tvKvahView;

  private View tv3epView;

  private View tv3vpView;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's content.
   */
  public AlarmDataChartsEleActivity_ViewBinding(AlarmDataChartsEleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose subtree is searched. findRequiredView throws IllegalStateException
   * with the quoted field description when an id is missing. The AsType and castView forms also
   * throw when the view has a different class, so a layout change that drops or retypes one of
   * these views fails here and not later with a NullPointerException.
   */
  public AlarmDataChartsEleActivity_ViewBinding(final AlarmDataChartsEleActivity target,
      View source) {
    // The base binding is set up before this class touches target.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each clickable view; it holds the untyped View so the same
    // object can be cast into the field and also stored for removing the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tv_typeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tv_typeName'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. All sixteen listeners call the same
    // target.onClick, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is found by the id chart but stored in lineChart; the quoted text names the field,
    // not the id.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'lineChart'", LineChartView.class);
    target.tv_valueT = Utils.findRequiredViewAsType(source, R.id.tv_valueT, "field 'tv_valueT'", TextView.class);
    target.tv_valueT1 = Utils.findRequiredViewAsType(source, R.id.tv_valueT1, "field 'tv_valueT1'", TextView.class);
    target.tv_valueT2 = Utils.findRequiredViewAsType(source, R.id.tv_valueT2, "field 'tv_valueT2'", TextView.class);
    target.tv_valueT3 = Utils.findRequiredViewAsType(source, R.id.tv_valueT3, "field 'tv_valueT3'", TextView.class);
    target.tv_valueT4 = Utils.findRequiredViewAsType(source, R.id.tv_valueT4, "field 'tv_valueT4'", TextView.class);
    target.tv_valueT5 = Utils.findRequiredViewAsType(source, R.id.tv_valueT5, "field 'tv_valueT5'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_value1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tv_value1'", TextView.class);
    target.tv_value2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tv_value2'", TextView.class);
    target.tv_value3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tv_value3'", TextView.class);
    target.tv_value4 = Utils.findRequiredViewAsType(source, R.id.tv_value4, "field 'tv_value4'", TextView.class);
    target.tv_value5 = Utils.findRequiredViewAsType(source, R.id.tv_value5, "field 'tv_value5'", TextView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    target.ll_values = Utils.findRequiredViewAsType(source, R.id.ll_values, "field 'll_values'", LinearLayout.class);
    target.ll_value = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'll_value'", LinearLayout.class);
    target.ll_value1 = Utils.findRequiredViewAsType(source, R.id.ll_value1, "field 'll_value1'", LinearLayout.class);
    target.ll_value2 = Utils.findRequiredViewAsType(source, R.id.ll_value2, "field 'll_value2'", LinearLayout.class);
    target.ll_value3 = Utils.findRequiredViewAsType(source, R.id.ll_value3, "field 'll_value3'", LinearLayout.class);
    target.ll_value4 = Utils.findRequiredViewAsType(source, R.id.ll_value4, "field 'll_value4'", LinearLayout.class);
    target.ll_value5 = Utils.findRequiredViewAsType(source, R.id.ll_value5, "field 'll_value5'", LinearLayout.class);
    // v_line is kept as a plain View, so no type check is done for it.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // From here on each block repeats the iv_more pattern: find the view, cast it to TextView,
    // keep the untyped view and attach a debouncing listener that forwards to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_t, "field 'tv_t' and method 'onClick'");
    target.tv_t = Utils.castView(view, R.id.tv_t, "field 'tv_t'", TextView.class);
    tvTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_le, "field 'tv_le' and method 'onClick'");
    target.tv_le = Utils.castView(view, R.id.tv_le, "field 'tv_le'", TextView.class);
    tvLeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e, "field 'tv_e' and method 'onClick'");
    target.tv_e = Utils.castView(view, R.id.tv_e, "field 'tv_e'", TextView.class);
    tvEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_v, "field 'tv_v' and method 'onClick'");
    target.tv_v = Utils.castView(view, R.id.tv_v, "field 'tv_v'", TextView.class);
    tvVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hz, "field 'tv_hz' and method 'onClick'");
    target.tv_hz = Utils.castView(view, R.id.tv_hz, "field 'tv_hz'", TextView.class);
    tvHzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_x, "field 'tv_x' and method 'onClick'");
    target.tv_x = Utils.castView(view, R.id.tv_x, "field 'tv_x'", TextView.class);
    tvXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_p, "field 'tv_p' and method 'onClick'");
    target.tv_p = Utils.castView(view, R.id.tv_p, "field 'tv_p'", TextView.class);
    tvPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kw, "field 'tv_kw' and method 'onClick'");
    target.tv_kw = Utils.castView(view, R.id.tv_kw, "field 'tv_kw'", TextView.class);
    tvKwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kv, "field 'tv_kv' and method 'onClick'");
    target.tv_kv = Utils.castView(view, R.id.tv_kv, "field 'tv_kv'", TextView.class);
    tvKvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kva, "field 'tv_kva' and method 'onClick'");
    target.tv_kva = Utils.castView(view, R.id.tv_kva, "field 'tv_kva'", TextView.class);
    tvKvaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kwh, "field 'tv_kwh' and method 'onClick'");
    target.tv_kwh = Utils.castView(view, R.id.tv_kwh, "field 'tv_kwh'", TextView.class);
    tvKwhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kvh, "field 'tv_kvh' and method 'onClick'");
    target.tv_kvh = Utils.castView(view, R.id.tv_kvh, "field 'tv_kvh'", TextView.class);
    tvKvhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kvah, "field 'tv_kvah' and method 'onClick'");
    target.tv_kvah = Utils.castView(view, R.id.tv_kvah, "field 'tv_kvah'", TextView.class);
    tvKvahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3ep, "field 'tv_3ep' and method 'onClick'");
    target.tv_3ep = Utils.castView(view, R.id.tv_3ep, "field 'tv_3ep'", TextView.class);
    tv3epView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last clickable view. Adding another one needs a new field, a block like this one and
    // matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.tv_3vp, "field 'tv_3vp' and method 'onClick'");
    target.tv_3vp = Utils.castView(view, R.id.tv_3vp, "field 'tv_3vp'", TextView.class);
    tv3vpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of unbind use it once
    // this.target is null, and that null is what marks the binding as released.
    AlarmDataChartsEleActivity target = this.target;
    // A second unbind call therefore throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the views be collected even if the activity object outlives its
    // layout; activity code that runs after unbind will see nulls here.
    target.tvTitle = null;
    target.llTitle = null;
    target.tv_typeName = null;
    target.tv_location = null;
    target.ll_tab = null;
    target.iv_more = null;
    target.lineChart = null;
    target.tv_valueT = null;
    target.tv_valueT1 = null;
    target.tv_valueT2 = null;
    target.tv_valueT3 = null;
    target.tv_valueT4 = null;
    target.tv_valueT5 = null;
    target.tv_value = null;
    target.tv_value1 = null;
    target.tv_value2 = null;
    target.tv_value3 = null;
    target.tv_value4 = null;
    target.tv_value5 = null;
    target.ll_null = null;
    target.ll_values = null;
    target.ll_value = null;
    target.ll_value1 = null;
    target.ll_value2 = null;
    target.ll_value3 = null;
    target.ll_value4 = null;
    target.ll_value5 = null;
    target.v_line = null;
    target.tv_t = null;
    target.tv_le = null;
    target.tv_e = null;
    target.tv_v = null;
    target.tv_hz = null;
    target.tv_x = null;
    target.tv_p = null;
    target.tv_kw = null;
    target.tv_kv = null;
    target.tv_kva = null;
    target.tv_kwh = null;
    target.tv_kvh = null;
    target.tv_kvah = null;
    target.tv_3ep = null;
    target.tv_3vp = null;

    // Each listener is removed before its reference is dropped, so a view that stays attached no
    // longer calls back into the activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvTView.setOnClickListener(null);
    tvTView = null;
    tvLeView.setOnClickListener(null);
    tvLeView = null;
    tvEView.setOnClickListener(null);
    tvEView = null;
    tvVView.setOnClickListener(null);
    tvVView = null;
    tvHzView.setOnClickListener(null);
    tvHzView = null;
    tvXView.setOnClickListener(null);
    tvXView = null;
    tvPView.setOnClickListener(null);
    tvPView = null;
    tvKwView.setOnClickListener(null);
    tvKwView = null;
    tvKvView.setOnClickListener(null);
    tvKvView = null;
    tvKvaView.setOnClickListener(null);
    tvKvaView = null;
    tvKwhView.setOnClickListener(null);
    tvKwhView = null;
    tvKvhView.setOnClickListener(null);
    tvKvhView = null;
    tvKvahView.setOnClickListener(null);
    tvKvahView = null;
    tv3epView.setOnClickListener(null);
    tv3epView = null;
    tv3vpView.setOnClickListener(null);
    tv3vpView = null;

    // The base binding is released last, the reverse of the constructor's order.
    super.unbind();
  }
}
