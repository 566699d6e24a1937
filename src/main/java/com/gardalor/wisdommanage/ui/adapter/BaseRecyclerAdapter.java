package com.gardalor.wisdommanage.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for the app's list adapters. Subclasses create their holder and fill one row from its data
 * item; this class keeps the list and reports row taps and long presses with the row's item.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    /**
     * The caller's own list (not a copy), so a caller that changes its list and then calls
     * notifyDataSetChanged is shown the change.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    private OnLongClickListener mLongListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setLongClickListener(OnLongClickListener listener) {
        mLongListener = listener;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBind(VH holder, int realPosition, T data);

    /**
     * Holder for a header row. No list sets a header, so the base never calls it; some adapters
     * override it for that case.
     */
    protected VH onCreateHead(View headView) {
        return null;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int pos = position;
        final T data = mDatas.get(position);
        // Set before onBind, so an adapter that handles the row tap itself replaces these.
        if (mListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos, data);
                }
            });
        }
        if (mLongListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mLongListener.onLongClick(pos, data);
                }
            });
        }
        onBind(holder, position, data);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object data);
    }

    public interface OnLongClickListener {
        boolean onLongClick(int position, Object data);
    }
}
