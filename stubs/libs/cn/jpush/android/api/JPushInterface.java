// Stand-in for the JPush SDK (cn.jpush.android.api): our own code written from the app's calls.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for JPushInterface of the JPush SDK (cn.jpush.android.api), which the Maven registry
 * does not serve. There is no push service here: the registration id is a random id made on first
 * use and kept in SharedPreferences, so it stays the same for the life of the install. A custom
 * message reaches the app as the SDK delivers it: a broadcast of ACTION_MESSAGE_RECEIVED to the
 * app's receiver declared in the manifest, its extras JSON under EXTRA_EXTRA.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ID = "registration_id";

    /**
     * Makes the registration id at start-up, as the real SDK registers then.
     */
    public static void init(Context context) {
        getRegistrationID(context);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
