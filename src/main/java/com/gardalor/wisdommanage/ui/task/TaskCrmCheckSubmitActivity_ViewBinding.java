/*
 * Connects a CRM task check screen's views to TaskCrmCheckSubmitActivity with Butter Knife.
 * Construction runs the base binding first, then resolves each required id under the root view
 * into typed fields. These include a NiceSpinner for ns_type and a FlowLayout for fl_plant. Eight
 * views get debounced listeners, all forwarding to the activity's onClick(View). unbind() must be
 * called at most once. It clears the activity's view fields, detaches the eight listeners through
 * the click-view fields and then delegates to the base unbind().
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

import org.angmarch.views.NiceSpinner;
import org.apmem.tools.layouts.FlowLayout;

public class TaskCrmCheckSubmitActivity_ViewBinding extends AActivity_ViewBinding {

    /**
     * The bound activity. It is non-null only between construction and unbind(), and that is what
     * the double-unbind check tests.
     */
    private TaskCrmCheckSubmitActivity target;

    public TaskCrmCheckSubmitActivity_ViewBinding(TaskCrmCheckSubmitActivity target) {
        // Defaults the lookup root to the window's decor view, so the activity must have set its
        // content view before binding.
        this(target, target.getWindow().getDecorView());
    }

    public TaskCrmCheckSubmitActivity_ViewBinding(TaskCrmCheckSubmitActivity target, View source) {
        // Java requires the super call first, and it lets the base binding resolve its views
        // before these.
        super(target, source);

        this.target = target;

        View view;
        // Bound without a type check, so the layout may use any View subclass for this id.
        target.v_icon = Utils.findRequiredView(source, R.id.v_icon, "field 'v_icon'");
        target.tv_icon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tv_icon'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.lay_danger = Utils.findRequiredViewAsType(source, R.id.lay_danger, "field 'lay_danger'", LinearLayout.class);
        target.tv_danger = Utils.findRequiredViewAsType(source, R.id.tv_danger, "field 'tv_danger'", TextView.class);
        target.lay_phone = Utils.findRequiredViewAsType(source, R.id.lay_phone, "field 'lay_phone'", LinearLayout.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.lay_address = Utils.findRequiredViewAsType(source, R.id.lay_address, "field 'lay_address'", LinearLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        // The shared local holds the view found for each click id, so the field cast and the
        // stored click view are the same object.
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'll_error' and method 'onClick'");
        target.ll_error = Utils.castView(view, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        llErrorClickView = view;
        // A repeat click is ignored until the debouncer's reset runs on the main thread, so a
        // double tap cannot reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener keeps a reference to the activity via the captured
                // parameter. Only unbind() releases it.
                target.onClick(v);
            }
        });

        target.tv_errorCount = Utils.findRequiredViewAsType(source, R.id.tv_errorCount, "field 'tv_errorCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hideDanger, "field 'll_hideDanger' and method 'onClick'");
        target.ll_hideDanger = Utils.castView(view, R.id.ll_hideDanger, "field 'll_hideDanger'", LinearLayout.class);
        llHideDangerClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_hideDanger1 = Utils.findRequiredViewAsType(source, R.id.tv_hideDanger1, "field 'tv_hideDanger1'", TextView.class);
        target.tv_hideDanger2 = Utils.findRequiredViewAsType(source, R.id.tv_hideDanger2, "field 'tv_hideDanger2'", TextView.class);
        // The layout element for ns_type must be a NiceSpinner or a subclass of it, otherwise
        // castView throws and the screen fails to bind.
        target.ns_type = Utils.findRequiredViewAsType(source, R.id.ns_type, "field 'ns_type'", NiceSpinner.class);
        target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
        target.iv_normal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'iv_normal'", ImageView.class);
        target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
        target.iv_error = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'iv_error'", ImageView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.ll_errorCheck = Utils.findRequiredViewAsType(source, R.id.ll_errorCheck, "field 'll_errorCheck'", LinearLayout.class);
        target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_end, "field 'tv_end' and method 'onClick'");
        target.tv_end = Utils.castView(view, R.id.tv_end, "field 'tv_end'", TextView.class);
        tvEndClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.ll_send = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
        // Same rule for fl_plant: the layout must supply a FlowLayout from the apmem library.
        target.fl_plant = Utils.findRequiredViewAsType(source, R.id.fl_plant, "field 'fl_plant'", FlowLayout.class);
        // tv_signUnit serves as both a text field and a click target, so the cast and the listener
        // act on one view.
        view = Utils.findRequiredView(source, R.id.tv_signUnit, "field 'tv_signUnit' and method 'onClick'");
        target.tv_signUnit = Utils.castView(view, R.id.tv_signUnit, "field 'tv_signUnit'", TextView.class);
        tvSignUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
        // Bound only for clicks. No activity field exists, so btnNextClickView is the only
        // reference used to detach it.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // In this screen lay_normal and lay_error are click targets only, and the activity reads
        // the result views through iv_normal, tv_normal, iv_error and tv_error instead.
        view = Utils.findRequiredView(source, R.id.lay_normal, "method 'onClick'");
        layNormalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.lay_error, "method 'onClick'");
        layErrorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // ll_checkRule is also click-only and has no activity field.
        view = Utils.findRequiredView(source, R.id.ll_checkRule, "method 'onClick'");
        llCheckRuleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        TaskCrmCheckSubmitActivity target = this.target;
        // Guards against a second call. Without it the listener fields below would already be null
        // and throw a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so the binding counts as spent even if a later step throws.
        this.target = null;

        // Nulls each of the activity's view fields so the activity no longer holds them after
        // unbinding.
        target.v_icon = null;
        target.tv_icon = null;
        target.tv_name = null;
        target.lay_danger = null;
        target.tv_danger = null;
        target.lay_phone = null;
        target.tv_phone = null;
        target.lay_address = null;
        target.tv_address = null;
        target.ll_error = null;
        target.tv_errorCount = null;
        target.ll_hideDanger = null;
        target.tv_hideDanger1 = null;
        target.tv_hideDanger2 = null;
        target.ns_type = null;
        target.ll_result = null;
        target.iv_normal = null;
        target.tv_normal = null;
        target.iv_error = null;
        target.tv_error = null;
        target.ll_input = null;
        target.ll_errorCheck = null;
        target.tv_rule = null;
        target.tv_end = null;
        target.tv_photo = null;
        target.et_content = null;
        target.ll_send = null;
        target.fl_plant = null;
        target.tv_signUnit = null;
        target.gridview = null;

        // Each click view drops its listener, and with it the listener's reference to the
        // activity, before the reference here is cleared.
        llErrorClickView.setOnClickListener(null);
        llErrorClickView = null;
        llHideDangerClickView.setOnClickListener(null);
        llHideDangerClickView = null;
        tvEndClickView.setOnClickListener(null);
        tvEndClickView = null;
        tvSignUnitClickView.setOnClickListener(null);
        tvSignUnitClickView = null;
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
        layNormalClickView.setOnClickListener(null);
        layNormalClickView = null;
        layErrorClickView.setOnClickListener(null);
        layErrorClickView = null;
        llCheckRuleClickView.setOnClickListener(null);
        llCheckRuleClickView = null;

        // The base binding is released last, the reverse of construction order.
        super.unbind();
    }

    /**
     * Holds the eight click views between construction and unbind(). Four of them have no matching
     * activity field.
     */
    private View llErrorClickView;
    private View llHideDangerClickView;
    private View tvEndClickView;
    private View tvSignUnitClickView;
    private View btnNextClickView;
    private View layNormalClickView;
    private View layErrorClickView;
    private View llCheckRuleClickView;
}
