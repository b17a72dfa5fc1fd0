package com.quabevo.storymer.dragger.component;

import com.quabevo.storymer.database.manager.CacheManager;
import com.quabevo.storymer.database.manager.ManagerFactory;

/**
 * Implements AppComponent: the cache is the one ManagerFactory holds, so screens that read
 * ManagerFactory directly see the same store.
 */
public final class DaggerAppComponent implements AppComponent {

  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AppComponent create() {
    return new Builder().build();
  }

  @Override
  public CacheManager getCacheManager() {
    return ManagerFactory.getInstance().getCacheInfoManager();
  }

  public static final class Builder {
    private Builder() {
    }

    public AppComponent build() {
      return new DaggerAppComponent();
    }
  }
}
