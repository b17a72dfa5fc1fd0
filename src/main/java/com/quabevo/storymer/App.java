package com.quabevo.storymer;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // debug mode lets ARouter.destroy() reset its static state (tests boot a new App each time)
        ARouter.openDebug();
        ARouter.init(this);
    }
}
