/*
 * Wires AddTaskActivity's views and click handling: each required view is looked up in the layout,
 * cast into the activity's field and given a debounced listener that forwards to onClick. unbind
 * reverses this by clearing fields and listeners.
 */
package com.gardalor.wisdommanage.ui.task;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;

public class AddTaskActivity_ViewBinding extends AActivity_ViewBinding {
	private AddTaskActivity target;
	private View tvGroupView;
	private View tvUserView;
	private View tvStartView;
	private View tvEndView;
	private View btnNextView;

	public AddTaskActivity_ViewBinding(AddTaskActivity activity) {
		// The whole window's decor view is the search root for all lookups.
		this(activity, activity.getWindow().getDecorView());
	}

	public AddTaskActivity_ViewBinding(AddTaskActivity target, View source) {
		super(target, source);
		this.target = target;
		View view;
		// findRequiredView throws if the id is missing from the layout, with this description in
		// the message.
		view = Utils.findRequiredView(source, R.id.tv_group, "field 'tv_group' and method 'onClick'");
		target.tv_group = Utils.castView(view, R.id.tv_group, "field 'tv_group'", TextView.class);
		tvGroupView = view;
		// DebouncingOnClickListener drops clicks arriving right after one it has already handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
		target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
		tvUserView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
		target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
		tvStartView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'onClick'");
		target.tvEnd = Utils.castView(view, R.id.tv_end, "field 'tvEnd'", TextView.class);
		tvEndView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

		// btn_next is looked up for its listener only; the activity has no field for it.
		view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
		btnNextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});

	}

	@Override
	public void unbind() {
		AddTaskActivity target = this.target;
		// A second unbind throws instead of silently doing nothing.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tv_group = null;
		target.tv_user = null;
		target.tvStart = null;
		target.tvEnd = null;

		// Listeners are removed and references dropped so the views no longer point back at the
		// activity.
		tvGroupView.setOnClickListener(null);
		tvGroupView = null;
		tvUserView.setOnClickListener(null);
		tvUserView = null;
		tvStartView.setOnClickListener(null);
		tvStartView = null;
		tvEndView.setOnClickListener(null);
		tvEndView = null;
		btnNextView.setOnClickListener(null);
		btnNextView = null;

		super.unbind();
	}
}
