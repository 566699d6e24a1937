/*
 * Shows short toasts through one static Toast that is reused for every call. A message that
 * differs from the remembered one replaces the text and shows at once, while a repeated message is
 * shown again only when more than 2000 ms passed since the previous call.
 */
package com.gardalor.wisdommanage.utils;

import android.content.Context;
import android.widget.Toast;

/**
 *Toast的封装
 */

public class MyToast extends Toast {
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static Toast toast;
    private static String oldMsg;

    public MyToast(Context context){
        super(context);
    }

    public static void makeText(Context context, String newMsg){
        if(toast == null){
            //第一次
            toast = Toast.makeText(context, newMsg, Toast.LENGTH_SHORT);
            toast.show();
            oneTime = System.currentTimeMillis();
        }else{
            twoTime = System.currentTimeMillis();
            // oldMsg is set only in the else branch, so after the very first call it is still null
            // and the next call always takes that branch, even with identical text.
            if(newMsg.equals(oldMsg)){
                //当显示的内容相同是显示
                if(twoTime - oneTime > 2000){
                    //只需要判断是因为上一次（oneTime）到这一次 时间差超过先前显示的时间distance:LENGTH_SHORT
                    //才会不执行toast.setText();和toast.show();
                    //这一次的toast.show();和上一次toast.setText(); + toast.show();显示时间一致
                    //但不会merge
                    toast.show();
                }
            }else{//显示的内容不同是直接显示toast
                oldMsg = newMsg;
                toast.setText(newMsg);
                toast.show();
            }
        }
        // The timestamp moves on every call, shown or not. On the first call twoTime is still 0,
        // so oneTime ends as 0. Example: same text at 0, 1500 and 3000 ms; at 3000 the gap from
        // 1500 is 1500, so nothing shows.
        oneTime = twoTime;
    }
}
