/* Stand-in for the maker's base library cn.sun.sbaselib (not served): the stack of started activities. */
package cn.sun.sbaselib.utils;

import android.app.Activity;
import android.app.Application;

import java.util.Stack;

public class AppManager {
    private static final Stack<Activity> activities = new Stack<>();
    private static Application application;

    public static void init(Application app) {
        application = app;
        activities.clear();
    }

    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }

    public static void addActivity(Activity activity) { activities.add(activity); }

    public static void removeActivity(Activity activity) { activities.remove(activity); }

    public static Activity currentActivity() {
        return activities.isEmpty() ? null : activities.lastElement();
    }
}
