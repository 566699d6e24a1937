/*
 * Shows a tree of AreaBean nodes. Each RecyclerView row holds one top-level area, and its nested
 * levels are built by hand as item_area views inside the row's rv LinearLayout. Expanding a node
 * sets its show flag, swaps the arrow to ic_up and rebuilds its children through addChild, which
 * goes one level deeper per expand click. Tapping a name sends the area id and a name to the host
 * Activity, picked by instanceof, or to the IPopupCallBackArea when none matches. A second check
 * also passes leaf areas to the customer screens.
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
import com.gardalor.wisdommanage.ui.customer.BudingInfoActivity;
import com.gardalor.wisdommanage.ui.customer.CustomSpecialDetailActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerAddActivity;
import com.gardalor.wisdommanage.ui.customer.CustomerInfoActivity;
import com.gardalor.wisdommanage.ui.tasknews.TaskNewsEditActivity;
import com.gardalor.wisdommanage.view.IPopupCallBackArea;

import java.util.List;

public class AreaAdapter extends BaseRecyclerAdapter<AreaBean, AreaAdapter.AdapterView> {

    Activity activity;
    LayoutInflater inflater;
    /**
     * Receives selections when the host is neither BindGoodsActivity nor TaskNewsEditActivity (nor
     * BudingInfoActivity for nested rows). It stays null with the one-argument constructor, and
     * the callback is then skipped.
     */
    IPopupCallBackArea iArea;

    /**
     * Returns the base adapter's mDatas field, the same list the rows are bound from.
     */
    public List<AreaBean> getData() {
        return mDatas;
    }

    public AreaAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public AreaAdapter(Activity activity, IPopupCallBackArea iArea) {
        super(activity);
        this.activity = activity;
        this.iArea = iArea;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
    }

    /**
     * Binds one top-level area. Every visual state is reset first because the holder may be
     * recycled from another area with its nested views still attached.
     */
    @Override
    public void onBind(AdapterView viewHolder, int RealPosition, AreaBean data) {

        viewHolder.tv_name.setText(data.getName());
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            // Each bind starts collapsed, so the flag matches the ic_down arrow and the hidden rv.
            // A row scrolled away and back loses its expanded state.
            data.setShow(false);
            viewHolder.iv_img.setImageResource(R.mipmap.ic_down);
            viewHolder.rv.setVisibility(View.GONE);
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (data.isShow()) {
                        data.setShow(false);
                        viewHolder.rv.setVisibility(View.GONE);
                        ImageView iv_img = view.findViewById(R.id.iv_img);
                        iv_img.setImageResource(R.mipmap.ic_down);
                    } else {
                        data.setShow(true);
                        viewHolder.rv.setVisibility(View.VISIBLE);
                        ImageView iv_img = view.findViewById(R.id.iv_img);
                        iv_img.setImageResource(R.mipmap.ic_up);
                        // Children are rebuilt from scratch on every expand, so clearing first
                        // keeps repeated expand/collapse cycles from stacking duplicate rows.
                        viewHolder.rv.removeAllViews();
                        addChild(viewHolder.rv, data.getChildren());
                    }
                }
            });
        }
        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first matching receiver in this chain is called. For example, in
                // TaskNewsEditActivity the plain name is sent and iArea is ignored even if it is
                // set.
                if (activity instanceof BindGoodsActivity) {
                    ((BindGoodsActivity) activity).setDivisionId(data.getId(), data.getAllName());
                } else if (activity instanceof TaskNewsEditActivity) {
                    ((TaskNewsEditActivity) activity).setDivisionId(data.getId(), data.getName());
                } else if (iArea != null) {
                    iArea.setDivisionId(data.getId(), data.getName());
                }

                // This check runs independently of the chain above. Customer screens get the id
                // and full name only for a leaf area (empty children list) or one whose parentIds
                // string is longer than 133 characters. For any other area, the tap sends nothing
                // to those screens.
                if (data.getChildren().size() == 0 || data.getParentIds().length() > 133) {
                    if (activity instanceof CustomerInfoActivity) {
                        ((CustomerInfoActivity) activity).setDivisionId(data.getId(), data.getAllName());
                    } else if (activity instanceof CustomerAddActivity) {
                        ((CustomerAddActivity) activity).setDivisionId(data.getId(), data.getAllName());
                    } else if (activity instanceof CustomSpecialDetailActivity) {
                        ((CustomSpecialDetailActivity) activity).setDivisionId(data.getId(), data.getAllName());
                    }
                }
            }
        });
    }

    public class AdapterView extends RecyclerView.ViewHolder {

        TextView tv_name;
        ImageView iv_img;
        LinearLayout ll_img, rv;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            ll_img = itemView.findViewById(R.id.ll_img);
            rv = itemView.findViewById(R.id.rv);
        }
    }

    /**
     * Appends one item_area view per entry of datas to linearLayout, each wired like a top-level
     * row. Each expand click on a nested node calls this method again for the next level only.
     */
    private void addChild(LinearLayout linearLayout, List<AreaBean> datas) {
        for (int i = 0; i < datas.size(); i++) {
            final AreaBean hoseAreaBean = datas.get(i);
            // Inflated with no parent, so the layout's root parameters are not applied and addView
            // below falls back to the LinearLayout's default parameters.
            View childView = inflater.inflate(R.layout.item_area, null);
            TextView tv_name = childView.findViewById(R.id.tv_name);
            tv_name.setText(datas.get(i).getName());
            final LinearLayout rv = childView.findViewById(R.id.rv);
            final LinearLayout ll_img = childView.findViewById(R.id.ll_img);
            final ImageView iv_img = childView.findViewById(R.id.iv_img);
            rv.setVisibility(View.GONE);
            // Resets the node's flag every time its parent is expanded, so reopening a parent
            // shows all of its children collapsed again.
            hoseAreaBean.setShow(false);
            iv_img.setImageResource(R.mipmap.ic_down);
            rv.removeAllViews();
            ll_img.setVisibility(View.GONE);

            if (hoseAreaBean.getChildren().size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        //不显示下一级
                        if (hoseAreaBean.isShow()) {
                            hoseAreaBean.setShow(false);
                            rv.setVisibility(View.GONE);
                            ImageView iv_img = view.findViewById(R.id.iv_img);
                            iv_img.setImageResource(R.mipmap.ic_down);
                        } else {
                            hoseAreaBean.setShow(true);
                            rv.setVisibility(View.VISIBLE);
                            ImageView iv_img = view.findViewById(R.id.iv_img);
                            iv_img.setImageResource(R.mipmap.ic_up);
                            rv.removeAllViews();
                            addChild(rv, hoseAreaBean.getChildren());
                        }
                    }
                });
            }


            // Top-level rows react only on tv_name, but here the whole nested row is the tap
            // target.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same routing as the top-level name click, plus BudingInfoActivity, which
                    // receives the full name.
                    if (activity instanceof BindGoodsActivity) {
                        ((BindGoodsActivity) activity).setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getAllName());
                    } else if (activity instanceof TaskNewsEditActivity) {
                        ((TaskNewsEditActivity) activity).setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getName());
                    } else if (activity instanceof BudingInfoActivity) {
                        ((BudingInfoActivity) activity).setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getAllName());
                    } else if (iArea != null) {
                        iArea.setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getName());
                    }

                    // Same leaf rule as in onBind, applied to this node.
                    if (hoseAreaBean.getChildren().size() == 0 || hoseAreaBean.getParentIds().length() > 133) {

                        if (activity instanceof CustomerInfoActivity) {
                            ((CustomerInfoActivity) activity).setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getAllName());
                        } else if (activity instanceof CustomerAddActivity) {
                            ((CustomerAddActivity) activity).setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getAllName());
                        } else if (activity instanceof CustomSpecialDetailActivity) {
                            ((CustomSpecialDetailActivity) activity).setDivisionId(hoseAreaBean.getId(), hoseAreaBean.getAllName());
                        }
                    }
                }
            });
            // Added in list order, so nested rows appear in the order of getChildren().
            linearLayout.addView(childView);
        }
    }
}
