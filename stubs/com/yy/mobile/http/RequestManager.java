// Stand-in for the app's http library: downloads over HTTP to a file on a background thread; listeners run on the main thread.
package com.yy.mobile.http;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RequestManager instance() {
        return INSTANCE;
    }

    /** The file appears at savePath only once complete; the two flags are the library's download options (here the file is always fetched whole). */
    public void submitDownloadRequest(final String url, final String savePath, final ResponseListener<String> listener,
                                      final ResponseErrorListener errorListener, final ProgressListener progressListener,
                                      boolean useContinueDownload, boolean replace) {
        new Thread(() -> {
            File tmp = new File(savePath + ".tmp");
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                if (c.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + c.getResponseCode() + " " + url);
                }
                long total = c.getContentLengthLong(), done = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; done += n) {
                        out.write(buf, 0, n);
                    }
                }
                if (!tmp.renameTo(new File(savePath))) {
                    throw new IOException("cannot write " + savePath);
                }
                ProgressInfo info = new ProgressInfo(done, total);
                main.post(() -> {
                    progressListener.onProgress(info);
                    listener.onResponse(savePath);
                });
            } catch (Exception e) {
                tmp.delete();
                RequestError error = new RequestError(e);
                main.post(() -> errorListener.onErrorResponse(error));
            }
        }).start();
    }
}
