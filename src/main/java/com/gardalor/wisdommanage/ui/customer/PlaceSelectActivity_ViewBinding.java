/*
 * Binds the views of PlaceSelectActivity's layout to its fields and releases them again. The
 * one-argument constructor looks views up from the window's decor view, so it needs the activity's
 * content to be set already; the other constructor accepts any root view. Fields are filled after
 * the superclass binds its own views, and unbind clears them before handing on to the superclass.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity_ViewBinding;
import com.gardalor.wisdommanage.view.SegmentedGroup;

public class PlaceSelectActivity_ViewBinding extends AActivity_ViewBinding {
  private PlaceSelectActivity target;

  public PlaceSelectActivity_ViewBinding(PlaceSelectActivity target) {
    // Delegates with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PlaceSelectActivity_ViewBinding(PlaceSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws at bind time if the id is absent or the view has another type, so none of
    // these fields is left null after construction.
    target.tvR = Utils.findRequiredViewAsType(source, R.id.tv_r, "field 'tvR'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.mSegmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmented_group, "field 'mSegmentedGroup'", SegmentedGroup.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", AutoCompleteTextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", AutoCompleteTextView.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlaceSelectActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled first so that a later
    // call can detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvR = null;
    target.listView = null;
    target.mSegmentedGroup = null;
    target.searchText = null;
    target.mapView = null;
    target.tv_search = null;
    target.et_search = null;
    target.rl_null = null;

    super.unbind();
  }
}
