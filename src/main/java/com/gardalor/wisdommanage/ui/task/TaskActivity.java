/*
 * Shows tasks on three swipeable pages, each a TaskPagerFragment that receives a "status" argument
 * of 1, 2 or 3. The TabLayout and the ViewPager are linked both ways: selecting a tab moves the
 * pager, and setupWithViewPager keeps the tabs in step with the pager. The tv_tab3 view is another
 * way to reach the third page. Everything is built once in init, in the order tabs, fragments,
 * adapter, linking.
 */
package com.gardalor.wisdommanage.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * 任务
 */
public class TaskActivity extends AActivity {

    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_tab3)
    TextView tv_tab3;
    /**
     * The order of these titles must match the order of the fragments added below, since tabs and
     * pages are matched by position.
     */
    private String[] titles = {"未完成","已完成","已超时" };
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPaperAdapter viewPagerAdapter;

    @Override
    public int setlayout() {
        return R.layout.activity_task;
    }

    @Override
    public void init() {
        setTitle("任务");
        // Tab 模式：MODE_FIXED 固定，不能滑动
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position maps straight to page index; for example the second tab, position 1,
                // shows the fragment created with status 2.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Cleared first so that a repeated init does not append a second set of three pages.
        fragments.clear();
        //未完成
        Bundle bundle1=new Bundle();
        // Status 1 goes to page 0, status 2 to page 1 and status 3 to page 2, matching the order
        // of the titles.
        bundle1.putInt("status",1);
        TaskPagerFragment staffFragment = new TaskPagerFragment();
        staffFragment.setArguments(bundle1);
        fragments.add(staffFragment);

        //已完成
        Bundle bundle2=new Bundle();
        bundle2.putInt("status",2);
        TaskPagerFragment merchantManageFragment = new TaskPagerFragment();
        merchantManageFragment.setArguments(bundle2);
        fragments.add(merchantManageFragment);

        //已超时
        Bundle bundle3=new Bundle();
        bundle3.putInt("status",3);
        TaskPagerFragment taskPagerFragment3=new TaskPagerFragment();
        taskPagerFragment3.setArguments(bundle3);
        fragments.add(taskPagerFragment3);


        // ViewPager的适配器
        viewPagerAdapter = new MyViewPaperAdapter(
                getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager repopulates the tabs from the pager adapter, replacing the ones added
        // by hand above, and makes swipes update the selected tab.
        tabLayout.setupWithViewPager(viewPager);

        tv_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the third page, the fragment created with status 3.
                viewPager.setCurrentItem(2);
            }
        });
    }
}
