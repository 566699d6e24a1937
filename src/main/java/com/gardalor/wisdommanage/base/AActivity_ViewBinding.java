package com.gardalor.wisdommanage.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * ButterKnife constructs this for AActivity, and for any subclass that has no binding of its own.
 * It binds nothing: the subclass bindings bind their own title views, since layouts differ.
 */
public class AActivity_ViewBinding implements Unbinder {
  private AActivity target;

  @UiThread
  public AActivity_ViewBinding(AActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Subclass bindings call this last; a second unbind throws, and AActivity.onDestroy catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
