/*
 * Shows two tabs over a ViewPager, each page a CheckPagerFragment created with a different status
 * argument. init builds the tab strip, then the fragment list in the same order as titles, then
 * attaches the pager adapter and links tabs to pages. Tab position and fragment index must match
 * for a selection to show the right page.
 */
package com.gardalor.wisdommanage.ui.check;

import android.os.Bundle;
import android.view.View;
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

public class CheckActivity extends AActivity {

    @BindView(R.id.v_title_color)
    View v_title_color;
    @BindView(R.id.iv_l)
    ImageView ivL;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Two entries, in page order; the first labels the status 1 fragment and the second labels the
     * status 2 fragment.
     */
    private String[] titles = new String[]{"待处理","已处理"};
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPaperAdapter viewPagerAdapter;

    @Override
    public void init() {

        setTitle("异常");
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // Selecting tab n moves the pager to page n, so this relies on the fragments list having
        // the same order as titles.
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

        // Emptied first so a repeated init does not add a second pair of fragments and give the
        // adapter four pages.
        fragments.clear();

        Bundle bundle1 = new Bundle();
        // The fragment reads this status from its arguments. Position 0 gets 1 and position 1 gets
        // 2.
        bundle1.putInt("status", 1);
        Fragment fragment1 = new CheckPagerFragment();
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("status", 2);
        Fragment fragment2 = new CheckPagerFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        viewPagerAdapter = new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Links the TabLayout to the pager so that swiping to a page also selects the matching
        // tab.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public int setlayout() {
        return R.layout.activity_check;
    }


}
