/*
 * A background thread that every second posts a message to a Handler, which writes the current
 * date and time into one TextView and fills the address TextView from Tools.getLocation while it
 * is empty. The loop runs until the thread is interrupted, normally through stopTimer.
 */
package com.gardalor.wisdommanage.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.TextView;

import java.util.UUID;

/**
 * 具有更新数据功能( 如显示当前时间)的计时器
 */
public class TimerProvider extends Thread{

    private TextView timer,tv_address;//需要更新的UI
	private Activity activity;

	public TimerProvider(Activity activity,TextView timer,TextView tv_address){
		this.setName(UUID.randomUUID().toString());//随机生成uuid作为取消线程的别名
		this.timer = timer;
        this.tv_address = tv_address;
		this.activity = activity;
	}
	
    /**
     * Handler() binds to the looper of the thread running the constructor, so TimerProvider must
     * be created on the UI thread for handleMessage to touch the views safely.
     */
    private final Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CharSequence timeString = android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
				timer.setText(timeString);
                // The location lookup repeats on every tick until it yields non-empty text.
                if(StringUtils.isEmpty(tv_address.getText().toString())){
                    tv_address.setText(Tools.getLocation(activity).getAddress());
                }
            }
        }
    };

	@Override
	public void run() {
		do {
			try {
				// An interrupt during sleep throws and clears the flag; the catch sets it again so
				// the loop condition ends the thread.
				Thread.sleep(1000);
				Message msg = new Message();
				msg.what = 1; //消息(一个整型值)
				mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
			} catch (InterruptedException e) {
				// 恢复中断标志，使循环结束
				this.interrupt();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		while (!this.isInterrupted());//判断线程是否被中止
	}

	/**
	 * 终止线程
	 */
	public void stopTimer(){
		Log.i("stopTimer", "开始中断线程...");
		// If the thread is not sleeping when interrupted, the flag stays set and the loop exits at
		// its next check.
		this.interrupt();
		Log.i("stopTimer", "线程"+this.getName()+"被终止...");
	}
	
}
