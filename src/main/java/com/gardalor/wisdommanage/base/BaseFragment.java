/*
 * Base class for the app's fragments. It inflates the layout a subclass names, binds the shared
 * title bar views, and then calls findViews followed by configViews once the view exists. The
 * stored access token is reread from shared preferences into access_token at view creation, on
 * resume and on each show or hide, so subclasses read a current value. Loading dialogs and toasts
 * come in two styles, chosen by AppConfig.dialogNewVersion. Each dialog, and the new-style toast,
 * is held in one field that later calls reuse or replace. reLogin wipes the saved login values and
 * opens LoginActivity.
 */
package com.gardalor.wisdommanage.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mumu.dialog.MMLoading;
import com.mumu.dialog.MMToast;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.MyToast;
import com.gardalor.wisdommanage.utils.Tools;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroy; unbinding clears llTitle and tvTitle.
     */
    Unbinder unbinder;
    private ProgressDialog progressDialog;
    /**
     * Holds the string "null", not Java null, when no token is stored. This matches the default
     * passed to MySharedPreference.get and the value reLogin saves.
     */
    public String access_token = "null";
    /**
     * Set by hideSoftInput to the negation of what hideSoftInputFromWindow returned.
     */
    boolean isShowKeyBoard;
    /**
     * Every layout returned by getLayoutId must contain ll_title and tv_title, because the binding
     * looks them up as required views.
     */
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MMToast mmToast;
    private MMLoading mmLoading;

    abstract protected int getLayoutId();

    /**
     * Called from onViewCreated before configViews, after the views are bound and getView is
     * non-null.
     */
    abstract protected void findViews();

    abstract protected void configViews();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding a fragment through a transaction does not call onResume, so the token
        // is reread here as well.
        access_token= MySharedPreference.get("access_token","null",getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        access_token= MySharedPreference.get("access_token","null",getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        access_token= MySharedPreference.get("access_token","null",getContext());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        access_token= MySharedPreference.get("access_token","null",getContext());
        findViews();
        configViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mmLoading != null && mmLoading.isShowing()) {
            mmLoading.dismiss();
        }
        // unbind throws IllegalStateException on a second call, so this guard and the catch keep
        // onDestroy from failing.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            try {
                unbinder.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Valid only once onCreateView has returned, since getView is null before that and after the
     * view is destroyed.
     */
    protected <T extends View> T findById(int id) {
        return getView().findViewById(id);
    }

    public void showProgressDialog() {
        if (AppConfig.dialogNewVersion) {
            showLoading();
        } else {
            // A dialog is created only when none is held. A second call while one is showing is
            // ignored, message included, until dismissProgressDialog clears the field.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage("加载中...");
                progressDialog.show();
            }
        }
    }

    public void showProgressDialog(String msg) {
        if (AppConfig.dialogNewVersion) {
            showLoading(msg);
        } else {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(msg);
                progressDialog.show();
            }
        }
    }

    public void setTitle(String title) {
        llTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_title));
        tvTitle.setText(title);
    }

    public void showToast(String msg) {
        MyToast.makeText(getActivity(), msg);
    }

    public void hideSoftInput() {
        // Acts only when the activity has a focused view attached to a window; otherwise
        // isShowKeyBoard is left as it is.
        if ((getActivity().getCurrentFocus() != null) && getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null) {
                isShowKeyBoard = !mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public void dismissProgressDialog() {
        if (AppConfig.dialogNewVersion) {
            hideLoading();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * 授权过期重新登录
     */
    public void reLogin() {
        try {
            // Each login value is overwritten with the string "null", the same sentinel used as
            // the default when access_token is read.
            MySharedPreference.save("access_token", "null", getContext());
            MySharedPreference.save("refresh_token", "null", getContext());
            MySharedPreference.save("token_type", "null", getContext());
            MySharedPreference.save("expires_in", "null", getContext());
            MySharedPreference.save("username", "null", getContext());
            MySharedPreference.save("userphone", "null", getContext());
            MySharedPreference.save("company", "null", getContext());
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The request code is NOT_AUTH_CODE, and the hosting activity is then finished. Any
            // exception, such as the fragment having no activity, is printed and swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivityForResult(intent, CommonConstant.NOT_AUTH_CODE);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading() {
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(getContext()).setMessage("加载中...").setCancelable(false).setCancelOutside(false).create();
        } else {
            // Any loading dialog already held is dismissed and replaced, so at most one from this
            // fragment is on screen and the newest message wins.
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(getContext()).setMessage("加载中...").setCancelable(false).setCancelOutside(false).create();
        }
        mmLoading.show();
    }

    protected void showLoading(String msg) {
        if (mmLoading == null) {
            mmLoading = new MMLoading.Builder(getContext()).setMessage(msg).setCancelable(false).setCancelOutside(false).create();
        } else {
            mmLoading.dismiss();
            mmLoading = new MMLoading.Builder(getContext()).setMessage(msg).setCancelable(false).setCancelOutside(false).create();
        }
        mmLoading.show();
    }

    protected void hideLoading() {
        if (mmLoading != null && mmLoading.isShowing()) {
            // When the activity is gone or finishing, the dialog is not dismissed here; onDestroy
            // dismisses it later if it is still showing.
            if (isValidActivity()) {
                mmLoading.dismiss();
            }
        }
    }

    protected boolean isValidActivity() {
        // True only while the activity is neither destroyed, as judged by Tools.isDestory, nor
        // finishing.
        return !Tools.isDestory(getActivity()) && !getActivity().isFinishing();
    }

    protected void showToastSuccess(String msg){
        if (AppConfig.dialogNewVersion) {
            if (mmToast == null) {
                mmToast = new MMToast.Builder(getContext()).setMessage(msg).setSuccess(true).create();
            } else {
                // The previous toast is cancelled before a new one is built, so quick repeated
                // calls show only the latest message.
                mmToast.cancel();
                mmToast = new MMToast.Builder(getContext()).setMessage(msg).setSuccess(true).create();
            }
            mmToast.show();
        } else {
            showToast(msg);
        }
    }

    protected void showToastFailure(String msg){
        if (AppConfig.dialogNewVersion) {
            if (mmToast == null) {
                mmToast = new MMToast.Builder(getContext()).setMessage(msg).setSuccess(false).create();
            } else {
                mmToast.cancel();
                mmToast = new MMToast.Builder(getContext()).setMessage(msg).setSuccess(false).create();
            }
            mmToast.show();
        } else {
            showToast(msg);
        }
    }
}
