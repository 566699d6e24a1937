/*
 * Renders a feedback conversation as chat-style rows, where each OpinionListBean becomes a bubble
 * holding text, an image or a video thumbnail. A row written by the current app user is aligned
 * right with the user's avatar, and any other row is aligned left with the system icon. Both
 * onCreateHolder and onCreateHead produce HomeView holders, and onBind sets the visibility and
 * content of each row. Images are loaded through Glide with the AppConfig URL prefix and resize
 * suffix, while video thumbnails go through one MyVideoThumbLoader shared by every row.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.OpinionListBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.MySharedPreference;
import com.gardalor.wisdommanage.utils.MyVideoThumbLoader;
import com.gardalor.wisdommanage.utils.Tools;

public class OpinionListAdapter extends BaseRecyclerAdapter<OpinionListBean, OpinionListAdapter.HomeView> {

    LayoutInflater inflater;
    AActivity activity;
    /**
     * Created once per adapter and reused by every video row that onBind handles.
     */
    private MyVideoThumbLoader videoThumbLoader = new MyVideoThumbLoader(false);

    public OpinionListAdapter(AActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public OpinionListAdapter.HomeView onCreateHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.item_opinion, parent, false);
        return new HomeView(v);
    }

    /**
     * The header view is wrapped in the same holder type, so any id missing from it leaves the
     * matching HomeView field null.
     */
    @Override
    public OpinionListAdapter.HomeView onCreateHead(View v) {
        return new HomeView(v);
    }

    @Override
    public void onBind(final HomeView viewHolder, int position, final OpinionListBean data) {
        // A null or empty createDate clears the text explicitly, because otherwise a recycled row
        // would keep the time of the row it showed before.
        if (data.getCreateDate() != null&&data.getCreateDate().length()>0) {
            viewHolder.tv_time.setText(Tools.getStandardDate(data.getCreateDate()));
        }else {
            viewHolder.tv_time.setText("");
        }
        // Type 2 is an image loaded from its URL, type 3 is a video whose thumbnail is built from
        // the URL at 100x100, and any other type is plain text. The tag tells a video thumbnail
        // which row it belongs to.
        viewHolder.iv_photo.setTag(R.id.tag_list_img, data.getContent());
        // Every branch sets the visibility of tv_content, iv_photo and iv_play, because a recycled
        // holder may still carry the state of another message type.
        if (data.getType() == 2) {
            viewHolder.tv_content.setVisibility(View.GONE);
            viewHolder.iv_photo.setVisibility(View.VISIBLE);
            viewHolder.iv_play.setVisibility(View.GONE);
            // The URL is AppConfig.pictureUrl, then the content, then AppConfig.pictureResize, so
            // content "a.jpg" loads pictureUrl + "a.jpg" + pictureResize, and the broken-image
            // icon is shown if the load fails.
            Glide.with(context).load(AppConfig.pictureUrl + data.getContent() + AppConfig.pictureResize).error(R.mipmap.ic_broken_image).into(viewHolder.iv_photo);
        } else if (data.getType() == 3) {
            viewHolder.tv_content.setVisibility(View.GONE);
            viewHolder.iv_photo.setVisibility(View.VISIBLE);
            viewHolder.iv_play.setVisibility(View.VISIBLE);
            // The thumbnail is built off the UI thread, and only set while the row still shows
            // this video.
            videoThumbLoader.showThumbByAsynctack(data.getContent(), viewHolder.iv_photo);
        } else {
            viewHolder.tv_content.setVisibility(View.VISIBLE);
            viewHolder.iv_photo.setVisibility(View.GONE);
            viewHolder.iv_play.setVisibility(View.GONE);
            viewHolder.tv_content.setText(data.getContent());
        }
        // Decides whether the row belongs to the current app user, and createBy must be non-null
        // here or equals throws a NullPointerException.
        if (data.getCreateBy().equals(Tools.getappUser(context))) {
            // INVISIBLE hides the system icon but keeps its space in the layout.
            viewHolder.iv_sys.setVisibility(View.INVISIBLE);
            viewHolder.iv_user.setVisibility(View.VISIBLE);
            // The avatar is loaded only when a stored userimg is non-empty, so the "null" default
            // on the second read is reached only after the first read found a value.
            if (MySharedPreference.get("userimg", "", context).length() > 0) {
                Glide.with(context).load(AppConfig.pictureUrl + MySharedPreference.get("userimg", "null", context) + AppConfig.pictureResize)
                        .error(R.mipmap.wode_weidenglu).into(viewHolder.iv_user);
            }
            // RIGHT gravity pushes the user's own bubble to the right, and the else branch uses
            // LEFT for messages from anyone else.
            viewHolder.ll_content.setGravity(Gravity.RIGHT);
        } else {
            viewHolder.iv_sys.setVisibility(View.VISIBLE);
            viewHolder.iv_user.setVisibility(View.INVISIBLE);
            viewHolder.ll_content.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Holds the views of one bubble row, looked up once for each inflated row.
     */
    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_time;
        ImageView iv_sys;
        ImageView iv_user;
        ImageView iv_photo;
        ImageView iv_play;
        LinearLayout ll_content;

        public HomeView(View v) {
            super(v);
            ll_content = v.findViewById(R.id.ll_content);
            tv_content = v.findViewById(R.id.tv_content);
            tv_time = v.findViewById(R.id.tv_time);
            iv_sys = v.findViewById(R.id.iv_sys);
            iv_user = v.findViewById(R.id.iv_user);
            iv_photo = v.findViewById(R.id.iv_photo);
            iv_play = v.findViewById(R.id.iv_play);
        }
    }
}
