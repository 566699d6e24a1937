/*
 * Shows a "more functions" screen as a fixed list of titled groups, and each group lays out its
 * shortcuts as icon tiles in a flow layout. init sets up a list that cannot be pulled, then waits
 * for the first global layout. There it computes the tile width from the container width and
 * builds the groups. Some entries depend on the isMy extra and on a Tools user check. Tapping a
 * tile puts that entry's button id in the "id" result extra and finishes, so the caller that
 * started this screen decides what to open.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.MenuBean;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class CustomerMenuActivity extends AActivity {
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.rl_null)
    RelativeLayout rl_null;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;

    MenuAdapter adapter;
    String id = "";
    List<MenusBean> dataList = new ArrayList<>();
    /**
     * init replaces this value with the isMy extra, which is false when the extra is absent.
     */
    boolean isMy = true;
    /**
     * Tile width in pixels. It is zero until the first layout pass sets it, just before list()
     * runs.
     */
    int width;

    @Override
    public int setlayout() {
        return R.layout.activity_list;
    }

    @Override
    public void init() {
        setTitle("更多功能");
        isMy = getIntent().getBooleanExtra("isMy",false);
        // Both pull directions are off because the menu is built once and never reloaded.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        adapter = new MenuAdapter(activity);
        rl_null.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        rv.setItemAnimator(new DefaultItemAnimator());
        ptrl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so width is set and list() runs only once,
                // since every call appends five more groups to dataList.
                ptrl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: with a 1080 px container and Tools.dp2px returning 75 for 25dp, width =
                // (1080 - 75) / 4 = 251 after integer division, giving four tiles per row.
                width = (ptrl.getWidth() - Tools.dp2px(activity, 25)) / 4;
                list();
            }
        });
    }

    /**
     * Builds the five groups in display order. Each entry's button id is the same string resource
     * as its label.
     */
    private void list() {

        List<MenuBean> list = new ArrayList<>();
        // The group keeps a reference to list, so entries added after this line still appear in
        // it.
        MenusBean menusBean = new MenusBean("便捷操作", list);
        list.add(new MenuBean(getString(R.string.ll_check), R.mipmap.ic_day_check, R.string.ll_check));
        // The hidden-danger report tile is added only when the Tools check on the user returns
        // true.
        if (Tools.getappUserIsReportHide(activity)) {
            list.add(new MenuBean(getString(R.string.ll_report), R.mipmap.ic_hide_report, R.string.ll_report));
        }
        dataList.add(menusBean);

        // Each group gets a new list, so the groups never share entries.
        list = new ArrayList<>();
        menusBean = new MenusBean("智慧安防", list);
        list.add(new MenuBean(getString(R.string.ll_devices), R.mipmap.ic_device_list, R.string.ll_devices));
        list.add(new MenuBean(getString(R.string.ll_goods), R.mipmap.ic_goods_list, R.string.ll_goods));
        list.add(new MenuBean(getString(R.string.ll_user), R.mipmap.ic_users, R.string.ll_user));
        list.add(new MenuBean(getString(R.string.ll_building), R.mipmap.ic_builds, R.string.ll_building));
        list.add(new MenuBean(getString(R.string.ll_qrcode), R.mipmap.ic_menu_qrcode, R.string.ll_qrcode));
        // The camera tile is offered only when the caller passed isMy as true.
        if (isMy)
            list.add(new MenuBean(getString(R.string.ll_camera), R.mipmap.ic_menu_camera, R.string.ll_camera));
        dataList.add(menusBean);

        list = new ArrayList<>();
        menusBean = new MenusBean("证件及资质", list);
        list.add(new MenuBean(getString(R.string.ll_company), R.mipmap.ic_license_card, R.string.ll_company));
        list.add(new MenuBean(getString(R.string.ll_idcard), R.mipmap.ic_idcard, R.string.ll_idcard));
        list.add(new MenuBean(getString(R.string.ll_card), R.mipmap.ic_company_card, R.string.ll_card));
        list.add(new MenuBean(getString(R.string.ll_user_card), R.mipmap.ic_user_card, R.string.ll_user_card));
        dataList.add(menusBean);

        list = new ArrayList<>();
        menusBean = new MenusBean("警情及处置", list);
        list.add(new MenuBean(getString(R.string.ll_historyDeal), R.mipmap.ic_alarm_list, R.string.ll_historyDeal));
        dataList.add(menusBean);

        list = new ArrayList<>();
        menusBean = new MenusBean("巡查及隐患", list);
        list.add(new MenuBean(getString(R.string.ll_historyCheck), R.mipmap.ic_check_list, R.string.ll_historyCheck));
        list.add(new MenuBean(getString(R.string.ll_dangers), R.mipmap.ic_hide_list, R.string.ll_dangers));
        list.add(new MenuBean(getString(R.string.ll_reform), R.mipmap.ic_reform_list, R.string.ll_reform));
        list.add(new MenuBean(getString(R.string.ll_law), R.mipmap.ic_check_rule, R.string.ll_law));
        dataList.add(menusBean);

        // All five groups are handed to the adapter in a single call.
        adapter.setDatas(dataList);
    }

    /**
     * Pairs a group title with the list of entries it was given, which is stored by reference.
     */
    class MenusBean {
        private String title;
        private List<MenuBean> menus;

        public MenusBean(String title, List<MenuBean> menus) {
            this.title = title;
            this.menus = menus;
        }

        public String getTitle() {
            return title;
        }

        public List<MenuBean> getMenus() {
            return menus;
        }
    }

    /**
     * Gives one row per group. Each row holds a title and a flow layout of fixed-width tiles.
     */
    class MenuAdapter extends BaseRecyclerAdapter<MenusBean, MenuAdapter.MenuView> {
        LayoutInflater inflater;

        public MenuAdapter(Context context) {
            super(context);
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public MenuView onCreateHolder(ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row RecyclerView layout params.
            View view = inflater.inflate(R.layout.item_menus, parent, false);
            return new MenuView(view);
        }

        @Override
        public void onBind(MenuView holder, int position, MenusBean bean) {
            Log.i("MenuAdapter",bean.getTitle());
            holder.tv_title.setText(bean.getTitle());
            // Holders are recycled, so tiles left from an earlier group must be cleared before
            // this group's tiles are added.
            holder.fl_menu.removeAllViews();
            for(MenuBean m:bean.getMenus()){
                // The tile is inflated with no parent, so it has no layout params until the
                // FlowLayout adds it.
                View view = getLayoutInflater().inflate(R.layout.item_menu, null);
                ((TextView)view.findViewById(R.id.tv_text)).setText(m.getName());
                ((ImageView)view.findViewById(R.id.iv_menu)).setImageResource(m.getImgId());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        // The result carries the string resource id, for example R.string.ll_check
                        // for the daily check tile.
                        intent.putExtra("id",m.getBtnId());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                });
                holder.fl_menu.addView(view);
                // The params only exist after addView, so the width must be set after adding the
                // tile, not before.
                ViewGroup.LayoutParams params =view.getLayoutParams();
                params.width=width;
                view.setLayoutParams(params);
            }
        }

        /**
         * Row holder whose two fields are filled by its generated binding.
         */
        public class MenuView extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.fl_menu)
            FlowLayout fl_menu;

            public MenuView(View itemView) {
                super(itemView);
                // Filled through the MenuView binding class, which throws if either view is
                // missing from item_menus.
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
