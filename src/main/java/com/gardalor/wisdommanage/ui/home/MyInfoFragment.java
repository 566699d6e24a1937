/*
 * Shows the signed-in user's name, phone, company and app version, and routes taps on the profile
 * menu rows to other screens or to logout. findViews fills the text fields from stored
 * preferences, and the refresh, hidden and resume hooks add nothing beyond the base calls. Every
 * tap goes through onClick. It first sends a user with no token to the login screen and closes the
 * host activity, then opens the screen for the tapped row. The exit button asks for confirmation
 * before logging out.
 */
package com.gardalor.wisdommanage.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.ui.login.LoginActivity;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.my.OpinionActivity;
import com.gardalor.wisdommanage.ui.my.SetActivity;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.Tools;

public class MyInfoFragment extends BaseFragment implements PullToRefreshLayout.OnPullListener {


    /**
     * The host activity is captured in findViews. onClick uses it for intents and finish, so
     * clicks depend on findViews having run first.
     */
    Activity activity;
    @BindView(R.id.iv_l)
    View iv_l;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.version_title3)
    TextView version_title3;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info;
    }

    @Override
    protected void findViews() {

        iv_l.setVisibility(View.GONE);
        activity = getActivity();
        // Nothing else in this class rereads these stored keys, so later changes to them show only
        // when findViews runs again.
        tv_userName.setText(MySharedPreference.get("username","null",getActivity()));
        tv_phone.setText(MySharedPreference.get("userphone","null",getActivity()));
        tv_company.setText(MySharedPreference.get("company","null",getActivity()));
        version_title3.setText("version:" + Tools.getVersion());

    }

    @Override
    protected void configViews() {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.rl_set, R.id.rl_law, R.id.rl_service, R.id.rl_opinion, R.id.rl_about, R.id.rl_help, R.id.btn_exit})
    public void onClick(View view) {
        // The token check comes before every button, exit included. The inherited access_token is
        // compared against the literal string "null".
        if (access_token.equals("null")) {

            startActivity(new Intent(activity, LoginActivity.class));
            // After finishing the host activity, onClick returns without handling the tapped row.
            activity.finish();
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_set://设置
                startActivity(new Intent(activity, SetActivity.class));
                break;
            // The rows that open AboutActivity differ only in the integer type extra: 2, 4 or 1
            // here.
            case R.id.rl_law:
                intent = new Intent(activity, AboutActivity.class);
                intent.putExtra("type", 2);
                activity.startActivity(intent);
                break;
            case R.id.rl_service:
                intent = new Intent(activity, AboutActivity.class);
                intent.putExtra("type", 4);
                activity.startActivity(intent);
                break;
            case R.id.rl_opinion:
                startActivity(new Intent(activity, OpinionActivity.class));
                break;
            case R.id.rl_about:
                intent = new Intent(activity, AboutActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            // Help passes its value under the webType key rather than type.
            case R.id.rl_help:
                intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("webType", 3);
                startActivity(intent);
                break;
            // Logout runs only in the confirm callback, so dismissing the dialog leaves the
            // session as it is.
            case R.id.btn_exit://退出
                new XPopup.Builder(activity)
                        .asConfirm("提示", "您确定要退出登录吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        Tools.logout(activity);
                                    }
                                })
                        .show();
                break;
        }
    }
}
