// Stand-in for DoubleClick (com.liys.doubleclicklibrary): our own code written from the app's calls.
package com.liys.doubleclicklibrary;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.liys.doubleclicklibrary.click.annotation.AAddDoubleClick;
import com.liys.doubleclicklibrary.click.annotation.ACancelActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the hook of the DoubleClick library (com.liys.doubleclicklibrary), which the Maven
 * registry does not serve. Installed once from the Application:
 * <pre>
 * DoubleClickHelper.getInstance().init(app).delayTime(1000).addAnnotationClass(UnifiedDoubleClick.class);
 * </pre>
 * In every started activity it wraps the click listeners of the views in the window so that a
 * repeat click inside the time limit is dropped. The limit is the {@link AAddDoubleClick} time for
 * the ids it lists in that activity, otherwise {@link #delayTime(long)} (0, the default, means
 * none) unless the activity is named by {@link ACancelActivity}. The views are looked at again on
 * every layout of the window, so listeners set later (list items, loaded data) are wrapped too.
 */
public class DoubleClickHelper {

    private static final String TAG = "DoubleClickHelper";
    private static DoubleClickHelper instance;

    private long delayTime;
    private final Set<Class<?>> cancelled = new HashSet<>();
    private final Map<Class<?>, Map<Integer, Long>> idTimes = new HashMap<>();
    private final Map<Activity, Boolean> hooked = new WeakHashMap<>();
    private Field listenerInfoField;
    private Field onClickField;

    public static synchronized DoubleClickHelper getInstance() {
        if (instance == null) {
            instance = new DoubleClickHelper();
        }
        return instance;
    }

    /**
     * Starts watching the application's activities. Call once.
     */
    public DoubleClickHelper init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                hook(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                hooked.remove(activity);
            }
        });
        return this;
    }

    /**
     * The time limit, in milliseconds, for every clickable view of the activities that
     * {@link ACancelActivity} does not name.
     */
    public DoubleClickHelper delayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Reads the {@link ACancelActivity} and {@link AAddDoubleClick} annotations on the methods of
     * the given class.
     */
    public DoubleClickHelper addAnnotationClass(Class<?> annotationClass) {
        for (Method method : annotationClass.getDeclaredMethods()) {
            ACancelActivity cancel = method.getAnnotation(ACancelActivity.class);
            if (cancel != null) {
                for (Class<?> activity : cancel.activitys()) {
                    cancelled.add(activity);
                }
            }
            AAddDoubleClick add = method.getAnnotation(AAddDoubleClick.class);
            if (add != null) {
                Map<Integer, Long> times = idTimes.get(add.activity());
                if (times == null) {
                    times = new HashMap<>();
                    idTimes.put(add.activity(), times);
                }
                for (int i = 0; i < add.addIds().length; i++) {
                    times.put(add.addIds()[i], add.times()[i]);
                }
            }
        }
        return this;
    }

    private void hook(final Activity activity) {
        if (hooked.containsKey(activity)) {
            return;
        }
        hooked.put(activity, Boolean.TRUE);
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                apply(activity, decor);
            }
        });
        apply(activity, decor);
    }

    private void apply(Activity activity, View root) {
        Map<Integer, Long> times = idTimes.get(activity.getClass());
        long global = cancelled.contains(activity.getClass()) ? 0 : delayTime;
        if (times == null && global <= 0) {
            return;
        }
        walk(root, times, global);
    }

    private void walk(View view, Map<Integer, Long> times, long global) {
        long time = global;
        if (times != null && times.containsKey(view.getId())) {
            time = times.get(view.getId());
        }
        if (time > 0 && view.hasOnClickListeners()) {
            wrap(view, time);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                walk(group.getChildAt(i), times, global);
            }
        }
    }

    /**
     * Replaces the view's click listener with a {@link Throttle} around it. The listener is read
     * from View's private listener holder, as View has no getter for it.
     */
    private void wrap(View view, long time) {
        try {
            if (listenerInfoField == null) {
                listenerInfoField = View.class.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);
            }
            Object info = listenerInfoField.get(view);
            if (info == null) {
                return;
            }
            if (onClickField == null) {
                onClickField = info.getClass().getDeclaredField("mOnClickListener");
                onClickField.setAccessible(true);
            }
            Object listener = onClickField.get(info);
            if (listener instanceof View.OnClickListener && !(listener instanceof Throttle)) {
                view.setOnClickListener(new Throttle((View.OnClickListener) listener, time));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "cannot read the click listener of " + view, e);
        }
    }

    /**
     * Passes a click on only when the previous passed click is at least {@code time} ms ago.
     */
    static class Throttle implements View.OnClickListener {
        private final View.OnClickListener target;
        private final long time;
        private long last = Long.MIN_VALUE / 2;

        Throttle(View.OnClickListener target, long time) {
            this.target = target;
            this.time = time;
        }

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - last < time) {
                return;
            }
            last = now;
            target.onClick(v);
        }
    }
}
