/*
 * Shows groups of files as RecyclerView rows, each with a group name and a read-only grid of
 * images. The grid's tiles are drawn by a GridImageRemarkAdapter owned by the row's holder. onBind
 * hands the group's image list to that inner adapter and then calls
 * Tools.setGridViewHeightBasedOnChildren on the grid.
 */
package com.gardalor.wisdommanage.ui.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.camera.FileGroupBean;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

public class ImageFileAdapter extends BaseRecyclerAdapter<FileGroupBean, ImageFileAdapter.HomeView> {
    Activity con;
    LayoutInflater inflater;
    public ImageFileAdapter(Activity con){
        super(con);
        this.con=con;
        inflater=LayoutInflater.from(con);
    }

    @Override
    public HomeView onCreateHolder(ViewGroup parent, int viewType) {
        return new HomeView(inflater.inflate(R.layout.item_file_group, parent, false));
    }

    @Override
    public void onBind(HomeView holder, int position, FileGroupBean item) {
        holder.tv_name.setText(item.getName());
        // The list goes in before the height call so that the helper runs against the new group's
        // items.
        holder.gridImageAdapter.setDatalist(item.getImageList());
        Tools.setGridViewHeightBasedOnChildren(holder.gridView);
    }

    /**
     * A header view is wrapped in the same holder type, so it goes through the same view lookups
     * and inner adapter setup.
     */
    @Override
    public HomeView onCreateHead(View headView) {
        return new HomeView(headView);
    }

    public class HomeView extends RecyclerView.ViewHolder {
        TextView tv_name;
        GridView gridView;
        GridImageRemarkAdapter gridImageAdapter;

        public HomeView(View view) {
            super(view);
            tv_name= (TextView) view.findViewById(R.id.tv_name);
            gridView= (GridView) view.findViewById(R.id.gw_img);
            // Each holder owns its own inner adapter, started on an empty list with add and delete
            // turned off, so the grids show no add tile and no delete badges.
            gridImageAdapter=new GridImageRemarkAdapter(con,new ArrayList<>());
            gridView.setAdapter(gridImageAdapter);
            gridImageAdapter.setAddable(false);
            gridImageAdapter.setDeleteAble(false);
        }
    }
}
