/*
 * Binds LoginActivity's fields to views in its layout and wires five clickable views (tv_area,
 * btn_login, tv_forget, iv_user_list, iv_area_list) to its single onClick method, which must tell
 * them apart by view id. The remaining views, including three RecyclerViews and a SmoothCheckBox,
 * are only assigned. unbind() throws on a second call, nulls every field, detaches the five
 * listeners, and then lets the base class release its own bindings. Each clickable view is also
 * stored here so its listener can be cleared later.
 */
package com.gardalor.wisdommanage.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;
import com.gardalor.wisdommanage.view.checkbox.SmoothCheckBox;

public class LoginActivity_ViewBinding extends AActivity_ViewBinding {
  private LoginActivity target;

  /**
   * There is one field per clickable view: view2131296303 holds tv_area, view2131296299 tv_forget,
   * view2131296317 btn_login, view2131296639 iv_user_list and view2131296458 iv_area_list. Their
   * declaration order differs from the order the constructor assigns them.
   */
  private View view2131296303;

  private View view2131296299;

  private View view2131296317;

  private View view2131296639;

  private View view2131296458;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Base bindings are made first, and this constructor fills only LoginActivity's own fields.
    super(target, source);

    this.target = target;

    View view;
    // For each clickable view the id is looked up once, cast for the field, and reused for the
    // listener, so the field and the listener always refer to the same object.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The et_pass id is stored in edPass here, although ForgetActivity keeps the same id in a
    // field named etPass.
    target.edPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'edPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_list, "field 'ivUserList' and method 'onClick'");
    target.ivUserList = Utils.castView(view, R.id.iv_user_list, "field 'ivUserList'", ImageView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_list, "field 'ivAreaList' and method 'onClick'");
    target.ivAreaList = Utils.castView(view, R.id.iv_area_list, "field 'ivAreaList'", ImageView.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_area = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'll_area'", LinearLayout.class);
    // findRequiredViewAsType also throws when the id exists but the view is not the requested
    // class, for example if rv_city were not a RecyclerView.
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    target.rv_area = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rv_area'", RecyclerView.class);
    target.ll_acount = Utils.findRequiredViewAsType(source, R.id.ll_acount, "field 'll_acount'", LinearLayout.class);
    target.rv_acount = Utils.findRequiredViewAsType(source, R.id.rv_acount, "field 'rv_acount'", RecyclerView.class);
    target.tvTiaokuan = Utils.findRequiredViewAsType(source, R.id.tv_tiaokuan, "field 'tvTiaokuan'", TextView.class);
    // ck_agree must be the project's SmoothCheckBox in the layout, or the type check throws.
    target.ck_agree = Utils.findRequiredViewAsType(source, R.id.ck_agree, "field 'ck_agree'", SmoothCheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of proceeding with a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area = null;
    target.etPhone = null;
    target.edPass = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.activityLogin = null;
    target.ivUserList = null;
    target.ivAreaList = null;
    target.ll_area = null;
    target.rv_city = null;
    target.rv_area = null;
    target.ll_acount = null;
    target.rv_acount = null;
    target.tvTiaokuan = null;
    target.ck_agree = null;

    // Listeners are removed through the references stored in this object, because the activity's
    // fields were already nulled above.
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
