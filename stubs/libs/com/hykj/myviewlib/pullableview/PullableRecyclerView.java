// Stand-in for myviewlib pullableview (com.hykj.myviewlib.pullableview): our own code written from the app's calls.
package com.hykj.myviewlib.pullableview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for PullableRecyclerView of the myviewlib library (com.hykj.myviewlib.pullableview),
 * which the Maven registry does not serve. A plain RecyclerView: {@link PullToRefreshLayout} asks
 * it through canScrollVertically whether it sits at its top or bottom edge.
 */
public class PullableRecyclerView extends RecyclerView {

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
