/*
 * Settings screen that shows the app version from `Tools.getVersion`. Tapping the version row asks
 * Bugly's Beta module to check for an upgrade, and the logout button calls `reLogin` from the base
 * activity.
 */
package com.gardalor.wisdommanage.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.tencent.bugly.beta.Beta;

public class SetActivity extends AActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public int setlayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setTitle("系统设置");
        tvVersion.setText(Tools.getVersion());
    }

    /**
     * Both ids share this handler, which picks the action from the clicked view's id; any other id
     * does nothing.
     */
    @OnClick({R.id.lay_version, R.id.btn_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_version://版本更新
                Beta.checkUpgrade(true, false);
                break;
            case R.id.btn_out://  退出登录

                reLogin();

                break;
        }
    }
}
