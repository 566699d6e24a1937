/*
 * Lists certificate cards for a company. Each card shows its type, name, number, an expiry date in
 * a color chosen by the record, an optional signing date and a read-only image grid. Every view
 * holder owns its own GridImageAdapter, created empty, and onBind only replaces that adapter's
 * list.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CompanyCardBean;

import java.util.ArrayList;
import java.util.Arrays;

public class CompanyCardAdapter extends BaseRecyclerAdapter<CompanyCardBean, CompanyCardAdapter.AdapterView> {
    Activity activity;

    LayoutInflater inflater;

    public CompanyCardAdapter(Activity activity) {
        super(activity);
        // context is the base class field that super has already filled in, so it can be used
        // here.
        inflater = LayoutInflater.from(context);
        this.activity=activity;
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int type) {
        return new AdapterView(inflater.inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, final int realPosition, final CompanyCardBean data) {
        holder.tv_typeName.setText(data.getType());
        holder.tvTime.setText("到期日期："+data.getExpireDate());
        // getExpireDateColor supplies a color resource id, not a color value, because it goes
        // through getResources().getColor.
        holder.tvTime.setTextColor(context.getResources().getColor(data.getExpireDateColor()));
        holder.tv_name.setText("证件名称："+data.getName());
        holder.tv_number.setText("证件编号："+data.getNumber());
        // An empty signing date hides the row instead of showing the label prefix with nothing
        // after it.
        if(data.getSignDate().length()>0){
            holder.tv_startTime.setVisibility(View.VISIBLE);
            holder.tv_startTime.setText("签订日期："+data.getSignDate());
        }else {
            holder.tv_startTime.setVisibility(View.GONE);
        }
        // Whether the grid shows depends on the image URL list, but its cells come from splitting
        // the image path on commas. For example, "a.jpg,b.jpg" yields two cells.
        if (data.getImgUrlList().size() > 0) {
            holder.gridview.setVisibility(View.VISIBLE);
            holder.gridImageAdapter.setDatalist(Arrays.asList(data.getImagePath().split(",")));

        } else {
            holder.gridview.setVisibility(View.GONE);
        }
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name,tv_typeName,tv_startTime,tv_number;
        TextView tvTime;
        GridView gridview;
        GridImageAdapter gridImageAdapter;
        public AdapterView(View view) {
            super(view);

            tv_name=view.findViewById(R.id.tv_name);
            tvTime=view.findViewById(R.id.tv_time);
            tv_number=view.findViewById(R.id.tv_number);
            tv_startTime=view.findViewById(R.id.tv_startTime);
            tv_typeName=view.findViewById(R.id.tv_typeName);
            gridview=view.findViewById(R.id.gridview);
            // Deleting and adding are turned off, so the grid only displays images.
            gridImageAdapter=new GridImageAdapter(activity,new ArrayList<String>());
            gridImageAdapter.setDeleteAble(false);
            gridImageAdapter.setAddable(false);
            gridview.setAdapter(gridImageAdapter);
        }
    }
}
