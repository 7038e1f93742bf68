// Stand-in for the host's y2a resource downloader: fetches a named .y2a once from the y2a resource server
// (base URL: field baseUrl, default system property "y2a.baseUrl") into files/y2a, then serves it from there.
package com.yy.mobile.ui.y2a;

import com.yy.mobile.config.BasicConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class Y2AFileDownloader {
    public static volatile String baseUrl = System.getProperty("y2a.baseUrl");

    public static Observable<File> downloadY2AFile(final String name) {
        return Observable.fromCallable(() -> fetch(name)).subscribeOn(Schedulers.io());
    }

    private static synchronized File fetch(String name) throws IOException {
        File dir = new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "y2a");
        File file = new File(dir, name);
        if (file.isFile()) return file;
        if (baseUrl == null) throw new IOException("no y2a source for " + name);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + name).openConnection();
        File tmp = new File(dir, name + ".part");
        try {
            if (c.getResponseCode() != 200) throw new IOException("y2a " + name + ": HTTP " + c.getResponseCode());
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
            }
            if (!tmp.renameTo(file)) throw new IOException("cannot save " + file);
        } finally {
            c.disconnect();
            tmp.delete();
        }
        return file;
    }
}
