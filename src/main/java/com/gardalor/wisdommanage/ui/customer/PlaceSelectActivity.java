package com.gardalor.wisdommanage.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.LocationInfo;
import com.gardalor.wisdommanage.utils.Tools;
import com.gardalor.wisdommanage.view.SegmentedGroup;

/**
 * Describe 选择地址
 * Picks the address of a customer or place. It starts from the "address" and "coordinate"
 * ("lng,lat") extras and returns RESULT_OK with "streetNo" (the address text), "lat" and "lng".
 * The map's POI search is an outside service, so the address is typed in et_search; a keyword
 * typed in keyWord and searched is taken over as the address. The coordinate is the one given, or
 * the last location fix when none was given.
 */
public class PlaceSelectActivity extends AActivity {

    @BindView(R.id.tv_r)
    TextView tvR;
    /**
     * The POI result list and its category tabs belong to the outside search and stay hidden.
     */
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.segmented_group)
    SegmentedGroup mSegmentedGroup;
    @BindView(R.id.keyWord)
    AutoCompleteTextView searchText;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.et_search)
    AutoCompleteTextView et_search;
    @BindView(R.id.rl_null)
    RelativeLayout rl_null;

    String lat = "";
    String lng = "";

    @Override
    public int setlayout() {
        return R.layout.activity_place_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        setTitle("选择地址");
        tvR.setText("确定");
        et_search.setText(getIntent().getStringExtra("address"));
        String coordinate = getIntent().getStringExtra("coordinate");
        if (coordinate != null && coordinate.contains(",")) {
            lng = coordinate.split(",")[0];
            lat = coordinate.split(",")[1];
        } else {
            LocationInfo location = Tools.getLocation(activity);
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchText.getText().length() > 0) {
                    et_search.setText(searchText.getText());
                }
            }
        });
        tvR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Tools.isStringEmpty(et_search.getText().toString())) {
                    showToast("请输入地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("streetNo", et_search.getText().toString());
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds and clears mapView.
        mapView.onDestroy();
        super.onDestroy();
    }
}
