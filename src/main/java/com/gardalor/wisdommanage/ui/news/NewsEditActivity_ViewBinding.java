/*
 * Looks up the news edit screen's views in a source view tree, stores them in the activity's
 * fields, and routes the clicks of thirteen views to the activity's single onClick(View) method.
 * The constructor does all lookups and listener setup at once. unbind() later clears the same
 * fields and listeners, so the two must stay in step whenever a view is added or removed.
 * Clickable views are also kept in this object's own fields, because four of them (iv_less,
 * iv_add, tv_play, tv_send) have no field on the activity and their listeners could otherwise not
 * be removed.
 */
package com.gardalor.wisdommanage.ui.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class NewsEditActivity_ViewBinding extends AActivity_ViewBinding {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private NewsEditActivity target;

  /**
   * Views that carry a click listener, held so unbind() can detach each one; they are kept apart
   * from the activity fields because some clickable views have no activity field.
   */
  private View tvRView;
  private View ivImgView;
  private View layAutonomyView;
  private View layLinkView;
  private View llEditContentView;
  private View laySendAllView;
  private View laySendAppointView;
  private View llAppointView;
  private View tvSaveView;
  private View ivLessView;
  private View ivAddView;
  private View tvPlayView;
  private View tvSendView;

  /**
   * Uses the activity's decor view as the search root, so it only works once the activity's
   * content view is set; before that the required lookups below find nothing and fail.
   */
  public NewsEditActivity_ViewBinding(NewsEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups below search the passed source; the base binding handles its own views first
   * through super.
   */
  public NewsEditActivity_ViewBinding(final NewsEditActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout lacking any of these ids cannot be used with this binding.
    target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
    // findRequiredViewAsType also checks the view's class, failing if the view found for iv_l is
    // not an ImageView.
    target.ivL = Utils.findRequiredViewAsType(source, R.id.iv_l, "field 'ivL'", ImageView.class);
    View view;
    // A view that is both a field and a click target is fetched once untyped. It is then cast for
    // the field and also kept in tvRView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
    target.tv_r = Utils.castView(view, R.id.tv_r, "field 'tv_r'", TextView.class);
    tvRView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until it re-enables
    // itself on the next main-thread pass, so a quick double tap reaches onClick once. Every
    // listener here forwards the clicked view, so the activity must switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_short = Utils.findRequiredViewAsType(source, R.id.et_short, "field 'et_short'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    ivImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_autonomy, "field 'lay_autonomy' and method 'onClick'");
    target.lay_autonomy = Utils.castView(view, R.id.lay_autonomy, "field 'lay_autonomy'", LinearLayout.class);
    layAutonomyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_autonomy = Utils.findRequiredViewAsType(source, R.id.iv_autonomy, "field 'iv_autonomy'", ImageView.class);
    target.tv_autonomy = Utils.findRequiredViewAsType(source, R.id.tv_autonomy, "field 'tv_autonomy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_link, "field 'lay_link' and method 'onClick'");
    target.lay_link = Utils.castView(view, R.id.lay_link, "field 'lay_link'", LinearLayout.class);
    layLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_link = Utils.findRequiredViewAsType(source, R.id.iv_link, "field 'iv_link'", ImageView.class);
    target.tv_link = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tv_link'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_content, "field 'll_edit_content' and method 'onClick'");
    target.ll_edit_content = Utils.castView(view, R.id.ll_edit_content, "field 'll_edit_content'", LinearLayout.class);
    llEditContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_link = Utils.findRequiredViewAsType(source, R.id.ll_link, "field 'll_link'", LinearLayout.class);
    target.et_link = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'et_link'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lay_send_all, "field 'lay_send_all' and method 'onClick'");
    target.lay_send_all = Utils.castView(view, R.id.lay_send_all, "field 'lay_send_all'", LinearLayout.class);
    laySendAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_send_all = Utils.findRequiredViewAsType(source, R.id.iv_send_all, "field 'iv_send_all'", ImageView.class);
    target.tv_send_all = Utils.findRequiredViewAsType(source, R.id.tv_send_all, "field 'tv_send_all'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_send_appoint, "field 'lay_send_appoint' and method 'onClick'");
    target.lay_send_appoint = Utils.castView(view, R.id.lay_send_appoint, "field 'lay_send_appoint'", LinearLayout.class);
    laySendAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_send_appoint = Utils.findRequiredViewAsType(source, R.id.iv_send_appoint, "field 'iv_send_appoint'", ImageView.class);
    target.tv_send_appoint = Utils.findRequiredViewAsType(source, R.id.tv_send_appoint, "field 'tv_send_appoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_appoint, "field 'll_appoint' and method 'onClick'");
    target.ll_appoint = Utils.castView(view, R.id.ll_appoint, "field 'll_appoint'", LinearLayout.class);
    llAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_appoint = Utils.findRequiredViewAsType(source, R.id.tv_appoint, "field 'tv_appoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are click targets only, with no activity field, so the fields of this
    // binding are their only reference here.
    view = Utils.findRequiredView(source, R.id.iv_less, "method 'onClick'");
    ivLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onClick'");
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check reject a repeated unbind before
    // anything else is touched.
    NewsEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree; any use of these fields in
    // the activity after unbind sees null.
    target.v_title_color = null;
    target.ivL = null;
    target.tv_r = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.ns_type = null;
    target.et_name = null;
    target.et_short = null;
    target.et_detail = null;
    target.iv_img = null;
    target.lay_autonomy = null;
    target.iv_autonomy = null;
    target.tv_autonomy = null;
    target.lay_link = null;
    target.iv_link = null;
    target.tv_link = null;
    target.ll_edit_content = null;
    target.ll_link = null;
    target.et_link = null;
    target.lay_send_all = null;
    target.iv_send_all = null;
    target.tv_send_all = null;
    target.lay_send_appoint = null;
    target.iv_send_appoint = null;
    target.tv_send_appoint = null;
    target.ll_appoint = null;
    target.tv_appoint = null;
    target.tv_save = null;

    // Listeners are removed through the views saved by the constructor. Each anonymous listener
    // captures the activity, so leaving them attached would keep the activity reachable from the
    // views.
    tvRView.setOnClickListener(null);
    tvRView = null;
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    layAutonomyView.setOnClickListener(null);
    layAutonomyView = null;
    layLinkView.setOnClickListener(null);
    layLinkView = null;
    llEditContentView.setOnClickListener(null);
    llEditContentView = null;
    laySendAllView.setOnClickListener(null);
    laySendAllView = null;
    laySendAppointView.setOnClickListener(null);
    laySendAppointView = null;
    llAppointView.setOnClickListener(null);
    llAppointView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivLessView.setOnClickListener(null);
    ivLessView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
