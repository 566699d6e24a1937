/*
 * Looks up each view the detail screen needs in the given root view and stores it in the matching
 * field of the activity, then clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the root, so it must run after the activity's content view is
 * set. The superclass constructor runs before any lookup, and super.unbind() runs after the fields
 * are cleared. Each lookup passes a field description that Butterknife puts in its error message
 * if the id is missing or the view has another type.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class SafeDetailActivity_ViewBinding extends AActivity_ViewBinding {
  private SafeDetailActivity target;

  public SafeDetailActivity_ViewBinding(SafeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeDetailActivity_ViewBinding(SafeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // v_title_color is bound as a plain View with no type check, while every other field is cast
    // to the class given as the last argument.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_dealAddrName = Utils.findRequiredViewAsType(source, R.id.tv_dealAddrName, "field 'tv_dealAddrName'", TextView.class);
    target.tv_dealAddrDetail = Utils.findRequiredViewAsType(source, R.id.tv_dealAddrDetail, "field 'tv_dealAddrDetail'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_eventType = Utils.findRequiredViewAsType(source, R.id.tv_eventType, "field 'tv_eventType'", TextView.class);
    target.tv_dealContent = Utils.findRequiredViewAsType(source, R.id.tv_dealContent, "field 'tv_dealContent'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_dealInfo = Utils.findRequiredViewAsType(source, R.id.ll_dealInfo, "field 'll_dealInfo'", LinearLayout.class);
    target.tv_dealInfo = Utils.findRequiredViewAsType(source, R.id.tv_dealInfo, "field 'tv_dealInfo'", TextView.class);
    target.tv_dealMan = Utils.findRequiredViewAsType(source, R.id.tv_dealMan, "field 'tv_dealMan'", TextView.class);
    target.tv_dealDate = Utils.findRequiredViewAsType(source, R.id.tv_dealDate, "field 'tv_dealDate'", TextView.class);
    target.gridview_deal = Utils.findRequiredViewAsType(source, R.id.gridview_deal, "field 'gridview_deal'", GridView.class);
  }

  @Override
  public void unbind() {
    SafeDetailActivity target = this.target;
    // A second unbind fails here, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_title_color = null;
    target.ivR = null;
    target.ll_deal = null;
    target.tv_name = null;
    target.tv_dealAddrName = null;
    target.tv_dealAddrDetail = null;
    target.tv_date = null;
    target.tv_eventType = null;
    target.tv_dealContent = null;
    target.gridview = null;
    target.ll_dealInfo = null;
    target.tv_dealInfo = null;
    target.tv_dealMan = null;
    target.tv_dealDate = null;
    target.gridview_deal = null;

    super.unbind();
  }
}
