/*
 * Shows one user's profile and sensor list, loaded from the server by the user id passed in the
 * launching Intent, and opens a device detail screen when a sensor row is tapped. init wires up
 * the adapter, the click handler and a scroll listener. onResume calls list() each time the screen
 * comes back to the foreground while a token is present. list() fills the header text views and
 * refills dataList for the adapter. The scroll listener slides the list over the header bar and
 * hides it on a downward scroll, then brings it back when the list reaches its top; isUp and
 * isAnimator carry that state between scroll events.
 */
package com.gardalor.wisdommanage.ui.customer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hykj.myviewlib.pullableview.PullToRefreshLayout;
import com.hykj.myviewlib.pullableview.PullableRecyclerView;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.SensorBean;
import com.gardalor.wisdommanage.bean.UsersBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.BaseRecyclerAdapter;
import com.gardalor.wisdommanage.ui.adapter.UsersDevicesAdapter;
import com.gardalor.wisdommanage.ui.check.DeviceDetailActivity;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户设备
 */
public class UsersDevicesActivity extends AActivity implements PullToRefreshLayout.OnPullListener {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.rv)
    PullableRecyclerView rv;
    @BindView(R.id.ptrl)
    PullToRefreshLayout ptrl;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;

    UsersDevicesAdapter adapter;

    /**
     * Read from the launching Intent and passed on unchanged to DeviceDetailActivity; nothing else
     * in this class reads it.
     */
    boolean isScan = false;

    /**
     * True while the header bar ll_top is hidden. It changes only when an animation ends, so the
     * scroll listener knows which way to animate next.
     */
    boolean isUp = false;

    /**
     * True while a header animation runs. The scroll listener returns early on it, so a second
     * animator is never started over a running one.
     */
    boolean isAnimator = false;

    /**
     * User id sent as the "id" form parameter by list(); getStringExtra gives null if the
     * launching Intent lacks the extra.
     */
    String id = "";

    /**
     * Kept as one instance that list() clears and refills in place; it is handed to the adapter
     * again after each load.
     */
    List<SensorBean> dataList = new ArrayList<>();

    @Override
    public int setlayout() {
        return R.layout.activity_users_devices;
    }

    @Override
    public void init() {
        setTitle("用户设备");
        id = getIntent().getStringExtra("id");
        isScan = getIntent().getBooleanExtra("isScan", false);
        // Both pull gestures are off, so onRefresh and onLoadMore stay empty and the screen
        // reloads only through onResume.
        ptrl.setPullDownEnable(false);
        ptrl.setPullUpEnable(false);
        ptrl.setOnPullListener(this);

        adapter = new UsersDevicesAdapter(activity);
        adapter.setDatas(dataList);
        // Each tapped item is cast to SensorBean. Its serial number, a fixed deviceType of "2" and
        // the isScan flag go to DeviceDetailActivity.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                SensorBean monitorBean = (SensorBean) o;

                Intent intent = new Intent(activity, DeviceDetailActivity.class);
                intent.putExtra("sn", monitorBean.getSerialNo());
                intent.putExtra("deviceType", "2");
                intent.putExtra("isScan", isScan);
                startActivity(intent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        //为recyclerview设置动画效果
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scroll events that arrive during a header animation are ignored, so isUp is
                // never read mid-transition.
                if (isAnimator) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                // The header hides only when a single scroll event moves down by more than 15 px.
                // For example, dy = 20 starts the animation and dy = 10 does not, so small jitters
                // are ignored.
                if (isUp == false && dy > 15) {
                    int top = ll_top.getHeight();
                    // Slides the list up by the header's current height over 300 ms, so it covers
                    // the bar.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(rl_list, "translationY",
                            0, -top).setDuration(300);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isAnimator = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Once the slide ends, the header leaves the layout and the
                            // translation is reset to 0. The list now fills the freed space
                            // itself; keeping the translation would shift it up a second time.
                            ll_top.setVisibility(View.GONE);
                            rl_list.setTranslationY(0);
                            isUp = true;
                            isAnimator = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // On cancel only the busy flag is cleared. isUp stays false and the
                            // header stays visible, so a later scroll can try again.
                            isAnimator = false;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            isAnimator = true;
                        }
                    });
                    animator.start();
                } else if (isUp == true) {
                    // 列表已滑到顶部时重新显示顶部信息栏
                    if (!recyclerView.canScrollVertically(-1)) {
                        int top = ll_top.getHeight();
                        // Animates from -top back to 0. onAnimationStart makes the header visible
                        // again, so the list appears to slide down from under the bar to its
                        // normal place.
                        ObjectAnimator animator = ObjectAnimator.ofFloat(rl_list, "translationY",
                                -top, 0).setDuration(300);
                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                isAnimator = true;
                                ll_top.setVisibility(View.VISIBLE);
                                rl_list.setTranslationY(0);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isAnimator = false;
                                // isUp is cleared only on a finished animation; after a cancel it
                                // stays true, so the header can be shown again on the next scroll
                                // at the top.
                                isUp = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                isAnimator = false;
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                isAnimator = true;
                            }
                        });
                        animator.start();
                    }
                }
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when access_token is not the text "null". Because this runs on every resume,
        // returning from the detail screen reloads the data.
        if (!access_token.equals("null")) {
            list();
        }
    }

    /**
     * Left empty because init disables pull-down.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Left empty because init disables pull-up.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * 获取传感器列表
     */
    private void list() {
        String url = AppHttpConfig.getUsersDeviceInfo;

        // Shows a progress dialog; the callbacks below dismiss it on their normal and exception
        // paths.
        showProgressDialog();
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A 401 is found by searching the exception text for "401" and sends the
                        // user to log in again. Any other failure shows a generic server-error
                        // toast.
                        if (e.toString().contains("401")) {
                            showToastFailure("error_description");
                            reLogin();
                        } else
                            showToast("服务器异常，请稍后重试");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("UsersDevicesActivity", response);
                        try {
                            System.out.println(">>>>>>>>" + response);
                            JSONObject jsonObject = new JSONObject(response);
                            // A body containing error_description is treated as a token failure
                            // and sends the user to log in again, without reading code.
                            if (jsonObject.has("error_description")) {
                                //token错误,信息在error_description字段中,error字段值为invalid_token
                                reLogin();
                                return;
                            }
                            int code = jsonObject.getInt("code");
                            // Any code other than 200 shows the server's message and leaves the
                            // current views and list unchanged.
                            if (code != 200) {
                                Tools.showToast(activity, jsonObject.getString("message"));
                            } else {
                                // data is parsed into one UsersBean that holds both the header
                                // fields and the sensors list.
                                UsersBean bean = new Gson().fromJson(jsonObject.getString("data"), UsersBean.class);
                                tv_name.setText(bean.getName());
                                tv_level.setText(bean.getLevel());
                                tv_phone.setText(bean.getMobile());
                                // The count label uses the server's count field, not
                                // dataList.size(), so the two can differ.
                                tv_count.setText("设备列表 (" + bean.getCount() + ")");
                                dataList.clear();
                                dataList.addAll(bean.getSensors());
                                adapter.setDatas(dataList);
                                // The empty-state view shows only when the user has no sensors.
                                if (dataList.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                } else {
                                    ll_null.setVisibility(View.GONE);
                                }
                            }
                            ptrl.refreshFinish(0);

                            dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                            showToast("服务器异常，请稍后重试");
                        }
                    }
                });
    }

}
