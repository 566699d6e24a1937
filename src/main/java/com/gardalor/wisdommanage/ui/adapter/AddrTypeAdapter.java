/*
 * Shows a tree of AreaBean areas. Each top-level row uses item_area, and its children are inflated
 * into the row's rv LinearLayout by addChild, which calls itself again for deeper levels when a
 * node is expanded. Expand and collapse state lives in each bean's show flag. A tap on a leaf, or
 * on a node whose hasParent flag is set, sends the node's id and name to the hosting activity
 * through toNext.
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
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerInfoActivity;

import java.util.List;

/**
 * @Description: 地址类型树状列表
 */
public class AddrTypeAdapter extends BaseRecyclerAdapter<AreaBean, AddrTypeAdapter.AdapterView> {

    LayoutInflater inflater;
    /**
     * Kept so toNext can check which screen to call back.
     */
    Activity activity;

    /**
     * Exposes the base adapter's list itself, so changes made through it are changes to the
     * adapter's data.
     */
    public List<AreaBean> getData() {
        return mDatas;
    }

    public AddrTypeAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }


    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        AdapterView holder = new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
        return holder;
    }

    @Override
    public void onBind(final AdapterView viewHolder, int RealPosition, AreaBean data) {
        viewHolder.tv_name.setText(data.getName());
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            data.setShow(true);
            viewHolder.iv_img.setImageResource(R.mipmap.ic_up);
            viewHolder.rv.setVisibility(View.VISIBLE);
            // Collapsing only hides rv, while expanding clears and rebuilds it from the children
            // list so nothing is added twice; v is ll_img, so the arrow icon is looked up inside
            // it.
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.isShow()) {
                        data.setShow(false);
                        viewHolder.rv.setVisibility(View.GONE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                    } else {
                        data.setShow(true);
                        viewHolder.rv.setVisibility(View.VISIBLE);
                        ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                        viewHolder.rv.removeAllViews();
                        addChild(viewHolder.rv, data.getChildren());
                    }
                }
            });
            viewHolder.rv.removeAllViews();
            addChild(viewHolder.rv, data.getChildren());
        }
        // Tapping the name selects only a leaf or a node flagged hasParent; for any other parent
        // it does nothing, and the arrow is used to expand it.
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getChildren() == null || data.getChildren().size() == 0 || data.isHasParent()) {
                    toNext(data);
                }
            }
        });
    }

    /**
     * Only these two host screens receive a result; CustomerAddActivity also gets attrValue. Any
     * other host ignores the tap.
     */
    private void toNext(AreaBean data) {
        if (activity instanceof CustomerInfoActivity) {
            ((CustomerInfoActivity) activity).setAddrType(data.getId(),data.getName());
        } else if (activity instanceof CustomerAddActivity) {
            ((CustomerAddActivity) activity).setAddrType(data.getId(),data.getName(),data.getAttrValue());
        }
    }

    /**
     * 插入树状列表
     */

    private void addChild(final LinearLayout ll, final List<AreaBean> list) {
        // Nested rows are inflated with no parent and added to ll one by one, and each starts
        // collapsed with the down arrow. Their own children are built only when the row is first
        // expanded.
        for (int i = 0; i < list.size(); i++) {
            AreaBean hoseAreaBean = list.get(i);
            View view = inflater.inflate(R.layout.item_area,null);
            ((TextView) view.findViewById(R.id.tv_name)).setText(list.get(i).getName());
            LinearLayout rv = (LinearLayout) view.findViewById(R.id.rv);
            LinearLayout ll_img = (LinearLayout) view.findViewById(R.id.ll_img);
            ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
            rv.setVisibility(View.GONE);
            hoseAreaBean.setShow(false);
            iv_img.setImageResource(R.mipmap.ic_down);
            rv.removeAllViews();
            ll_img.setVisibility(View.GONE);
            // No null check here, unlike onBind: a nested node must have a non-null children list,
            // even if it is empty.
            if (hoseAreaBean.getChildren().size()>0){
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hoseAreaBean.isShow()){
                            hoseAreaBean.setShow(false);
                            rv.setVisibility(View.GONE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                        }else{
                            hoseAreaBean.setShow(true);
                            rv.setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                            rv.removeAllViews();
                            addChild(rv,hoseAreaBean.getChildren());
                        }
                    }
                });
            }
            // Tapping the whole row selects it when it is a leaf or flagged hasParent; otherwise
            // it toggles expansion the same way the arrow does.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hoseAreaBean.getChildren().size() == 0 || hoseAreaBean.isHasParent()) {
                        toNext(hoseAreaBean);
                    } else {
                        if (hoseAreaBean.isShow()){
                            hoseAreaBean.setShow(false);
                            rv.setVisibility(View.GONE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_down);
                        }else{
                            hoseAreaBean.setShow(true);
                            rv.setVisibility(View.VISIBLE);
                            ((ImageView) v.findViewById(R.id.iv_img)).setImageResource(R.mipmap.ic_up);
                            rv.removeAllViews();
                            addChild(rv,hoseAreaBean.getChildren());
                        }
                    }
                }
            });
            ll.addView(view);
        }
    }

    /**
     * Caches the four views of item_area that onBind and the toggles use.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_img,rv;
        ImageView iv_img;

        public AdapterView(View convertView) {
            super(convertView);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            ll_img = (LinearLayout) convertView.findViewById(R.id.ll_img);
            rv = (LinearLayout) convertView.findViewById(R.id.rv);
        }
    }
}
