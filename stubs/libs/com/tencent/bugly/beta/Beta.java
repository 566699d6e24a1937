// Stand-in for the Bugly upgrade SDK (com.tencent.bugly.beta): our own code written from the app's calls.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Beta of the Bugly upgrade SDK (com.tencent.bugly.beta). The update service is an
 * outside service this build cannot reach, so a check always finds no newer version: a manual,
 * non-silent check says so in a toast, and any other check shows nothing.
 */
public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (!isManual || isSilence) {
            return;
        }
        try {
            // The app makes no init call, so the application is taken from the running process.
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }
}
