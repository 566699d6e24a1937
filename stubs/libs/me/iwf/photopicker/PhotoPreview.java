// Stand-in for PhotoPicker (me.iwf.photopicker): our own code written from the app's calls.
package me.iwf.photopicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Stand-in for PhotoPreview of the PhotoPicker library (me.iwf.photopicker), which the Maven
 * registry does not serve. {@code PhotoPreview.builder().setPhotos(..).setCurrentItem(..)
 * .setShowDeleteButton(false).start(activity)} shows the photos (urls or file paths) in a
 * full-screen dialog, one per page, with a "n/total" counter; a tap on a photo closes it.
 */
public class PhotoPreview {

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /**
         * The app always passes false; this preview has no delete button.
         */
        public PhotoPreviewBuilder setShowDeleteButton(boolean showDeleteButton) {
            return this;
        }

        /**
         * PhotoPicker's start(activity) opens its own pager activity for a result. This stub shows
         * a full-screen Dialog over the calling activity instead and sends nothing back to
         * onActivityResult.
         */
        public void start(Activity activity) {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            FrameLayout root = new FrameLayout(activity);
            root.setBackgroundColor(Color.BLACK);

            final TextView counter = new TextView(activity);
            counter.setTextColor(Color.WHITE);
            counter.setPadding(0, 40, 0, 0);
            ViewPager pager = new ViewPager(activity);
            pager.setAdapter(new PhotoAdapter(photos, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }));
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    counter.setText((position + 1) + "/" + photos.size());
                }
            });
            pager.setCurrentItem(currentItem);
            counter.setText((pager.getCurrentItem() + 1) + "/" + photos.size());

            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            root.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            dialog.setContentView(root);
            dialog.show();
        }
    }

    /**
     * One ImageView per photo, loaded with Glide.
     */
    private static class PhotoAdapter extends PagerAdapter {
        private final ArrayList<String> photos;
        private final View.OnClickListener onTap;

        PhotoAdapter(ArrayList<String> photos, View.OnClickListener onTap) {
            this.photos = photos;
            this.onTap = onTap;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(onTap);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(image).load(photos.get(position)).into(image);
            return image;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
