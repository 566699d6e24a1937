/*
 * Feeds a GridView of photo and video tiles, each with a remark, from a list of ImageRemark items,
 * optionally followed by one extra add tile. getCount decides whether that extra tile exists, and
 * getView builds every tile. Videos get a play badge, an async thumbnail and a click that opens
 * the video player, while images load through Glide and open a photo preview limited to the image
 * items. The delete badge removes the item from the same list object the adapter was handed and
 * redraws the grid, so a caller holding that list sees the removal.
 */
package com.gardalor.wisdommanage.ui.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.camera.ImageRemark;
import com.gardalor.wisdommanage.utils.MyVideoThumbLoader;
import com.gardalor.wisdommanage.view.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class GridImageRemarkAdapter extends BaseAdapter {
    Activity activity;
    private List<ImageRemark> datalist;
    /**
     * Both flags default to true. Turning isAddable off drops the trailing add tile and locks the
     * remarks; turning isDeleteAble off hides the delete badge.
     */
    private boolean isDeleteAble = true;
    private boolean isAddable = true;
    private MyVideoThumbLoader mVideoThumbLoader;

    public boolean isDeleteAble() {
        return isDeleteAble;
    }

    public void setDeleteAble(boolean deleteAble) {
        isDeleteAble = deleteAble;
    }

    public boolean isAddable() {
        return isAddable;
    }

    public void setAddable(boolean addable) {
        isAddable = addable;
    }

    public GridImageRemarkAdapter(Activity activity, List<ImageRemark> datalist) {
        this.activity = activity;
        this.datalist = datalist;

        mVideoThumbLoader = new MyVideoThumbLoader(true);
    }

    /**
     * Replaces the reference, not the contents, and redraws; later deletes act on this new list.
     */
    public void setDatalist(List<ImageRemark> list) {
        this.datalist = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With isAddable the count is one more than the data, so the last position is the add
        // tile; for example 3 items give 4 and position 3 is the add tile. A null list still
        // yields that single tile, or 0 when not addable.
        if (isAddable) {
            return datalist != null ? datalist.size() + 1 : 1;
        } else {
            return datalist != null ? datalist.size() : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is overwritten, so no tile view is
        // reused and each gets fresh listeners bound to its own position.
        HoldView holdView = new HoldView();
        convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo_remark, null);
        holdView.photo = (ImageView) convertView.findViewById(R.id.photo);
        holdView.del = (ImageView) convertView.findViewById(R.id.del);
        holdView.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
        holdView.play = (ImageView) convertView.findViewById(R.id.play);
        convertView.setTag(holdView);
        if ((position == getCount() - 1) && isAddable) {
            holdView.play.setVisibility(View.GONE);
            // The add tile shows pic_zhaopian, set as both placeholder and error image, with its
            // remark and delete badge hidden.
            Glide.with(activity).load("")
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_zhaopian).error(R.mipmap.pic_zhaopian).into(holdView.photo);

            holdView.tv_remark.setVisibility(View.GONE);
            holdView.del.setVisibility(View.GONE);
        } else {
            holdView.tv_remark.setVisibility(View.VISIBLE);
            holdView.tv_remark.setText(datalist.get(position).getRemark());
            // In read-only mode the remark is disabled, and an empty remark is replaced by a fixed
            // label so no tile is left without text.
            if (isAddable) {
                holdView.tv_remark.setEnabled(true);
            } else {
                holdView.tv_remark.setEnabled(false);
                if (holdView.tv_remark.getText().length() == 0) {
                    holdView.tv_remark.setText("未命名");
                }
            }
            if (isDeleteAble) {
                holdView.del.setVisibility(View.VISIBLE);
            } else {
                holdView.del.setVisibility(View.GONE);
            }

            // Videos are told apart only by a lowercase .mp4 or .mov suffix; any other path goes
            // through Glide as an image.
            if (datalist.get(position).getPath().endsWith(".mp4") || datalist.get(position).getPath().endsWith(".mov")) {
                holdView.play.setVisibility(View.VISIBLE);
                // The default picture stays until the async loader delivers the thumbnail. The
                // path is stored under tag_list_img on the view before the load starts.
                holdView.photo.setImageResource(R.mipmap.pic_default);

                String path = datalist.get(position).getPath();
                holdView.photo.setTag(R.id.tag_list_img, path);
                mVideoThumbLoader.showThumbByAsynctack(path, holdView.photo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String path = datalist.get(position).getPath();
                        VideoPlayerActivity.launch(activity, path);
                    }
                });
            } else {
                holdView.play.setVisibility(View.GONE);
                holdView.photo.setTag(R.id.tag_list_img, datalist.get(position));
                Glide.with(activity).load(datalist.get(position).getPath())
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.mipmap.pic_default)
                        .error(R.mipmap.ic_broken_image)
                        .into(holdView.photo);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the preview list from image items only and maps the clicked
                        // position to its index there. For example, items a.jpg, b.mp4 and c.jpg
                        // clicked at position 2 give the list [a.jpg, c.jpg] and current 1.
                        ArrayList<String> list = new ArrayList<>();
                        int current = 0;
                        for (int i = 0; i < datalist.size(); i++) {
                            ImageRemark remark = datalist.get(i);
                            if (!remark.getPath().endsWith(".mp4") && !remark.getPath().endsWith(".mov")) {
                                if (i == position) {
                                    current = list.size();
                                }
                                list.add(remark.getPath());
                            }
                        }
                        PhotoPreview.builder()
                                .setPhotos(list)
                                .setCurrentItem(current)
                                .setShowDeleteButton(false)
                                .start(activity);
                    }
                });
            }
            // Removes by the position captured when this tile was built. The whole grid is redrawn
            // afterwards, so every tile gets listeners for its new position.
            holdView.del.setOnClickListener(new View.OnClickListener() {//删除按钮
                @Override
                public void onClick(View view) {
                    datalist.remove(position);
                    GridImageRemarkAdapter.this.notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    class HoldView {
        ImageView photo;
        ImageView del;
        ImageView play;
        TextView tv_remark;
    }

}
