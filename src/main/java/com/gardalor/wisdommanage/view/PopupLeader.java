/*
 * Lets the user pick a report recipient from a list of LeaderListBean entries and hands the chosen
 * names and ids back to the host activity. The constructor configures and shows the full-screen
 * popup, then init binds the ListView through the inner MyAdapter, which keeps the selection in
 * each bean's select flag. The submit button collects the flagged beans into comma-joined strings
 * and calls setLeaderPerson on TaskCheckSubmitActivity or ErrorDealActivity; a host of any other
 * type gets nothing before the popup closes. An empty list shows the ll_null placeholder and
 * leaves submit without a listener.
 */
package com.gardalor.wisdommanage.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.bean.LeaderListBean;
import com.gardalor.wisdommanage.ui.check.ErrorDealActivity;
import com.gardalor.wisdommanage.ui.task.TaskCheckSubmitActivity;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.List;

public class PopupLeader extends PopupWindow {
    Activity activity;
    List<LeaderListBean> list;

    public PopupLeader(Activity activity, List<LeaderListBean> list) {
        this.activity = activity;
        this.list = list;
        View view = LayoutInflater.from(activity).inflate(R.layout.popw_leader_list, null);
        setContentView(view);
        //设置PopupWindow的View
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹窗高度
        setBackgroundDrawable(new BitmapDrawable());
        //设置PopupWindow的背景
        setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(false);
        //设置PopupWindow是否能响应点击事件
        setAnimationStyle(R.style.myPopupWindow);
        //设置PopupWindow的动画
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view1 = inflater.inflate(R.layout.activity_task_check_submit, null);
        // The popup is shown before init binds the list, so the content view is populated after it
        // appears.
        showAtLocation(view1, Gravity.CENTER, 0, 0);

        init(view);
    }

    private void init(View view) {
        ListView listView;
        LinearLayout llNull;
        listView = (ListView) view.findViewById(R.id.listview);
        llNull=(LinearLayout)view.findViewById(R.id.ll_null);

        // Only a non-empty list gets the adapter and the submit handler; with zero entries the
        // list is swapped for the empty placeholder below.
        if (list.size()>0){
            MyAdapter myAdapter = new MyAdapter(list);
            listView.setAdapter(myAdapter);

            view.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String names="";
                    String id="";
                    // Each selected bean adds a leading comma, so two picks A and B give ",A,B"
                    // for names and the matching form for ids; substring(1) later strips the first
                    // comma to give "A,B".
                    for (LeaderListBean leaderListBean:list){
                        if(leaderListBean.isSelect()){
                            names+=","+leaderListBean.getName();
                            id+=","+leaderListBean.getId();
                        }
                    }
                    // An empty names string means no bean is selected, so a toast asks the user to
                    // choose a recipient and the popup stays open.
                    if(names.length()==0){
                        Tools.showToast(activity,"请选择上报对象");
                        return;
                    }
                    if(activity instanceof TaskCheckSubmitActivity){
                        ((TaskCheckSubmitActivity) activity).setLeaderPerson(names.substring(1),id.substring(1));
                    }else if(activity instanceof ErrorDealActivity){
                        ((ErrorDealActivity) activity).setLeaderPerson(names.substring(1),id.substring(1));
                    }
                    dismiss();
                }
            });
        }else{
            listView.setVisibility(View.GONE);
            llNull.setVisibility(View.VISIBLE);
        }
        // Tapping the outer lay view dismisses without reporting anything, the same as cancel.
        view.findViewById(R.id.lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    class MyAdapter extends BaseAdapter {
        /**
         * Index stored by setSelect; getView draws the selection from each bean's select flag
         * instead.
         */
        int index = -1;
        List<LeaderListBean> list;

        public MyAdapter(List<LeaderListBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelect(int index) {
            this.index = index;
            notifyDataSetChanged();
        }

        public int getSelect() {
            return index;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            HodlView hodlView;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_leader_list, null);

                hodlView = new HodlView();
                hodlView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                hodlView.iv_1 = (ImageView) convertView.findViewById(R.id.iv_1);
                convertView.setTag(hodlView);
            } else {
                hodlView = (HodlView) convertView.getTag();
            }
            // Company users see only the name; otherwise identity type 6 is labelled as an
            // enterprise user and every other type as an area administrator.
            if (Tools.getAppUserIsCompany(activity)) {
                hodlView.tv_name.setText(list.get(position).getName());
            } else {
                if (list.get(position).getIdentityType()==6) {
                    hodlView.tv_name.setText(list.get(position).getName() + "-" + "企业用户");
                }else{
                    hodlView.tv_name.setText(list.get(position).getName() + "-" + "区域管理员");
                }
            }

            if (list.get(position).isSelect()) {
                hodlView.iv_1.setImageResource(R.mipmap.ic_zhengchang);
            } else {
                hodlView.iv_1.setImageResource(R.mipmap.ic_weixuan);
            }


            // The listener is set on every bind because recycled rows change position. A tap
            // clears every bean's flag and sets only this one, so after a tap exactly one bean is
            // flagged and the list behaves as single choice.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    for (LeaderListBean bean : list) {
                        bean.setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * Holder cached in the row's tag so recycled rows skip the findViewById lookups.
         */
        class HodlView {
            TextView tv_name;
            ImageView iv_1;
        }
    }

}
