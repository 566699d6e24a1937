/*
 * Receives Android broadcasts and forwards the "content" extra of one matching action to a single
 * registered handler.
 */
package com.gardalor.wisdommanage.broadcast.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardalor.wisdommanage.broadcast.hander.ReceiveActionHandler;

public class LocationReceiver extends BroadcastReceiver {
  public ReceiveActionHandler receiveActionHandler;

  /**
   * Replaces any earlier handler; passing null stops forwarding but leaves the receiver
   * registered.
   */
  public void setOnReceiveActionListener(ReceiveActionHandler receiveActionHandler) {
    this.receiveActionHandler = receiveActionHandler;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Other actions are ignored; the constant comes first, so a null action simply fails the
    // match.
    if ("com.system.location.broadcast.action".equals(intent.getAction())) {
      String content = intent.getStringExtra("content");
      if (receiveActionHandler != null) {
        receiveActionHandler.onAction(content);
      }
    }
  }
}
