/*
 * Supplies a grid of image and video tiles from a list of path strings, with an optional "add"
 * tile at the end. Entries ending in .mp4 or .mov get a play badge and a thumbnail from
 * MyVideoThumbLoader, and tapping one opens VideoPlayerActivity. Other entries load through Glide,
 * and tapping one opens PhotoPreview over all the image entries. Unless isLocal is set, every path
 * is prefixed with AppConfig.pictureUrl. Add and delete taps go to an ImageAdapterListener, and
 * the adapter removes deleted entries from the list itself.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.MyVideoThumbLoader;
import com.gardalor.wisdommanage.view.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class GridImageAdapter extends BaseAdapter {
    /**
     * When true, each non-add tile shows its delete badge.
     */
    private  boolean isDeleteAble=true;
    /**
     * When true, getCount reserves one extra trailing cell for the add tile.
     */
    private  boolean isAddable=true;
    private boolean isLocal=false;
    private List<String> datalist;
    Activity activity;
    private ImageAdapterListener listener;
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

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * The thumbnail loader is given the local flag when it is built, so it is rebuilt here;
     * changing isLocal alone would leave the loader with the old mode.
     */
    public void setLocal(boolean local) {
        isLocal = local;
        mVideoThumbLoader=new MyVideoThumbLoader(isLocal);
    }

    public void setListener(ImageAdapterListener listener) {
        this.listener = listener;
    }

    public GridImageAdapter(Activity activity, List<String> datalist){
        this.activity = activity;
        this.datalist = datalist;
        mVideoThumbLoader=new MyVideoThumbLoader(isLocal);
    }

    /**
     * With three paths, this returns 4 when addable (position 3 is the add tile) and 3 otherwise;
     * a null list gives 1 or 0.
     */
    @Override
    public int getCount() {
        if (isAddable) {
            if (datalist != null) {
                return datalist.size() + 1;
            }
            return 1;
        } else {
            if (datalist == null) {
                return 0;
            }
            return datalist.size();
        }

    }

    @Override
    public Object getItem(int arg0) {
        return 0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        final HoldView holdView;

        // Uses the holder-in-tag pattern: views are looked up once per inflated cell and reused
        // when the grid recycles convertView.
        if (convertView == null) {
            holdView = new HoldView();

            convertView = LayoutInflater.from(activity).inflate(R.layout.item_photo, null);
            holdView.photo = (ImageView) convertView.findViewById(R.id.photo);
            holdView.del = (ImageView) convertView.findViewById(R.id.del);
            holdView.play = (ImageView) convertView.findViewById(R.id.play);
            convertView.setTag(holdView);

        } else {
            holdView = (HoldView) convertView.getTag();
        }

        // The add tile is the last position only while isAddable is true; otherwise the last
        // position is an ordinary entry.
        if (position == getCount() - 1&&isAddable) {
            holdView.play.setVisibility(View.GONE);
            holdView.photo.setTag(R.id.tag_list_img, "add");
            //加号
            Glide.with(activity)
                    .load("")
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_zhaopian)
                    .error(R.mipmap.pic_zhaopian)
                    .into(holdView.photo);
            // Click listeners are set on every bind because a recycled convertView still carries
            // the listener from its previous position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
            holdView.del.setVisibility(View.GONE);
        } else {
            if (isDeleteAble) {
                holdView.del.setVisibility(View.VISIBLE);
            } else {
                holdView.del.setVisibility(View.GONE);
            }
            // Video detection relies only on the file suffix and is case-sensitive, so ".MP4" is
            // treated as an image.
            if (datalist.get(position).endsWith(".mp4")||datalist.get(position).endsWith(".mov")) {
                holdView.play.setVisibility(View.VISIBLE);
                holdView.photo.setImageResource(R.mipmap.pic_default);
                //视频
                String path=datalist.get(position);
                // Tags the ImageView with the path it now shows, replacing "add" or an earlier
                // path from a recycled cell.
                holdView.photo.setTag(R.id.tag_list_img, path);
                try{
                    mVideoThumbLoader.showThumbByAsynctack(path,holdView.photo);

                }catch (Exception e){
                    // If starting the thumbnail load throws, that entry is dropped from the list
                    // and the grid is refreshed, so the path stops appearing.
                    datalist.remove(position);
                    notifyDataSetChanged();
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time is read again on click, so the click
                        // uses the current entry at that index.
                        String filePath=AppConfig.pictureUrl + datalist.get(position);
                        if(isLocal){
                            filePath=datalist.get(position);
                        }
                        VideoPlayerActivity.launch(activity,filePath);
                    }
                });
            } else {

                holdView.play.setVisibility(View.GONE);
                holdView.photo.setTag(R.id.tag_list_img, datalist.get(position));
                //图片
                String url=AppConfig.pictureUrl+ datalist.get(position);
                if(isLocal){
                    url=datalist.get(position);
                }
                Glide.with(activity)
                        .load(url)
                        .centerCrop()
                        .thumbnail(0.1f)
                        .placeholder(R.mipmap.pic_default)
                        .error(R.mipmap.ic_broken_image)
                        .into(holdView.photo);
                // Builds the preview from image entries only and maps the tapped position into
                // that list. For [a.jpg, v.mp4, b.jpg], tapping position 2 gives photos [a, b]
                // with current item 1.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list=new ArrayList<>();
                        int current=0;
                        for (int i=0;i<datalist.size();i++) {
                            String item=datalist.get(i);
                            if(!item.endsWith(".mp4")&&!item.endsWith(".mov")){
                                if(i==position) {
                                    current=list.size();
                                }
                                if(!isLocal) {
                                    item = AppConfig.pictureUrl + item;
                                }
                                list.add(item);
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

            // Removes the entry before calling onDelClick, so the listener receives the removed
            // path while the list no longer holds it.
            holdView.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String file=datalist.get(position);
                    datalist.remove(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDelClick(file);
                    }
                }
            });
        }
        return convertView;
    }



    /**
     * Keeps the caller's list by reference, so later deletes in this adapter change that same
     * list.
     */
    public void setDatalist(List<String> list) {
        this.datalist=list;
        notifyDataSetChanged();
    }

    class HoldView {
        ImageView photo;
        ImageView del;
        ImageView play;
    }

    /**
     * onAddClick fires for taps on the add tile; onDelClick receives the path just removed.
     */
    public interface ImageAdapterListener {
        void onAddClick();

        void onDelClick(String file);
    }
}
