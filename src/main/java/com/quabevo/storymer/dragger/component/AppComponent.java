package com.quabevo.storymer.dragger.component;

import com.quabevo.storymer.database.manager.CacheManager;

/**
 * Application-wide component; activity and fragment components depend on it for the cache.
 */
public interface AppComponent {

    CacheManager getCacheManager();
}
