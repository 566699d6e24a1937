/*
 * Manages NewsListActivity's list of news items, which are held as LawBean. Each row shows the
 * title, update date, type, status, description and an optional image. Its action buttons depend
 * on getIsReport. Items where it is false offer publish, preview and edit. The others offer
 * revoke, and a recipient list when getSendSome is true. Publish and revoke are confirmed in an
 * XPopup dialog and then passed to the owning activity's sendNews and revokeNews. That is why the
 * constructor takes a NewsListActivity rather than any Activity.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LawBean;
import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.ui.my.AboutActivity;
import com.gardalor.wisdommanage.ui.news.NewsEditActivity;
import com.gardalor.wisdommanage.ui.news.NewsListActivity;
import com.gardalor.wisdommanage.ui.news.NewsPeopleListActivity;

public class NewsAdapter extends BaseRecyclerAdapter<LawBean, NewsAdapter.AdapterView> {
    /**
     * Typed as NewsListActivity so confirmed actions can call its sendNews and revokeNews.
     */
    NewsListActivity activity;
    LayoutInflater inflater;

    public NewsAdapter(NewsListActivity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        // Shares the item_law layout with LawAdapter; the holder below turns on the type line and
        // the divider for these rows.
        return new AdapterView(inflater.inflate(R.layout.item_law, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final LawBean data) {
        holder.tv_name.setText(data.getName());
        holder.tv_date.setText(data.getUpdateDate() + "更新");
        holder.tv_type.setText("咨询类型：" + data.getType());
        // The status starts as the send-type string; for reported items with getSendSome true it
        // is overwritten below with the read status.
        holder.tv_status.setText(data.getSendTypeStr());
        holder.tv_content.setText(data.getDescription());
        // An empty path hides the image. Otherwise Glide loads pictureUrl + path + pictureResize,
        // showing a 10% thumbnail, a placeholder while loading and a broken-image icon if the load
        // fails.
        if(data.getImagePath().length()==0){
            holder.iv_img.setVisibility(View.GONE);
        }else{
            holder.iv_img.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(AppConfig.pictureUrl + data.getImagePath() + AppConfig.pictureResize)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.pic_default)
                    .error(R.mipmap.ic_broken_image)
                    .into(holder.iv_img);
        }
        // Each branch sets the visibility of all five action buttons, so a recycled holder never
        // keeps buttons from the other state.
        if (!data.getIsReport()) {
            holder.tv_send.setVisibility(View.VISIBLE);
            holder.tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(activity)
                            .asConfirm("提示", "您确定要发布吗？",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Only the id is passed; the adapter does not change
                                            // its own data here.
                                            activity.sendNews(data.getId());
                                        }
                                    })
                            .show();
                }
            });
            holder.tv_play.setVisibility(View.VISIBLE);
            holder.tv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AboutActivity.class);
                    // Link type 2 opens AboutActivity with type 4 and the content as the url
                    // extra; any other link type uses type 3 with the item id. Both cases pass the
                    // item's type as the title.
                    if (data.getLinkType() == 2) {
                        intent.putExtra("type", 4);
                        intent.putExtra("url",data.getContent());
                    } else {
                        intent.putExtra("type", 3);
                        intent.putExtra("id", data.getId());
                    }
                    intent.putExtra("title", data.getType());
                    activity.startActivity(intent);
                }
            });
            holder.tv_edit.setVisibility(View.VISIBLE);
            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, NewsEditActivity.class);
                    intent.putExtra("id", data.getId());
                    activity.startActivity(intent);
                }
            });

            holder.tv_man.setVisibility(View.GONE);
            holder.tv_del.setVisibility(View.GONE);
        } else {
            holder.tv_send.setVisibility(View.GONE);
            holder.tv_play.setVisibility(View.GONE);
            holder.tv_edit.setVisibility(View.GONE);
            // Only items with getSendSome true show the per-recipient read status and the button
            // that opens NewsPeopleListActivity for this id.
            if (data.getSendSome()) {
                holder.tv_status.setText(data.getReadStatus());
                holder.tv_man.setVisibility(View.VISIBLE);
                holder.tv_man.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, NewsPeopleListActivity.class);
                        intent.putExtra("id", data.getId());
                        activity.startActivity(intent);
                    }
                });
            } else {
                holder.tv_man.setVisibility(View.GONE);
            }

            holder.tv_del.setVisibility(View.VISIBLE);
            holder.tv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new XPopup.Builder(activity)
                            .asConfirm("提示", "您确定要撤回吗？",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // As with publishing, only the id goes to the
                                            // activity.
                                            activity.revokeNews(data.getId());
                                        }
                                    })
                            .show();
                }
            });
        }
    }


    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name, tv_status, tv_content, tv_date,tv_type;
        ImageView iv_img;
        /**
         * Divider that the constructor makes visible for every news row.
         */
        View v_line;
        TextView tv_send, tv_play, tv_edit, tv_man, tv_del;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);

            // Set once per holder, since every news row shows the type line and divider.
            tv_type.setVisibility(View.VISIBLE);
            v_line=itemView.findViewById(R.id.v_line);
            v_line.setVisibility(View.VISIBLE);
            tv_send = (TextView) itemView.findViewById(R.id.tv_send);
            tv_play = (TextView) itemView.findViewById(R.id.tv_play);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_man = (TextView) itemView.findViewById(R.id.tv_man);
            tv_del = (TextView) itemView.findViewById(R.id.tv_del);
        }
    }
}
