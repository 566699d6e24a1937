/*
 * Shows two LawListFragment pages under a fixed tab bar, the first created with statuteType "1"
 * and the second with "2", in the same order as the two titles. init builds the fragments, adds
 * one tab per title, then hands titles and fragments to MyViewPaperAdapter and links the tab bar
 * to the pager. onResume calls onHiddenChanged(false) on the fragment at the pager's current
 * position.
 */
package com.gardalor.wisdommanage.ui.home;

import android.os.Bundle;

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
 * 法规知识
 */
public class LawActivity extends AActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Matched by index with fragments: title 0 labels the statuteType "1" page and title 1 the "2"
     * page.
     */
    private String[] titles = new String[]{"\u6cd5\u5f8b\u6cd5\u89c4", "\u5e94\u77e5\u5e94\u4f1a"};
    private List<Fragment> fragments = new ArrayList<>();
    private MyViewPaperAdapter viewPagerAdapter;

    @Override
    public void init() {
        setTitle("\u6cd5\u89c4\u77e5\u8bc6");

        LawListFragment fragment = new LawListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("statuteType", "1");
        fragment.setArguments(bundle);

        fragments.add(fragment);

        fragment = new LawListFragment();
        bundle = new Bundle();
        bundle.putString("statuteType", "2");
        fragment.setArguments(bundle);

        fragments.add(fragment);


        // MODE_FIXED shares the bar width among the tabs instead of letting them scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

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
        viewPagerAdapter = new MyViewPaperAdapter(getSupportFragmentManager(), titles, fragments);

        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the pager adapter and keeps tabs and pages in
        // sync both ways, replacing the tabs added in the loop above.
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The current pager index picks the matching fragment; any exception from this call is
            // ignored so resume goes on.
            if (fragments.size() > 0)
                fragments.get(viewPager.getCurrentItem()).onHiddenChanged(false);
        } catch (Exception e) {
        }
    }

    @Override
    public int setlayout() {
        return R.layout.fragment_contact;
    }

}
