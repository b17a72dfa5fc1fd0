/* Stand-in for the maker's base library cn.sun.sbaselib (not served): downloads one file with OkHttp on a background thread into the app's files dir and reports by local broadcast. */
package cn.sun.sbaselib.fileservice.download;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Broadcasts (LocalBroadcastManager) with action {@link #ACTION}: String {@link #EXTRA_URL} (the url asked for), int {@link #EXTRA_STATUS} 200 progress / 300 done /
 * 400 failed, int {@link #EXTRA_PROGRESS} (0..100), long {@link #EXTRA_CONTENT_LENGTH}, long {@link #EXTRA_READ_LENGTH};
 * 300 also carries String {@link #EXTRA_PATH} (the saved file), 400 carries String {@link #EXTRA_MSG}.
 */
public class FileDownloadManager {
    public static final String ACTION = "com.sun.android.download_receiver";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_CONTENT_LENGTH = "contentLength";
    public static final String EXTRA_READ_LENGTH = "readLength";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_MSG = "msg";
    public static final int STATUS_PROGRESS = 200;
    public static final int STATUS_FINISHED = 300;
    public static final int STATUS_FAILED = 400;

    private static FileDownloadManager instance;

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();

    private FileDownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null) instance = new FileDownloadManager(context);
        return instance;
    }

    public void startDownload(final String url, final String fileName) {
        new Thread(() -> download(url, fileName), "sbaselib-download").start();
    }

    private void download(String url, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        long total = -1;
        long read = 0;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                send(url, STATUS_FAILED, 0, total, read, null, "HTTP " + response.code());
                return;
            }
            total = body.contentLength();
            int lastProgress = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    read += n;
                    int progress = total > 0 ? (int) (read * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        send(url, STATUS_PROGRESS, progress, total, read, null, null);
                    }
                }
            }
            send(url, STATUS_FINISHED, 100, total > 0 ? total : read, read, file.getAbsolutePath(), null);
        } catch (Exception e) {
            file.delete();
            send(url, STATUS_FAILED, 0, total, read, null, e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private void send(String url, int status, int progress, long total, long read, String path, String msg) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_PROGRESS, progress);
        intent.putExtra(EXTRA_CONTENT_LENGTH, total);
        intent.putExtra(EXTRA_READ_LENGTH, read);
        if (path != null) intent.putExtra(EXTRA_PATH, path);
        if (msg != null) intent.putExtra(EXTRA_MSG, msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
