/*
 * Binds UploadLicenseActivity's view fields by resource id under a root view and routes clicks on
 * the save text and the license image to target.onClick. unbind() clears every field and listener
 * and allows only one call per binding.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class UploadLicenseActivity_ViewBinding extends AActivity_ViewBinding {
  private UploadLicenseActivity target;

  private View tvRClickView;
  private View iv_img1ClickView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public UploadLicenseActivity_ViewBinding(UploadLicenseActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public UploadLicenseActivity_ViewBinding(UploadLicenseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    View view;
    // The view is looked up once and then cast, so the same instance gets both the field and the
    // listener. DebouncingOnClickListener drops rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_img1, "field 'iv_img1' and method 'onClick'");
    target.iv_img1 = Utils.castView(view, R.id.iv_img1, "field 'iv_img1'", ImageView.class);
    iv_img1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_date = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'et_date'", EditText.class);
  }

  @Override
  public void unbind() {
    UploadLicenseActivity target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.ivL = null;
    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.iv_img1 = null;
    target.et_name = null;
    target.et_num = null;
    target.et_code = null;
    target.et_company = null;
    target.et_address = null;
    target.et_date = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    tvRClickView.setOnClickListener(null);
    tvRClickView = null;
    iv_img1ClickView.setOnClickListener(null);
    iv_img1ClickView = null;

    super.unbind();
  }
}
