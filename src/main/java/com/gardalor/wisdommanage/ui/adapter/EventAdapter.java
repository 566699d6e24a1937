/*
 * Lists events and lets the user notify every user linked to an event. Tapping a row's send button
 * opens an XPopup confirmation. Confirming posts the event id to the sendEvent endpoint with the
 * current Authorization header. The hosting AActivity supplies the progress dialog, the toasts and
 * the re-login, and the dialog stays up from the start of the request until a callback closes it
 * or hands off to reLogin.
 */
package com.gardalor.wisdommanage.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.base.AActivity;
import com.gardalor.wisdommanage.bean.EventBean;
import com.gardalor.wisdommanage.config.AppHttpConfig;
import com.gardalor.wisdommanage.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @Description: 事件列表
 */

public class EventAdapter extends BaseRecyclerAdapter<EventBean, EventAdapter.AdapterView> {
    /**
     * Typed as AActivity rather than Activity because sendEvent calls its dialog, toast and
     * reLogin helpers.
     */
    AActivity activity;
    LayoutInflater inflater;

    public EventAdapter(AActivity activity) {
        super(activity);
        this.activity=activity;
        inflater=LayoutInflater.from(activity);
    }

    @Override
    public AdapterView onCreateHolder(ViewGroup parent, int viewType) {
        return new AdapterView(inflater.inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBind(AdapterView holder, int position, final EventBean data) {
        holder.tv_name.setText(data.getEventName());
        // Concatenating with "" always produces a String, so setText never takes the overload that
        // treats an int as a string resource id.
        holder.tv_type.setText(data.getEventType()+"");
        holder.tv_content.setText(data.getContent());
        // The listener captures the data of this bind, and binding the row again replaces it.
        holder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(activity)
                        .asConfirm("提示", "确定要通知该事件所有关联用户吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The request is sent only after the user confirms;
                                        // dismissing the dialog sends nothing.
                                        sendEvent(data.getId());
                                    }
                                })
                        .show();
            }
        });
    }

    public class AdapterView extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_type;
        TextView tv_content;
        TextView tv_send;

        public AdapterView(View view) {
            super(view);
            // itemView is the view passed to super(view), so both names refer to the same inflated
            // layout.
            tv_name=(TextView)itemView.findViewById(R.id.tv_name);
            tv_type=(TextView)itemView.findViewById(R.id.tv_type);
            tv_content=(TextView)itemView.findViewById(R.id.tv_content);
            tv_send=(TextView)itemView.findViewById(R.id.tv_send);
        }
    }

    /**
     * The progress dialog is shown before the request, and the callbacks below either close it or
     * hand off to reLogin.
     */
    private void sendEvent(String id) {
        activity.showProgressDialog();
        OkHttpUtils.post().url(AppHttpConfig.sendEvent)
                .addHeader("Authorization", Tools.getAuthor(activity))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // An error whose message contains "401" is treated as an expired login and
                        // handed to reLogin without closing the dialog here; any other failure
                        // only closes the dialog.
                        if (e != null && e.getMessage() != null && e.getMessage().contains("401")) {
                            activity.reLogin();
                        } else {
                            activity.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("getSensorList", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body is parsed as JSON, and a string code of "200" means
                            // success; any other code shows the server's message field. A parse
                            // failure or a missing key is caught and logged, and no toast is
                            // shown.
                            if (jsonObject.getString("code").equals("200")) {
                                activity.showToastSuccess("发送成功");
                            } else {
                                activity.showToastFailure(jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This runs after the try block, so the dialog closes whether or not the
                        // body parsed.
                        activity.dismissProgressDialog();
                    }
                });
    }
}
