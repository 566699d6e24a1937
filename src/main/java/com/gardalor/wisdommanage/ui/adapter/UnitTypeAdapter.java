/*
 * Shows a tree of AreaBean items. Each top-level item is a RecyclerView row, and its descendants
 * are built on demand as nested views inside that row's LinearLayout. onBind draws a collapsed
 * row, showChild opens or shuts one level, and addChild inflates one row per child with the same
 * toggle, so deeper levels open the same way. The isEdit flag decides what tapping a name does: in
 * edit mode it flips the item's select flag and check icon, otherwise it expands or collapses the
 * children. Selection and expansion state live on the beans themselves, so getData lets a caller
 * read the chosen items.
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

import java.util.List;

public class UnitTypeAdapter extends BaseRecyclerAdapter<AreaBean, UnitTypeAdapter.AdapterView> {
    Activity activity;
    LayoutInflater inflater;
    /**
     * Fixed at construction. True shows check icons and makes name taps toggle selection; false
     * hides them and makes name taps expand children.
     */
    boolean isEdit;

    /**
     * Returns the adapter's own list, not a copy, so select flags changed by taps are visible to
     * the caller.
     */
    public List<AreaBean> getData() {
        return mDatas;
    }

    /**
     * Defaults to edit mode.
     */
    public UnitTypeAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
        this.isEdit = true;
        inflater = LayoutInflater.from(activity);
    }

    public UnitTypeAdapter(Activity activity, boolean isEdit) {
        super(activity);
        this.activity = activity;
        this.isEdit = isEdit;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public UnitTypeAdapter.AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_area, parent, false));
    }

    @Override
    public void onBind(UnitTypeAdapter.AdapterView viewHolder, int position, AreaBean data) {
        viewHolder.tv_name.setText(data.getName());
        // Holders are recycled, so child views, the arrow and the expander left over from another
        // item are cleared before this one is drawn.
        viewHolder.rv.removeAllViews();
        viewHolder.ll_img.setVisibility(View.GONE);
        if (data.isSelect()) {
            viewHolder.iv_check.setImageResource(R.mipmap.ic_checked);
        } else {
            viewHolder.iv_check.setImageResource(R.mipmap.ic_check_no);
        }
        if (isEdit) {
            viewHolder.iv_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_check.setVisibility(View.GONE);
        }
        viewHolder.iv_img.setImageResource(R.mipmap.ic_down);
        viewHolder.rv.setVisibility(View.GONE);
        if (data.getChildren() != null && data.getChildren().size() > 0) {
            viewHolder.ll_img.setVisibility(View.VISIBLE);
            // Forces the bean back to collapsed so its show flag matches the freshly hidden child
            // container; the first arrow tap then expands.
            data.setShow(false);
            viewHolder.ll_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChild(data, viewHolder.rv, v);
                }
            });
        }
        viewHolder.ll_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    if (data.isSelect()) {
                        data.setSelect(false);
                        viewHolder.iv_check.setImageResource(R.mipmap.ic_check_no);
                    } else {
                        data.setSelect(true);
                        viewHolder.iv_check.setImageResource(R.mipmap.ic_checked);
                    }
                } else {
                    // Passes the arrow container rather than the tapped name so showChild can find
                    // iv_img inside it.
                    showChild(data, viewHolder.rv, viewHolder.ll_img);
                }
            }
        });
    }

    /**
     * Toggles one item's children; v must contain the iv_img arrow. Example: the first tap on a
     * collapsed item with three children sets show true, flips the arrow up and adds three rows. A
     * second tap only hides them. A third tap clears the container and adds the three rows again,
     * so it still holds three rather than six.
     */
    private void showChild(AreaBean hoseAreaBean, LinearLayout ll_air, View v) {
        if (hoseAreaBean.isShow()) {
            hoseAreaBean.setShow(false);
            ll_air.setVisibility(View.GONE);
            ImageView iv = v.findViewById(R.id.iv_img);
            iv.setImageResource(R.mipmap.ic_down);
        } else {
            hoseAreaBean.setShow(true);
            ll_air.setVisibility(View.VISIBLE);
            ImageView iv = v.findViewById(R.id.iv_img);
            iv.setImageResource(R.mipmap.ic_up);
            ll_air.removeAllViews();
            addChild(ll_air, hoseAreaBean.getChildren());
        }
    }

    /**
     * Builds one item_area row per child inside the given container. Each row starts collapsed,
     * with its check icon drawn from its own select flag, and gets its own toggle, so expanding a
     * child calls showChild on it and then addChild for the next level. Every nested child must
     * have a non-null children list; an empty one leaves the arrow hidden.
     */
    private void addChild(LinearLayout layout, List<AreaBean> list) {
        for (int i = 0; i < list.size(); i++) {
            AreaBean hoseAreaBean = list.get(i);
            View view = inflater.inflate(R.layout.item_area, null);
            ((TextView) view.findViewById(R.id.tv_name)).setText(list.get(i).getName());
            LinearLayout ll_air = view.findViewById(R.id.rv);
            LinearLayout ll_img = view.findViewById(R.id.ll_img);
            ImageView iv = view.findViewById(R.id.iv_img);
            ImageView iv_check = view.findViewById(R.id.iv_check);
            iv_check.setVisibility(View.VISIBLE);
            if (hoseAreaBean.isSelect()) {
                iv_check.setImageResource(R.mipmap.ic_checked);
            } else {
                iv_check.setImageResource(R.mipmap.ic_check_no);
            }
            if (isEdit) {
                iv_check.setVisibility(View.VISIBLE);
            } else {
                iv_check.setVisibility(View.GONE);
            }
            ll_air.setVisibility(View.GONE);
            // Resets the child's show flag because its rows are rebuilt collapsed each time the
            // parent expands.
            hoseAreaBean.setShow(false);
            iv.setImageResource(R.mipmap.ic_down);
            ll_air.removeAllViews();
            ll_img.setVisibility(View.GONE);
            if (hoseAreaBean.getChildren().size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                ll_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChild(hoseAreaBean, ll_air, v);
                    }
                });
            }
            // The whole child row is clickable, so the check icon is looked up from the clicked
            // view itself.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        ImageView iv_check = v.findViewById(R.id.iv_check);
                        if (hoseAreaBean.isSelect()) {
                            hoseAreaBean.setSelect(false);
                            iv_check.setImageResource(R.mipmap.ic_check_no);
                        } else {
                            hoseAreaBean.setSelect(true);
                            iv_check.setImageResource(R.mipmap.ic_checked);
                        }
                    } else {
                        showChild(hoseAreaBean, ll_air, ll_img);
                    }

                }
            });
            layout.addView(view);
        }
    }

    /**
     * Holds the views of one top-level row; rv is the LinearLayout that receives nested child
     * rows.
     */
    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_img;
        ImageView iv_check;
        LinearLayout ll_name;
        LinearLayout ll_img;
        LinearLayout rv;

        public AdapterView(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_check = itemView.findViewById(R.id.iv_check);
            ll_name = itemView.findViewById(R.id.ll_name);
            ll_img = itemView.findViewById(R.id.ll_img);
            rv = itemView.findViewById(R.id.rv);
            // Visible by default; onBind then hides it when isEdit is false.
            iv_check.setVisibility(View.VISIBLE);
        }
    }
}
