/*
 * Attaches the tv_user TextView of an area-picker row holder to its tvUser field, and detaches it
 * again in unbind.
 */
package com.gardalor.wisdommanage.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;

public class LoginActivity$AreaAdapter$LoginView_ViewBinding implements Unbinder {
  private LoginActivity.AreaAdapter.LoginView target;

  public LoginActivity$AreaAdapter$LoginView_ViewBinding(LoginActivity.AreaAdapter.LoginView target,
      View source) {
    this.target = target;

    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity.AreaAdapter.LoginView target = this.target;
    // Nulling target before the field is cleared makes a second unbind call fail here, not pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
  }
}
