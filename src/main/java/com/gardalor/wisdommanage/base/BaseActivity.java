package com.gardalor.wisdommanage.base;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.mumu.dialog.MMLoading;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.MyToast;

/**
 * Base of the splash and main screens, which set their layout and bind views themselves. It
 * offers the loading and toast helpers of BaseFragment.
 */
public class BaseActivity extends AppCompatActivity {

    private MMLoading mmLoading;
    private ProgressDialog progressDialog;

    public void showToast(String msg) {
        MyToast.makeText(this, msg);
    }

    /**
     * AppConfig.dialogNewVersion picks MMLoading or ProgressDialog; dismissProgressDialog checks
     * the same flag.
     */
    public void showProgressDialog() {
        if (AppConfig.dialogNewVersion) {
            if (mmLoading != null) {
                mmLoading.dismiss();
            }
            mmLoading = new MMLoading.Builder(this).setMessage("加载中...").setCancelable(false).setCancelOutside(false).create();
            mmLoading.show();
        } else if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (AppConfig.dialogNewVersion) {
            if (mmLoading != null && mmLoading.isShowing() && !isFinishing()) {
                mmLoading.dismiss();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mmLoading != null && mmLoading.isShowing()) {
            mmLoading.dismiss();
        }
    }
}
