/*
 * Wires views from the activity's layout into 28 fields of BindGoodsActivity and routes 12
 * clickable views to its one onClick method, then undoes all of it in unbind. The two-argument
 * constructor binds the base class's views first. It then finds each required view by id under the
 * source view, casts it to the field's type and assigns it. Each clickable view gets a debouncing
 * listener and is also kept in a private field here. unbind may run once, after construction: it
 * clears the target, nulls every field, detaches every listener and then lets the base class clean
 * up.
 */
package com.gardalor.wisdommanage.ui.check;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;

public class BindGoodsActivity_ViewBinding extends AActivity_ViewBinding {
    /**
     * The activity being bound; set in the constructor and reset to null by unbind, which uses the
     * null value to reject a second call.
     */
    private BindGoodsActivity target;

    /**
     * These 12 fields keep each clickable view so that unbind can remove its listener. Four of
     * them (tv_change, tv_error, tv_modify, tv_disabled) have no field on the activity, so these
     * fields are the only handle to those views here.
     */
    private View tvRView;
    private View tvTypeView;
    private View tvStartView;
    private View tvEndView;
    private View tvCheckRuleView;
    private View tvAreaView;
    private View tvCompanyView;
    private View tvBindView;
    private View tvChangeView;
    private View tvErrorView;
    private View tvModifyView;
    private View tvDisabledView;


    /**
     * Uses the window's decor view as the search root, so every id below must exist somewhere in
     * the activity's content or window chrome.
     */
    @UiThread
    public BindGoodsActivity_ViewBinding(BindGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is missing, or if the view cannot be cast
     * to the expected type. The description string goes into that message, so a layout that drops
     * any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public BindGoodsActivity_ViewBinding(final BindGoodsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.v_title_color = Utils.findRequiredView(source, R.id.v_title_color, "field 'v_title_color'");
        // Looked up once as a View so the same instance can be cast into the typed field and
        // stored untyped for listener removal in unbind.
        View tv_r=Utils.findRequiredView(source, R.id.tv_r, "field 'tv_r' and method 'onClick'");
        target.tv_r = Utils.castView(tv_r, R.id.tv_r, "field 'tv_r'", TextView.class);
        tvRView = tv_r;
        // The listener keeps a reference to the final target, so the activity stays reachable from
        // this view until unbind removes the listener. DebouncingOnClickListener drops further
        // clicks until its reset runs on the main thread, so a quick double tap calls onClick
        // once.
        tv_r.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
        target.tv_sn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tv_sn'", TextView.class);
        View tv_type=Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
        target.tv_type = Utils.castView(tv_type, R.id.tv_type, "field 'tv_type'", TextView.class);
        tvTypeView = tv_type;
        tv_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        View tv_start=Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClick'");
        target.tv_start = Utils.castView(tv_start, R.id.tv_start, "field 'tv_start'", TextView.class);
        tvStartView = tv_start;
        tv_start.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_end=Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
        target.tv_end = Utils.castView(tv_end, R.id.tv_end, "field 'tv_end'", TextView.class);
        tvEndView = tv_end;
        tv_end.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_checkRule= Utils.findRequiredView(source, R.id.tv_checkRule, "field 'tv_checkRule' and method 'onClick'");
        target.tv_checkRule = Utils.castView(tv_checkRule, R.id.tv_checkRule, "field 'tv_checkRule'", TextView.class);
        tvCheckRuleView = tv_checkRule;
        tv_checkRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fl_danger = Utils.findRequiredViewAsType(source, R.id.fl_danger, "field 'fl_danger'", FlowLayout.class);
        target.fl_color = Utils.findRequiredViewAsType(source, R.id.fl_color, "field 'fl_color'", FlowLayout.class);
        target.et_location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'et_location'", EditText.class);
        target.et_addrDetail = Utils.findRequiredViewAsType(source, R.id.et_addrDetail, "field 'et_addrDetail'", EditText.class);
        target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
        // The id is tv_area but the activity field is tvArea, so the description names the field,
        // and any error message refers to tvArea.
        View tv_area= Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(tv_area, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = tv_area;
        tv_area.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View tv_company=Utils.findRequiredView(source, R.id.tv_company, "field 'tv_company' and method 'onClick'");
        target.tv_company = Utils.castView(tv_company, R.id.tv_company, "field 'tv_company'", TextView.class);
        tvCompanyView = tv_company;
        tv_company.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        View tv_bind=Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'onClick'");
        target.tv_bind = Utils.castView(tv_bind, R.id.tv_bind, "field 'tv_bind'", TextView.class);
        tvBindView = tv_bind;
        tv_bind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to ptrl, the views are only assigned and take no clicks, so no private field
        // or listener is kept for them.
        target.ll_btn =Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
        target.ll_company =Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'll_company'", LinearLayout.class);
        target.ll_rainbow =Utils.findRequiredViewAsType(source, R.id.ll_rainbow, "field 'll_rainbow'", LinearLayout.class);
        target.ll_build =Utils.findRequiredViewAsType(source, R.id.ll_build, "field 'll_build'", LinearLayout.class);
        target.ns_build =Utils.findRequiredViewAsType(source, R.id.ns_build, "field 'ns_build'", NiceSpinner.class);
        target.ns_floor =Utils.findRequiredViewAsType(source, R.id.ns_floor, "field 'ns_floor'", NiceSpinner.class);
        target.ll_info =Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        target.ll_check_history =Utils.findRequiredViewAsType(source, R.id.ll_check_history, "field 'll_check_history'", LinearLayout.class);
        target.rv =Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl =Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);


        // This and the next three views are bound only for clicks. The description mentions just
        // the method, and only the private field stores the view.
        View tv_change=Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
        tvChangeView = tv_change;
        tv_change.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_error=Utils.findRequiredView(source, R.id.tv_error, "method 'onClick'");
        tvErrorView = tv_error;
        tv_error.setOnClickListener(new DebouncingOnClickListener() {
            // Every clickable view calls the same onClick and passes itself, so the activity has
            // to tell the 12 sources apart from the View it receives.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_modify=Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
        tvModifyView = tv_modify;
        tv_modify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tv_disabled= Utils.findRequiredView(source, R.id.tv_disabled, "method 'onClick'");
        tvDisabledView = tv_disabled;
        tv_disabled.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run on a bound instance. The first call succeeds and a second throws, because the first
     * call nulls target before anything else.
     */
    @Override
    public void unbind() {
        BindGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so a re-entrant or repeated call already sees null and
        // throws instead of clearing twice.
        this.target = null;

        // Nulls all 28 view fields so the activity no longer points at views from its discarded
        // hierarchy.
        target.v_title_color = null;
        target.tv_r = null;
        target.v_icon = null;
        target.tv_sn = null;
        target.tv_type = null;
        target.et_name = null;
        target.tv_start = null;
        target.tv_end = null;
        target.tv_checkRule = null;
        target.fl_danger = null;
        target.fl_color = null;
        target.et_location = null;
        target.et_addrDetail = null;
        target.et_remarks = null;
        target.tvArea = null;
        target.tv_company = null;
        target.gridview = null;
        target.tv_bind = null;
        target.ll_btn = null;
        target.ll_company = null;
        target.ll_rainbow = null;
        target.ll_build = null;
        target.ns_build = null;
        target.ns_floor = null;
        target.ll_info = null;
        target.ll_check_history= null;
        target.rv = null;
        target.ptrl = null;

        // Removing each listener breaks the link from view to anonymous listener to activity. Each
        // private field is nulled right after, so a second unbind could not reach these views even
        // if the guard were bypassed.
        tvRView.setOnClickListener(null);
        tvRView = null;

        tvTypeView.setOnClickListener(null);
        tvTypeView = null;

        tvStartView.setOnClickListener(null);
        tvStartView = null;

        tvEndView.setOnClickListener(null);
        tvEndView = null;

        tvCheckRuleView.setOnClickListener(null);
        tvCheckRuleView = null;

        tvAreaView.setOnClickListener(null);
        tvAreaView = null;

        tvCompanyView.setOnClickListener(null);
        tvCompanyView = null;

        tvBindView.setOnClickListener(null);
        tvBindView = null;

        tvChangeView.setOnClickListener(null);
        tvChangeView = null;

        tvErrorView.setOnClickListener(null);
        tvErrorView = null;

        tvModifyView.setOnClickListener(null);
        tvModifyView = null;

        tvDisabledView.setOnClickListener(null);
        tvDisabledView = null;
        // The base class is cleaned up last, mirroring the constructor, where it was bound first.
        super.unbind();
    }
}
