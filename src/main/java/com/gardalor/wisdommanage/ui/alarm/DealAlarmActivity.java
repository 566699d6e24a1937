/*
 * Shows the alarm handling screen as three tabs over a ViewPager, with one page fragment per tab.
 * init adds the tabs, then builds the fragment list in the same index order as titles, and hands
 * both to the pager adapter. Last, it links the tab bar and the pager so that selecting either one
 * moves the other.
 */
package com.gardalor.wisdommanage.ui.alarm;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.ui.adapter.MyViewPaperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 处理告警
 */
public class DealAlarmActivity extends AActivity {

    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private MyViewPaperAdapter viewPagerAdapter;

    /**
     * Index i of titles labels fragments.get(i) once both are passed to the adapter, so the two
     * must keep the same length and order.
     */
    private String[] titles = new String[]{"待处理", "处理中", "已处理"};
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    public int setlayout() {
        return R.layout.activity_deal_alarm;
    }

    @Override
    public void init() {
        setTitle("告警处理");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Selecting a tab pages the ViewPager to the same index. Unselect and reselect need no
        // action.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clearing first keeps a repeated init from appending a second set of pages.
        fragments.clear();

        // The first tab (待处理) uses a customer fragment. The other two are the same page fragment,
        // told apart only by the status argument: 3 for 处理中 and 2 for 已处理.
        AlarmCustomerFragment customerFragment = new AlarmCustomerFragment();
        fragments.add(customerFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("status", 3);
        Fragment dealFragment = new DealAlarmPageFragment();
        dealFragment.setArguments(bundle1);
        fragments.add(dealFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 2);
        Fragment dealtFragment = new DealAlarmPageFragment();
        dealtFragment.setArguments(bundle2);
        fragments.add(dealtFragment);

        this.viewPagerAdapter = new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);

        //tabButton Tab 联动
        tabLayout.setupWithViewPager(viewPager);
    }
}
