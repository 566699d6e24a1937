package com.gardalor.wisdommanage.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardalor.wisdommanage.ui.videocall.ReciveVideoCallActivity;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Custom push messages of JPush. A video call from the command centre carries roomId and toUserId
 * in its extras and opens the incoming-call screen, unless a call is already ringing.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject extra = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            if (extra.has("roomId") && !ReciveVideoCallActivity.calling) {
                Intent call = new Intent(context, ReciveVideoCallActivity.class);
                call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.putExtra("roomId", extra.getInt("roomId"));
                call.putExtra("toUserId", extra.optString("toUserId"));
                context.startActivity(call);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
