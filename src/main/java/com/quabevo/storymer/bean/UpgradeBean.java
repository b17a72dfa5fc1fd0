package com.quabevo.storymer.bean;

import java.io.Serializable;

/**
 * Version check result. It is Serializable because it is passed to the upgrade dialog in a Bundle.
 * is_update 0 means the app is up to date; update_type "1" means a forced update.
 */
public class UpgradeBean implements Serializable {

    public int is_update;
    public String update_type;
    public String android_version;
    public String android_url;
    public String android_log;
}
