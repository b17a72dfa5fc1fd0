package com.quabevo.storymer;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quabevo.storymer.dragger.component.AppComponent;
import com.quabevo.storymer.dragger.component.DaggerAppComponent;

import cn.sun.sbaselib.utils.AppManager;

public class App extends Application {
    private static App instance;
    private AppComponent appComponent;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppManager.init(this);
        appComponent = DaggerAppComponent.create();
        // debug mode lets ARouter.destroy() reset its static state (tests boot a new App each time)
        ARouter.openDebug();
        ARouter.init(this);
    }
}
