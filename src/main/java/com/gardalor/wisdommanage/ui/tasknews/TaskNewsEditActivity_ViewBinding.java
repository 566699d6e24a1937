/*
 * Looks up the views of a TaskNewsEditActivity layout with ButterKnife's Utils, stores them in the
 * activity's fields, and sends clicks on thirteen of them to the activity's single onClick(View)
 * method. The constructor lets the superclass binding run first and then does its own lookups.
 * unbind works in reverse: it clears the activity's fields, detaches every listener set here, and
 * hands over to the superclass last. A required view that is missing or of the wrong type makes
 * the lookup throw, so the layout and the activity's fields must stay in step, and unbind may run
 * only once per binding.
 */
package com.gardalor.wisdommanage.ui.tasknews;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class TaskNewsEditActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private TaskNewsEditActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners. Four of
   * them (select, street, user, save) are not stored anywhere in the activity.
   */
  private View clickAreaView;
  private View clickCrmView;
  private View clickGoodsView;
  private View clickStartView;
  private View clickEndView;
  private View clickUnitView;
  private View clickSendView;
  private View clickResendView;
  private View clickReceiveView;
  private View clickSelectView;
  private View clickStreetView;
  private View clickUserView;
  private View clickSaveView;

  public TaskNewsEditActivity_ViewBinding(TaskNewsEditActivity target) {
    // Uses the window's decor view as the search root so any view in the activity's content can be
    // found. The content must already be inflated, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public TaskNewsEditActivity_ViewBinding(final TaskNewsEditActivity target, View source) {
    // The superclass binding runs before these lookups, so its views are bound first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent from the layout. The AsType variant also checks the view's class.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // also kept for listener removal. The description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    clickAreaView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then calls
    // doClick. doClick passes the clicked view to the activity, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crm, "field 'tv_crm' and method 'onClick'");
    target.tv_crm = Utils.castView(view, R.id.tv_crm, "field 'tv_crm'", TextView.class);
    clickCrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods, "field 'tv_goods' and method 'onClick'");
    target.tv_goods = Utils.castView(view, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    clickGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClick'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    clickStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
    target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
    clickEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get no listener, so unbind has nothing to detach for them.
    target.iv_street = Utils.findRequiredViewAsType(source, R.id.iv_street, "field 'iv_street'", ImageView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tv_street'", TextView.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.iv_unit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'iv_unit'", ImageView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.ll_select_receive = Utils.findRequiredViewAsType(source, R.id.ll_select_receive, "field 'll_select_receive'", LinearLayout.class);
    // The unit row is kept as a field, while the street and user rows further down are bound only
    // as click targets.
    view = Utils.findRequiredView(source, R.id.lay_unit, "field 'lay_unit' and method 'onClick'");
    target.lay_unit = Utils.castView(view, R.id.lay_unit, "field 'lay_unit'", LinearLayout.class);
    clickUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    clickSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tv_resend' and method 'onClick'");
    target.tv_resend = Utils.castView(view, R.id.tv_resend, "field 'tv_resend'", TextView.class);
    clickResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_btn_receive = Utils.findRequiredViewAsType(source, R.id.ll_btn_receive, "field 'll_btn_receive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'll_receive' and method 'onClick'");
    target.ll_receive = Utils.castView(view, R.id.ll_receive, "field 'll_receive'", LinearLayout.class);
    clickReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_receive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
    // Click-only binding: the view is not assigned to the activity, only remembered in its click
    // field.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onClick'");
    clickSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_street, "method 'onClick'");
    clickStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_user, "method 'onClick'");
    clickUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    clickSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything else, so a second
    // call hits the guard and throws instead of clearing fields twice.
    TaskNewsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field this binding set, so the activity no longer holds views of a
    // torn-down layout.
    target.v_title_color = null;
    target.et_name = null;
    target.ns_type = null;
    target.et_detail = null;
    target.tv_area = null;
    target.tv_crm = null;
    target.tv_goods = null;
    target.tv_start = null;
    target.tv_end = null;
    target.iv_street = null;
    target.tv_street = null;
    target.iv_user = null;
    target.tv_user = null;
    target.iv_unit = null;
    target.tv_unit = null;
    target.ll_select_receive = null;
    target.lay_unit = null;
    target.tv_select = null;
    target.ll_btn = null;
    target.tv_send = null;
    target.tv_resend = null;
    target.ll_btn_receive = null;
    target.ll_receive = null;
    target.tv_receive = null;
    target.ll_list = null;
    target.rv = null;
    target.ptrl = null;

    // Detaching listeners drops the anonymous listener objects, each of which holds a reference to
    // the activity.
    clickAreaView.setOnClickListener(null);
    clickAreaView = null;
    clickCrmView.setOnClickListener(null);
    clickCrmView = null;
    clickGoodsView.setOnClickListener(null);
    clickGoodsView = null;
    clickStartView.setOnClickListener(null);
    clickStartView = null;
    clickEndView.setOnClickListener(null);
    clickEndView = null;
    clickUnitView.setOnClickListener(null);
    clickUnitView = null;
    clickSendView.setOnClickListener(null);
    clickSendView = null;
    clickResendView.setOnClickListener(null);
    clickResendView = null;
    clickReceiveView.setOnClickListener(null);
    clickReceiveView = null;
    clickSelectView.setOnClickListener(null);
    clickSelectView = null;
    clickStreetView.setOnClickListener(null);
    clickStreetView = null;
    clickUserView.setOnClickListener(null);
    clickUserView = null;
    clickSaveView.setOnClickListener(null);
    clickSaveView = null;

    // Superclass cleanup runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
