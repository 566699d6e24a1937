/*
 * Binds CustomerPageFragment's view fields by resource id and routes clicks on ll_other, tv_area,
 * tv_building and tv_unit_type to its onClick method. The constructor looks up every view, and the
 * ButterKnife lookup helpers throw if a required view is missing or has the wrong type. unbind
 * reverses the work: it nulls each field, detaches the four click listeners, and may run only once
 * per binding.
 */
package com.gardalor.wisdommanage.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.BaseFragment_ViewBinding;

import org.angmarch.views.NiceSpinner;

public class CustomerPageFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Kept so unbind can clear the fragment's fields; it is set to null there, so a second unbind
     * call throws.
     */
    private CustomerPageFragment target;

    /**
     * The four clickable views are kept so unbind can remove their listeners.
     */
    private View llOtherView;
    private View tvAreaView;
    private View tvBuildingView;
    private View tvUnitTypeView;

    public CustomerPageFragment_ViewBinding(final CustomerPageFragment target, View source) {
        // The base binding runs first and handles the fields declared on BaseFragment.
        super(target, source);

        this.target = target;

        View view;
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", PullableRecyclerView.class);
        target.ptrl = Utils.findRequiredViewAsType(source, R.id.ptrl, "field 'ptrl'", PullToRefreshLayout.class);
        target.ll_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'll_null'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
        // For a view that is both a field and a click target, it is looked up once, cast to the
        // field's type, stored for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.ll_other, "field 'll_other' and method 'onClick'");
        target.ll_other = Utils.castView(view, R.id.ll_other, "field 'll_other'", LinearLayout.class);
        llOtherView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_area_shearch = Utils.findRequiredViewAsType(source, R.id.ll_area_shearch, "field 'll_area_shearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
        target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_building, "field 'tv_building' and method 'onClick'");
        target.tv_building = Utils.castView(view, R.id.tv_building, "field 'tv_building'", TextView.class);
        tvBuildingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_unit_shearch = Utils.findRequiredViewAsType(source, R.id.ll_unit_shearch, "field 'll_unit_shearch'", LinearLayout.class);
        target.tv_unit_level = Utils.findRequiredViewAsType(source, R.id.tv_unit_level, "field 'tv_unit_level'", NiceSpinner.class);
        view = Utils.findRequiredView(source, R.id.tv_unit_type, "field 'tv_unit_type' and method 'onClick'");
        target.tv_unit_type = Utils.castView(view, R.id.tv_unit_type, "field 'tv_unit_type'", TextView.class);
        tvUnitTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll_type_shearch = Utils.findRequiredViewAsType(source, R.id.ll_type_shearch, "field 'll_type_shearch'", LinearLayout.class);
        target.tv_crm_type = Utils.findRequiredViewAsType(source, R.id.tv_crm_type, "field 'tv_crm_type'", NiceSpinner.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    }

    @Override
    public void unbind() {
        CustomerPageFragment target = this.target;
        // Enforces a single unbind by failing if the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_title = null;
        target.rv = null;
        target.ptrl = null;
        target.ll_null = null;
        target.et_search = null;
        target.tv_other = null;
        target.ll_other = null;
        target.ll_area_shearch = null;
        target.tv_area = null;
        target.tv_building = null;
        target.ll_unit_shearch = null;
        target.tv_unit_level = null;
        target.tv_unit_type = null;
        target.ll_type_shearch = null;
        target.tv_crm_type = null;
        target.tv_total = null;

        // Listeners are removed before the views are dropped, so the views no longer hold
        // callbacks into the fragment.
        llOtherView.setOnClickListener(null);
        llOtherView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvBuildingView.setOnClickListener(null);
        tvBuildingView = null;
        tvUnitTypeView.setOnClickListener(null);
        tvUnitTypeView = null;

        // The base class clears its own bindings last, after this subclass's fields.
        super.unbind();
    }
}
