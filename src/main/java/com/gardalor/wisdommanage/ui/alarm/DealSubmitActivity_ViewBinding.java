/*
 * Connects the alarm-handling form's views to fields of DealSubmitActivity and sends taps on seven
 * views to its single onClick method. The constructor looks up each view in the source view and
 * assigns it to the activity. For tappable views it also keeps a private reference and installs a
 * listener. unbind reverses this: it nulls every activity field, then clears and drops the seven
 * listeners. The super constructor and super.unbind bracket this work, so the base binding is set
 * up first and torn down last.
 */
package com.gardalor.wisdommanage.ui.alarm;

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

import org.apmem.tools.layouts.FlowLayout;

/**
 * Binds the alarm-handling form: the alarm summary, the danger/warning choice, the reason templates
 * and the media grid, and sends the listed taps to onClick.
 */
public class DealSubmitActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, which reads it to refuse a second call.
   */
  private DealSubmitActivity target;

  /**
   * These seven views are kept only so unbind can remove their click listeners. ll_danger,
   * ll_warning and iv_r are also assigned to activity fields. btn_ok, btn_next, tv_contact and
   * tv_help are not.
   */
  private View llDangerView;

  private View llWarningView;

  private View ivRView;

  private View btnOkView;

  private View btnNextView;

  private View tvContactView;

  private View tvHelpView;

  public DealSubmitActivity_ViewBinding(DealSubmitActivity target) {
    // Looks ids up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DealSubmitActivity_ViewBinding(final DealSubmitActivity target, View source) {
    // Runs before any lookup here, so the base binding is already done if a required view below is
    // missing and throws.
    super(target, source);

    this.target = target;

    // Each findRequired call throws if its id is missing from the source view or has another type.
    View view;
    // The quoted field name only labels the exception message when the lookup fails.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_danger = Utils.findRequiredViewAsType(source, R.id.iv_danger, "field 'iv_danger'", ImageView.class);
    target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
    // For a view that is both a field and a tap target, findRequiredView fetches it untyped and
    // castView checks its type. The same object then receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_danger, "field 'll_danger' and method 'onClick'");
    target.ll_danger = Utils.castView(view, R.id.ll_danger, "field 'll_danger'", LinearLayout.class);
    llDangerView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next main-thread frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view to the one onClick, which has to tell the seven
        // sources apart from that view.
        target.onClick(p0);
      }
    });
    target.iv_warning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'iv_warning'", ImageView.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_warning, "field 'll_warning' and method 'onClick'");
    target.ll_warning = Utils.castView(view, R.id.ll_warning, "field 'll_warning'", LinearLayout.class);
    llWarningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layNext = Utils.findRequiredViewAsType(source, R.id.lay_next, "field 'layNext'", LinearLayout.class);
    // The view with id ll_tempList must be a FlowLayout in the layout, or the type check throws.
    target.llTempList = Utils.findRequiredViewAsType(source, R.id.ll_tempList, "field 'llTempList'", FlowLayout.class);
    target.ll_types = Utils.findRequiredViewAsType(source, R.id.ll_types, "field 'll_types'", LinearLayout.class);
    target.tv_types = Utils.findRequiredViewAsType(source, R.id.tv_types, "field 'tv_types'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_opTitle = Utils.findRequiredViewAsType(source, R.id.tv_opTitle, "field 'tv_opTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_r, "field 'ivR' and method 'onClick'");
    target.ivR = Utils.castView(view, R.id.iv_r, "field 'ivR'", ImageView.class);
    ivRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_alarm_reason = Utils.findRequiredViewAsType(source, R.id.ll_alarm_reason, "field 'll_alarm_reason'", LinearLayout.class);
    // btn_ok, btn_next, tv_contact and tv_help are bound only for their taps. The activity holds
    // no field for them, so only the private references here reach them.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the activity's fields are still
    // nulled through the local.
    DealSubmitActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there needs a matching
    // line here, or the activity keeps holding the view after unbind.
    target.et_content = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_address = null;
    target.iv_danger = null;
    target.tv_danger = null;
    target.ll_danger = null;
    target.iv_warning = null;
    target.tv_warning = null;
    target.ll_warning = null;
    target.layNext = null;
    target.llTempList = null;
    target.ll_types = null;
    target.tv_types = null;
    target.gridview = null;
    target.tv_opTitle = null;
    target.ivR = null;
    target.ll_alarm_reason = null;

    // The saved views are used because the target's fields were nulled above; detaching the
    // listeners drops their references to the target.
    llDangerView.setOnClickListener(null);
    // Dropping the saved reference as well lets this binding object release the view.
    llDangerView = null;
    llWarningView.setOnClickListener(null);
    llWarningView = null;
    ivRView.setOnClickListener(null);
    ivRView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;

    // Called last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
