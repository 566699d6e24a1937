/*
 * Shows a swipeable sequence of full-screen images named in a comma-separated config value, each
 * loaded through Glide from the picture URL prefix. It moves on to MainActivity once the start
 * view on the last page is tapped. init builds one ImageView per name into vp_list, and
 * MyPagerAdapter serves that list by position. When the value is empty it jumps straight to
 * MainActivity. The back key is swallowed, so the start view is the only way onward.
 */
package com.gardalor.wisdommanage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class HelloActivity extends AppCompatActivity {


    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.v_start)
    View v_start;
    MyPagerAdapter adapter;

    /**
     * Pages in display order. The adapter holds this same list, so it must be filled before
     * setAdapter is called.
     */
    List<View> vp_list = new ArrayList<>();

    @BindView(R.id.v_title_color)
    View vTitleColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setlayout());
        ButterKnife.bind(this);
        ImmersionBar.with(this).init();
        init();
    }

    /**
     * The emptiness test reads the raw string because splitting "" gives one empty element, not an
     * empty array; imgs.length is 0 only for input like "," whose pieces are all empty. Example:
     * "a.png,b.png" gives two pages, and the start view appears when position 1 is selected.
     */
    public void init() {
        final String[] imgs = AppConfig.helloImgUrl.split(",");
        if(AppConfig.helloImgUrl.length()==0||imgs.length==0){
            goMain();
            return;
        }
        for (String s : imgs) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide fills the view asynchronously, so a page can be shown before its image has
            // arrived.
            Glide.with(this).load(AppConfig.pictureUrl + s).into(imageView);
            vp_list.add(imageView);
        }
        adapter = new MyPagerAdapter(vp_list);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("Hello", "onPageScrolled" + position +" "+positionOffset+ " " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("Hello", "onPageSelected" + position);
                // Compares against the last index. Selecting the last page again only sets the
                // same listener again.
                if (position == imgs.length -1) {
                    v_start.setVisibility(View.VISIBLE);
                    v_start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            goMain();
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A single page is shown initially and never selected, so its start button is shown here.
        if (imgs.length == 1) {
            v_start.setVisibility(View.VISIBLE);
            v_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goMain();
                }
            });
        }
    }

    /**
     * Finishing removes this screen from the back stack, so back from MainActivity does not return
     * here.
     */
    private void goMain(){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, marking it handled; every other key is reported
        // unhandled and passes on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Layout used by onCreate's setContentView; ButterKnife binds vp, v_start and vTitleColor from
     * it right afterwards.
     */
    public int setlayout() {
        return  R.layout.activity_hello;
    }

    /**
     * Serves the prebuilt views directly. instantiateItem attaches the view for a position and
     * returns it as the page key, and destroyItem detaches that same view, so each view sits in
     * the container at most once.
     */
    public class MyPagerAdapter extends PagerAdapter {

        private List<View> viewList = null;

        public MyPagerAdapter(List<View> viewList) {
            this.viewList = viewList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(viewList.get(position));

            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {

            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {

            // An identity check is enough because instantiateItem returns the view itself as the
            // key.
            return arg0 == arg1;
        }

    }

}
