/*
 * Shows a tree of AreaBean categories in which the RecyclerView binds only the top-level entries.
 * Nested levels are inflated by hand into each row's LinearLayout, one level at a time, only when
 * a row is expanded. Each AreaBean's show flag holds its expanded state, and the arrow and name
 * click handlers toggle it. Tapping an entry with no children sends its id, full name and parent
 * ids to the host activity when that host is a BindGoodsActivity.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.AreaBean;
import com.gardalor.wisdommanage.ui.check.BindGoodsActivity;

import java.util.List;

public class GoodsTypeAdapter  extends BaseRecyclerAdapter<AreaBean, GoodsTypeAdapter.AdapterView> {
    LayoutInflater inflater;
    Activity activity;
    /**
     * Returns the base adapter's own list, so callers see the same AreaBean objects whose show
     * flags the click handlers change.
     */
    public  List<AreaBean> getData(){
        return mDatas;
    }
    public GoodsTypeAdapter(Activity context) {
        super(context);
        activity=context;
        inflater = LayoutInflater.from(context);
    }

    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        AdapterView holder = new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
        return holder;
    }

    /**
     * Binds one top-level row and wires two controls. The arrow area toggles expansion, and the
     * name either selects a leaf or toggles like the arrow.
     */
    @Override
    public void onBind(final AdapterView holder, int RealPosition, final AreaBean data) {
        holder.tv_name.setText(data.getName());
        // The holder's child container is reused across items, so rows left from a previously
        // bound item are dropped first.
        holder.rv.removeAllViews();
        holder.ll_img.setVisibility(View.GONE);
        if(data.getChildren()!=null&&data.getChildren().size()>0){
            holder.ll_img.setVisibility(View.VISIBLE);
            // Every bind starts collapsed with show forced false and the arrow set to ic_down, so
            // expansion is not kept once a row is rebound or recycled.
            data.setShow(false);
            holder.iv_img.setImageResource(R.mipmap.ic_down);
            holder.rv.setVisibility(View.GONE);
            holder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.isShow()){
                        data.setShow(false);
                        holder.rv.setVisibility(View.GONE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                    }else {
                        data.setShow(true);
                        holder.rv.setVisibility(View.VISIBLE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                        // Clearing before addChild stops repeated expansions from stacking
                        // duplicate children, because the children are rebuilt from data on every
                        // expand.
                        holder.rv.removeAllViews();
                        addChild(holder.rv, data.getChildren());
                    }
                }
            });
        }
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A leaf here is an entry whose children are null or empty; for any other entry
                // the name behaves the same as the arrow.
                if(data.getChildren()==null||data.getChildren().size()==0) {
                    if (activity instanceof BindGoodsActivity){
                        ((BindGoodsActivity)activity).setGoodsTypeId(data.getId(),data.getAllName(),data.getParentIds());
                    }
                }else if(data.isShow()){
                    data.setShow(false);
                    holder.rv.setVisibility(View.GONE);
                    ((ImageView) holder.ll_img.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                }else {
                    data.setShow(true);
                    holder.rv.setVisibility(View.VISIBLE);
                    ((ImageView) holder.ll_img.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                    holder.rv.removeAllViews();
                    addChild(holder.rv, data.getChildren());
                }
            }
        });

    }


    /**
     * Inflates one item_area row per child into the container and gives each row the same arrow
     * and row-click behaviour. Recursion is lazy: expanding parent A with children B and C adds
     * two rows, and B's own children are inflated only when B is expanded, through addChild on B's
     * container.
     */
    private void addChild(final LinearLayout rv, List<AreaBean> list) {
        for(int i=0;i<list.size();i++){
            final AreaBean data=list.get(i);
            View view= inflater.inflate(R.layout.item_area, null);
            ((TextView)view.findViewById(R.id.tv_name)).setText(list.get(i).getName());
            final LinearLayout rv2=(LinearLayout)view.findViewById(R.id.rv);
            final LinearLayout ll_img = (LinearLayout)view.findViewById(R.id.ll_img);
            final ImageView iv_img = (ImageView)view.findViewById(R.id.iv_img);
            rv2.setVisibility(View.GONE);
            // Children are reset to collapsed whenever their rows are rebuilt, so collapsing and
            // re-expanding a parent also collapses all of its descendants.
            data.setShow(false);
            iv_img.setImageResource(R.mipmap.ic_down);
            rv2.removeAllViews();
            ll_img.setVisibility(View.GONE);
            if(data.getChildren().size()>0){
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(data.isShow()){
                            data.setShow(false);
                            rv2.setVisibility(View.GONE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                        }else {
                            data.setShow(true);
                            rv2.setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                            rv2.removeAllViews();
                            addChild(rv2, data.getChildren());
                        }
                    }
                });
            }
            // The whole child row is the tap target. Selection reaches the host activity only for
            // entries with zero children; other entries toggle like the arrow.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data.getChildren().size()==0){
                        if(activity instanceof BindGoodsActivity) {
                            ((BindGoodsActivity) activity).setGoodsTypeId(data.getId(),data.getAllName(),data.getParentIds());
                        }
                    }else if(data.isShow()){
                        data.setShow(false);
                        rv2.setVisibility(View.GONE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                    }else {
                        data.setShow(true);
                        rv2.setVisibility(View.VISIBLE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                        rv2.removeAllViews();
                        addChild(rv2, data.getChildren());
                    }
                }
            });
            rv.addView(view);
        }
    }

    /**
     * Caches the name, arrow icon, arrow area and child container views of one top-level row.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        LinearLayout ll_img;
        LinearLayout rv;
        public AdapterView(View v) {
            super(v);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            iv_img = (ImageView) v.findViewById(R.id.iv_img);
            ll_img = (LinearLayout) v.findViewById(R.id.ll_img);
            rv = (LinearLayout) v.findViewById(R.id.rv);
        }
    }

}
