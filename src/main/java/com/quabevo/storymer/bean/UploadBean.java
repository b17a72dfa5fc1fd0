package com.quabevo.storymer.bean;

/**
 * An uploaded file: file_path is the value sent back to the server, file_url the address shown.
 */
public class UploadBean {

    public String file_path;
    public String file_url;
}
