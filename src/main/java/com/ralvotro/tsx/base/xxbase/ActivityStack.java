package com.ralvotro.tsx.base.xxbase;

import android.app.Activity;

import com.ralvotro.tsx.app.MyApp;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, oldest first, fed by MyApp's lifecycle callbacks (one stack per app). */
public class ActivityStack {

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return MyApp.getInstance().getActivityStack();
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every activity but the given one. */
    public void finishOthers(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    public boolean contains(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
