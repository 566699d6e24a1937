/*
 * Wires the customer detail screen: each layout id is looked up under a root view and stored into
 * the matching activity field. Nineteen of those views, plus a call icon that has no field, get a
 * debounced click listener that forwards to the activity's single onClick(View). The binding keeps
 * its own reference to every click-bound view so that unbind can detach the listeners and null
 * both those references and the activity's fields. The constructor must finish before unbind, and
 * unbind may run only once.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import lecho.lib.hellocharts.view.PieChartView;

import org.apmem.tools.layouts.FlowLayout;

public class CustomDetailActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * Activity being bound. It is null after unbind, which guards against a second unbind.
     */
    private CustomDetailActivity target;
    /**
     * Each of these fields holds one click-bound view, kept only so unbind can remove its
     * listener. They are assigned in the constructor and read nowhere else but unbind.
     */
    private View view69e;
    private View viewb7e;
    private View viewd73;
    private View view742;
    private View view67a;
    private View viewcb5;
    private View viewae5;
    private View view4cf;
    private View viewa23;
    private View view026;
    private View view8e6;
    private View view6aa;
    private View viewbcd;
    private View view87e;
    private View view6c1;
    private View view3a1;
    private View view9c0;
    private View viewef4;
    private View viewab9;
    private View view6c0;

    public CustomDetailActivity_ViewBinding(CustomDetailActivity customDetailActivity) {
        // Passes the window's decor view as root, so ids are found anywhere in the window content.
        this(customDetailActivity, customDetailActivity.getWindow().getDecorView());
    }

    /**
     * The parameter is final because every anonymous listener below captures it and calls back
     * into it.
     */
    public CustomDetailActivity_ViewBinding(final CustomDetailActivity customDetailActivity, View view) {
        // The base constructor runs before any field here is bound, so if it throws, none of this
        // activity's own fields have been set.
        super(customDetailActivity, view);
        this.target = customDetailActivity;
        customDetailActivity.ivL = Utils.findRequiredViewAsType(view, R.id.iv_l, "field 'ivL'", ImageView.class);
        // For a view that is both a field and a click target, one lookup serves both.
        // findRequiredView fails if the id is absent, and castView then fails if the view is not
        // an ImageView. The same View object then receives the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_r, "field 'ivR' and method 'onClick'");
        customDetailActivity.ivR = Utils.castView(findRequiredView, R.id.iv_r, "field 'ivR'", ImageView.class);
        this.view69e = findRequiredView;
        // DebouncingOnClickListener passes a click through only while its shared flag is set. It
        // then clears the flag and posts a reset to the main thread. A fast double tap, or taps on
        // two bound views before that reset runs, therefore reach doClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every listener in this class forwards to this same onClick, so the activity has
                // to tell targets apart by the view passed in, for example by its id.
                customDetailActivity.onClick(view2);
            }
        });
        // Fields without a listener use the combined find-and-cast helper. Each lookup searches by
        // id under the root independently, so their order among the listener blocks does not
        // affect the result.
        customDetailActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        customDetailActivity.llTitle = Utils.findRequiredViewAsType(view, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        customDetailActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_name, "field 'tv_name' and method 'onClick'");
        customDetailActivity.tv_name = Utils.castView(findRequiredView2, R.id.tv_name, "field 'tv_name'", TextView.class);
        this.viewb7e = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        customDetailActivity.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
        customDetailActivity.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        customDetailActivity.tvAddress = Utils.findRequiredViewAsType(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Container layouts such as ll_tip and ll_types are click targets as well, so a tap inside
        // them reaches onClick unless a child view handles the click itself.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ll_tip, "field 'll_tip' and method 'onClick'");
        customDetailActivity.ll_tip = Utils.castView(findRequiredView3, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        this.viewd73 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        customDetailActivity.tv_types = Utils.findRequiredViewAsType(view, R.id.tv_types, "field 'tv_types'", TextView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ll_types, "field 'll_types' and method 'onClick'");
        customDetailActivity.ll_types = Utils.castView(findRequiredView4, R.id.ll_types, "field 'll_types'", LinearLayout.class);
        this.view742 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        customDetailActivity.tv_userName = Utils.findRequiredViewAsType(view, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        customDetailActivity.ll_securityUser = Utils.findRequiredViewAsType(view, R.id.ll_securityUser, "field 'll_securityUser'", LinearLayout.class);
        customDetailActivity.tv_securityUser = Utils.findRequiredViewAsType(view, R.id.tv_securityUser, "field 'tv_securityUser'", TextView.class);
        customDetailActivity.ll_userName = Utils.findRequiredViewAsType(view, R.id.ll_userName, "field 'll_userName'", LinearLayout.class);
        customDetailActivity.ll_alarm_option = Utils.findRequiredViewAsType(view, R.id.ll_alarm_option, "field 'll_alarm_option'", LinearLayout.class);
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tv_go, "field 'tv_go' and method 'onClick'");
        customDetailActivity.tv_go = Utils.castView(findRequiredView5, R.id.tv_go, "field 'tv_go'", TextView.class);
        this.view67a = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_video, "field 'tv_video' and method 'onClick'");
        customDetailActivity.tv_video = Utils.castView(findRequiredView6, R.id.tv_video, "field 'tv_video'", TextView.class);
        this.viewcb5 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        customDetailActivity.ll_list = Utils.findRequiredViewAsType(view, R.id.ll_list, "field 'll_list'", LinearLayout.class);
        customDetailActivity.tv_icon = Utils.findRequiredViewAsType(view, R.id.tv_icon, "field 'tv_icon'", TextView.class);
        customDetailActivity.tv_danger = Utils.findRequiredViewAsType(view, R.id.tv_danger, "field 'tv_danger'", TextView.class);
        customDetailActivity.lay_danger = Utils.findRequiredViewAsType(view, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
        // v_icon is stored as a plain View with no type check, so any widget carrying this id is
        // accepted.
        customDetailActivity.v_icon = Utils.findRequiredView(view, R.id.v_icon, "field 'v_icon'");
        // This and three more PieChartView fields further down are only stored here; no chart data
        // is set in this class.
        customDetailActivity.chart_task_pie = Utils.findRequiredViewAsType(view, R.id.chart_task_pie, "field 'chart_task_pie'", PieChartView.class);
        // The three labels after the task chart are each a field and a click target routed to
        // onClick, and the same pattern follows each of the other charts.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.tv_waite_pie, "field 'tv_waite_pie' and method 'onClick'");
        customDetailActivity.tv_waite_pie = Utils.castView(findRequiredView7, R.id.tv_waite_pie, "field 'tv_waite_pie'", TextView.class);
        this.viewae5 = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.tv_finished_pie, "field 'tv_finished_pie' and method 'onClick'");
        customDetailActivity.tv_finished_pie = Utils.castView(findRequiredView8, R.id.tv_finished_pie, "field 'tv_finished_pie'", TextView.class);
        this.view4cf = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.tv_over_pie, "field 'tv_over_pie' and method 'onClick'");
        customDetailActivity.tv_over_pie = Utils.castView(findRequiredView9, R.id.tv_over_pie, "field 'tv_over_pie'", TextView.class);
        this.viewa23 = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        customDetailActivity.chart_check_pie = Utils.findRequiredViewAsType(view, R.id.chart_check_pie, "field 'chart_check_pie'", PieChartView.class);
        View findRequiredView10 = Utils.findRequiredView(view, R.id.tv_check_online, "field 'tv_check_online' and method 'onClick'");
        customDetailActivity.tv_check_online = Utils.castView(findRequiredView10, R.id.tv_check_online, "field 'tv_check_online'", TextView.class);
        this.view026 = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.tv_check_deal, "field 'tv_check_deal' and method 'onClick'");
        customDetailActivity.tv_check_deal = Utils.castView(findRequiredView11, R.id.tv_check_deal, "field 'tv_check_deal'", TextView.class);
        this.view8e6 = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.tv_check_nodeal, "field 'tv_check_nodeal' and method 'onClick'");
        customDetailActivity.tv_check_nodeal = Utils.castView(findRequiredView12, R.id.tv_check_nodeal, "field 'tv_check_nodeal'", TextView.class);
        this.view6aa = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        // The chart containers are bound after their charts and labels. Lookups go by id under the
        // root, not by nesting, so this ordering is free.
        customDetailActivity.ll_check_pie = Utils.findRequiredViewAsType(view, R.id.ll_check_pie, "field 'll_check_pie'", LinearLayout.class);
        customDetailActivity.ll_task_pie = Utils.findRequiredViewAsType(view, R.id.ll_task_pie, "field 'll_task_pie'", LinearLayout.class);
        customDetailActivity.chart_status = Utils.findRequiredViewAsType(view, R.id.chart_status, "field 'chart_status'", PieChartView.class);
        View findRequiredView13 = Utils.findRequiredView(view, R.id.tv_online, "field 'tv_online' and method 'onClick'");
        customDetailActivity.tv_online = Utils.castView(findRequiredView13, R.id.tv_online, "field 'tv_online'", TextView.class);
        this.viewbcd = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView14 = Utils.findRequiredView(view, R.id.tv_offline, "field 'tv_offline' and method 'onClick'");
        customDetailActivity.tv_offline = Utils.castView(findRequiredView14, R.id.tv_offline, "field 'tv_offline'", TextView.class);
        this.view87e = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView15 = Utils.findRequiredView(view, R.id.tv_alarm, "field 'tv_alarm' and method 'onClick'");
        customDetailActivity.tv_alarm = Utils.castView(findRequiredView15, R.id.tv_alarm, "field 'tv_alarm'", TextView.class);
        this.view6c1 = findRequiredView15;
        findRequiredView15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        customDetailActivity.ll_status = Utils.findRequiredViewAsType(view, R.id.ll_status, "field 'll_status'", LinearLayout.class);
        // In the level group, the container is looked up before its chart and labels, unlike the
        // groups above.
        customDetailActivity.ll_levelG = Utils.findRequiredViewAsType(view, R.id.ll_levelG, "field 'll_levelG'", LinearLayout.class);
        customDetailActivity.chart_levelG = Utils.findRequiredViewAsType(view, R.id.chart_levelG, "field 'chart_levelG'", PieChartView.class);
        // The level chart has four label views where the other charts have three. Each label has
        // its own field, stored view and listener.
        View findRequiredView16 = Utils.findRequiredView(view, R.id.tv_levelOneG, "field 'tv_levelOneG' and method 'onClick'");
        customDetailActivity.tv_levelOneG = Utils.castView(findRequiredView16, R.id.tv_levelOneG, "field 'tv_levelOneG'", TextView.class);
        this.view3a1 = findRequiredView16;
        findRequiredView16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView17 = Utils.findRequiredView(view, R.id.tv_levelTowG, "field 'tv_levelTowG' and method 'onClick'");
        customDetailActivity.tv_levelTowG = Utils.castView(findRequiredView17, R.id.tv_levelTowG, "field 'tv_levelTowG'", TextView.class);
        this.view9c0 = findRequiredView17;
        findRequiredView17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView18 = Utils.findRequiredView(view, R.id.tv_levelThreeG, "field 'tv_levelThreeG' and method 'onClick'");
        customDetailActivity.tv_levelThreeG = Utils.castView(findRequiredView18, R.id.tv_levelThreeG, "field 'tv_levelThreeG'", TextView.class);
        this.viewef4 = findRequiredView18;
        findRequiredView18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        View findRequiredView19 = Utils.findRequiredView(view, R.id.tv_levelForeG, "field 'tv_levelForeG' and method 'onClick'");
        customDetailActivity.tv_levelForeG = Utils.castView(findRequiredView19, R.id.tv_levelForeG, "field 'tv_levelForeG'", TextView.class);
        this.viewab9 = findRequiredView19;
        findRequiredView19.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
        // fl_menu is a FlowLayout from the apmem layouts library. It is only stored; nothing is
        // added to it here.
        customDetailActivity.fl_menu = Utils.findRequiredViewAsType(view, R.id.fl_menu, "field 'fl_menu'", FlowLayout.class);
        // iv_call is bound for its click alone. The description names only the method, the
        // activity has no field for it, and view6c0 is its only reference.
        View findRequiredView20 = Utils.findRequiredView(view, R.id.iv_call, "method 'onClick'");
        this.view6c0 = findRequiredView20;
        findRequiredView20.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                customDetailActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDetailActivity customDetailActivity = this.target;
        // A null target means unbind already ran. The exception stops a second pass, which would
        // otherwise call setOnClickListener on views that were already nulled.
        if (customDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so the check above trips on any later call.
        this.target = null;
        // Nulling every activity field drops the activity's hold on these views. Code in the
        // activity that reads these fields after unbind will see null.
        customDetailActivity.ivL = null;
        customDetailActivity.ivR = null;
        customDetailActivity.tvTitle = null;
        customDetailActivity.llTitle = null;
        customDetailActivity.scrollView = null;
        customDetailActivity.tv_name = null;
        customDetailActivity.tv_status = null;
        customDetailActivity.tv_time = null;
        customDetailActivity.tvAddress = null;
        customDetailActivity.ll_tip = null;
        customDetailActivity.tv_types = null;
        customDetailActivity.ll_types = null;
        customDetailActivity.tv_userName = null;
        customDetailActivity.ll_securityUser = null;
        customDetailActivity.tv_securityUser = null;
        customDetailActivity.ll_userName = null;
        customDetailActivity.ll_alarm_option = null;
        customDetailActivity.tv_go = null;
        customDetailActivity.tv_video = null;
        customDetailActivity.ll_list = null;
        customDetailActivity.tv_icon = null;
        customDetailActivity.tv_danger = null;
        customDetailActivity.lay_danger = null;
        customDetailActivity.v_icon = null;
        customDetailActivity.chart_task_pie = null;
        customDetailActivity.tv_waite_pie = null;
        customDetailActivity.tv_finished_pie = null;
        customDetailActivity.tv_over_pie = null;
        customDetailActivity.chart_check_pie = null;
        customDetailActivity.tv_check_online = null;
        customDetailActivity.tv_check_deal = null;
        customDetailActivity.tv_check_nodeal = null;
        customDetailActivity.ll_check_pie = null;
        customDetailActivity.ll_task_pie = null;
        customDetailActivity.chart_status = null;
        customDetailActivity.tv_online = null;
        customDetailActivity.tv_offline = null;
        customDetailActivity.tv_alarm = null;
        customDetailActivity.ll_status = null;
        customDetailActivity.ll_levelG = null;
        customDetailActivity.chart_levelG = null;
        customDetailActivity.tv_levelOneG = null;
        customDetailActivity.tv_levelTowG = null;
        customDetailActivity.tv_levelThreeG = null;
        customDetailActivity.tv_levelForeG = null;
        customDetailActivity.fl_menu = null;
        // Each listener is removed before its reference is nulled. The anonymous listeners capture
        // the activity, so a view still holding one would keep the activity reachable through it.
        this.view69e.setOnClickListener(null);
        this.view69e = null;
        this.viewb7e.setOnClickListener(null);
        this.viewb7e = null;
        this.viewd73.setOnClickListener(null);
        this.viewd73 = null;
        this.view742.setOnClickListener(null);
        this.view742 = null;
        this.view67a.setOnClickListener(null);
        this.view67a = null;
        this.viewcb5.setOnClickListener(null);
        this.viewcb5 = null;
        this.viewae5.setOnClickListener(null);
        this.viewae5 = null;
        this.view4cf.setOnClickListener(null);
        this.view4cf = null;
        this.viewa23.setOnClickListener(null);
        this.viewa23 = null;
        this.view026.setOnClickListener(null);
        this.view026 = null;
        this.view8e6.setOnClickListener(null);
        this.view8e6 = null;
        this.view6aa.setOnClickListener(null);
        this.view6aa = null;
        this.viewbcd.setOnClickListener(null);
        this.viewbcd = null;
        this.view87e.setOnClickListener(null);
        this.view87e = null;
        this.view6c1.setOnClickListener(null);
        this.view6c1 = null;
        this.view3a1.setOnClickListener(null);
        this.view3a1 = null;
        this.view9c0.setOnClickListener(null);
        this.view9c0 = null;
        this.viewef4.setOnClickListener(null);
        this.viewef4 = null;
        this.viewab9.setOnClickListener(null);
        this.viewab9 = null;
        // iv_call is detached like the others even though the activity never held a field for it.
        this.view6c0.setOnClickListener(null);
        this.view6c0 = null;
        // The base unbind runs after this class has released everything it bound.
        super.unbind();
    }
}
