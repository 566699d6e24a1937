/*
 * Builds the contacts tab screen. findViews hides the back button, sets the title and a white
 * header, then picks the tabs by account type: company users get only "联系人", and other users get
 * "企业", "用户", "联系人". One page fragment is created per tab in the same order. A ViewPager adapter
 * pairs each title with its fragment, and the TabLayout and the pager are linked so each follows
 * the other. The status bar style is set in configViews and set again each time the fragment is
 * shown after being hidden.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends BaseFragment {

    @BindView(R.id.v_title_color)
    View v_title_color;//头部颜色

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;//标题栏

    @BindView(R.id.tv_title)
    TextView tv_title;//标题名称

    @BindView(R.id.iv_l)
    View iv_l;//左边返回按钮

    @BindView(R.id.ll_content)
    LinearLayout llContent;//内容区域

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;//tab头部栏目

    @BindView(R.id.view_pager)
    ViewPager viewPager;//fragment容器

    /**
     * Must match fragments in length and order, because the adapter pairs them by index.
     */
    private String[] titles = {"企业", "用户", "联系人"};//tab的标题
    private List<Fragment> fragments = new ArrayList<>();//tab下的内容fragment

    private MyViewPaperAdapter viewPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void findViews() {
        iv_l.setVisibility(View.GONE);
        setTitle("通讯录");
        v_title_color.setBackgroundColor(getResources().getColor(R.color.white));

        //企业用户只显示联系人
        if (Tools.getAppUserIsCompany(getActivity())) {
            titles = new String[]{"联系人"};//tab的标题
        }
        // Fixed mode spreads the tabs over the full width and does not scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);//设置相当于设置tab的宽度,mode fixed 会充满宽度,但是不能滚动.
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to the page at the same index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (!Tools.getAppUserIsCompany(getActivity())) {//非企业用户
            //tab下的内容fragment
            fragments.clear();//先清空目录
            CompanyPageFragment companyFragment = new CompanyPageFragment();
            fragments.add(companyFragment);
            CustomerPageFragment customerFragment = new CustomerPageFragment();
            fragments.add(customerFragment);
        }
        //两种用户共用的栏目
        ContactPageFragment contactFragment = new ContactPageFragment();
        // The contact page is added last in both cases, so it always lines up with the last title,
        // "联系人".
        fragments.add(contactFragment);

        viewPagerAdapter = new MyViewPaperAdapter(getChildFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);//适配器
        // setupWithViewPager rebuilds the tabs from the adapter and keeps tab and page selection
        // in step, replacing the tabs added in the loop above.
        tabLayout.setupWithViewPager(viewPager);//关联ViewPager

    }

    @Override
    protected void configViews() {
        // Asks for dark status bar text over the white header.
        ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Re-applies the same status bar style each time the fragment becomes visible again;
            // hiding it leaves the bar unchanged.
            ImmersionBar.with(getActivity()).statusBarDarkFont(true, 0.2f).init();
        }
    }

}
