/*
 * Holds the application singleton, a stack of live activities and a weak reference to the
 * foreground activity, all kept current by lifecycle callbacks registered in onCreate. At start it
 * also adds the stored login token as a common OkGo header, so OkGo requests carry it.
 */
package com.ralvotro.tsx.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralvotro.tsx.base.xxbase.ActivityStack;

import java.lang.ref.WeakReference;

import com.lzy.okgo.OkGo;
import user.UserStore;

/** The application: keeps the activity stack and the top activity, and restores the login header. */
public class MyApp extends Application {

    private static MyApp instance;
    /**
     * The reference is weak, so a destroyed activity can still be garbage-collected. Because of
     * that, getCurrentActivity may return null.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private final ActivityStack activityStack = new ActivityStack();

    public static MyApp getInstance() {
        return instance;
    }

    public ActivityStack getActivityStack() {
        return activityStack;
    }

    /** The activity most recently resumed. */
    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance() is non-null for everything that runs after it here.
        instance = this;
        currentActivity = new WeakReference<>(null);
        // The token is read once, at application start.
        OkGo.getInstance().addCommonHeader("token", UserStore.getToken());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each created activity is appended, so the stack runs oldest first. A created
                // activity also becomes the current one before its first resume.
                activityStack.add(activity);
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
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
                // Activities leave the stack only on destroy, so a finishing activity stays in the
                // stack until then. currentActivity is not cleared here and can still point at a
                // destroyed activity until another one resumes.
                activityStack.remove(activity);
            }
        });
    }
}
