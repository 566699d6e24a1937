package com.gardalor.wisdommanage.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.CustomerBean;
import com.gardalor.wisdommanage.ui.adapter.CustomerPopAdapter;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;

import java.util.List;

/**
 * Full-screen list of existing customers that look like the one being added (疑似重复客户).
 * Paging belongs to the host: it is the pull listener, loads the next page on pull-up and drives
 * ptrl (setPullUpEnable, loadmoreFinish). Pull-down is off, since the host never ends a refresh.
 */
public class PopupCrmList extends PopupWindow {

    Activity activity;
    CustomerPopAdapter adapter;
    public PullToRefreshLayout ptrl;

    public PopupCrmList(Activity activity, PullToRefreshLayout.OnPullListener onPullListener) {
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_crm_list, null);
        setContentView(view);
        //设置PopupWindow的View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.myPopupWindow);

        ptrl = view.findViewById(R.id.ptrl);
        ptrl.setPullDownEnable(false);
        ptrl.setOnPullListener(onPullListener);
        PullableRecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter = new CustomerPopAdapter(activity));
        // Tapping the dimmed area around the list closes the popup.
        view.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void setList(List<CustomerBean> list) {
        adapter.setDatas(list);
    }
}
