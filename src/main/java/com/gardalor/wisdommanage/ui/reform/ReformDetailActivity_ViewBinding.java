/*
 * Binds the image, WebView and two action views of a ReformDetailActivity into its fields and
 * sends clicks on the two action views to the activity's onClick. The constructor finds each view
 * by id under a root view and casts it to the field's type. The clickable views are kept here so
 * that unbind, which can be called only once, can clear their listeners along with the fields.
 */
package com.gardalor.wisdommanage.ui.reform;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class ReformDetailActivity_ViewBinding extends AActivity_ViewBinding {
  private ReformDetailActivity target;

  /**
   * Stored only so unbind can remove this view's click listener.
   */
  private View view7f0904ab;

  private View view7f090524;

  public ReformDetailActivity_ViewBinding(ReformDetailActivity target) {
    // The activity window's decor view is the lookup root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ReformDetailActivity_ViewBinding(final ReformDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivR = Utils.findRequiredViewAsType(source, R.id.iv_r, "field 'ivR'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // Bound both as the tv_deal field and as a click source; a missing view throws an exception
    // naming both.
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tv_deal' and method 'onClick'");
    target.tv_deal = Utils.castView(view, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    view7f0904ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review, "field 'tv_review' and method 'onClick'");
    target.tv_review = Utils.castView(view, R.id.tv_review, "field 'tv_review'", TextView.class);
    view7f090524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReformDetailActivity target = this.target;
    // A repeated unbind throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivR = null;
    target.webview = null;
    target.tv_deal = null;
    target.tv_review = null;

    view7f0904ab.setOnClickListener(null);
    view7f0904ab = null;
    view7f090524.setOnClickListener(null);
    view7f090524 = null;

    super.unbind();
  }
}
