/*
 * Shows the people linked to one record, whose id arrives as the intent extra "id". init builds
 * the RecyclerView with an EventUserAdapter and then calls getList, which posts that id with the
 * stored Authorization header and fills the adapter from the reply. The placeholder rl_null is
 * shown for an empty or unreadable list and hidden otherwise. A failed call whose message contains
 * "401" leads to reLogin instead of a failure toast.
 */
package com.gardalor.wisdommanage.ui.home;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.EventUserBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.ui.adapter.EventUserAdapter;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Describe 事件人员列表
 * The users of the event given as "id", each with a phone number that dials on tap.
 */
public class EventUserListActivity extends AActivity {

    View rl_null;
    EventUserAdapter adapter;

    @Override
    public int setlayout() {
        return R.layout.activity_event_user_list;
    }

    @Override
    public void init() {
        setTitle("事件人员");
        // Kept in a field because the network callback toggles it after init has already returned.
        rl_null = findViewById(R.id.rl_null);
        RecyclerView rv = findViewById(R.id.rv);
        // The adapter is created and attached before getList runs, so the callback always has an
        // adapter to fill.
        adapter = new EventUserAdapter(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        getList();
    }

    /**
     * 获取事件人员
     */
    private void getList() {
        showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.getEventUserList)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", getIntent().getStringExtra("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        e.printStackTrace();
                        // The 401 check is a substring test on the exception text, so any message
                        // containing "401" sends the user to log in again.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            reLogin();
                        } else {
                            showToastFailure("获取列表失败");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getEventUserList", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // code is compared as a string; org.json's getString also turns a
                            // numeric 200 into "200", so both forms of the reply pass.
                            if (object.getString("code").equals("200")) {
                                List<EventUserBean> list = new Gson().fromJson(object.getString("data"),
                                        new TypeToken<List<EventUserBean>>() {
                                        }.getType());
                                // For example, data "[]" gives size 0 and shows the placeholder,
                                // while a list with one entry hides it.
                                rl_null.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
                                adapter.setDatas(list);
                            } else {
                                // A reply with any other code shows the server's message and
                                // leaves the list and the placeholder as they were.
                                showToastFailure(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            rl_null.setVisibility(View.VISIBLE);
                            showToastFailure("获取列表失败");
                        }
                        // Runs after every path through onResponse, including the catch, so the
                        // dialog never stays up after a reply.
                        dismissProgressDialog();
                    }
                });
    }
}
