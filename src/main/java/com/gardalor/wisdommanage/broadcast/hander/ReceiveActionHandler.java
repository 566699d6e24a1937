/*
 * Callback contract a broadcast receiver uses to pass one string to its listener.
 */
package com.gardalor.wisdommanage.broadcast.hander;

/**
 * Describe: 广播回调
 */
public interface ReceiveActionHandler {
  void onAction(String action);
}
