/*
 * Keeps one CacheManager behind a synchronized, lazily built singleton that is rebuilt whenever
 * the application context changes.
 */
package com.quabevo.storymer.database.manager;

import com.quabevo.storymer.App;

/**
 * The app's stores; one cache per running application.
 */
public class ManagerFactory {
    private static ManagerFactory instance;
    private final CacheManager cacheManager;
    private final Object app;

    private ManagerFactory() {
        app = App.getContext();
        cacheManager = new CacheManager(App.getContext());
    }

    public static synchronized ManagerFactory getInstance() {
        // The check compares references: a different App.getContext() object yields a new factory
        // and a new CacheManager, while the same context reuses the old one.
        if (instance == null || instance.app != App.getContext()) instance = new ManagerFactory();
        return instance;
    }

    public CacheManager getCacheInfoManager() {
        return cacheManager;
    }
}
