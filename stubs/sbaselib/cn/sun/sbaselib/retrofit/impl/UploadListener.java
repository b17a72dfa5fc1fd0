/* Stand-in for the maker's base library cn.sun.sbaselib (not served): upload progress callback. */
package cn.sun.sbaselib.retrofit.impl;

public interface UploadListener {
    void onProgress(long written, long total);
}
