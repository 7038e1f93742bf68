// Stand-in for the host's y2a resource downloader: fetches a named .y2a once from the y2a resource server
// (base URL: field baseUrl, default system property "y2a.baseUrl") into files/y2a, then serves it from there.
package com.yy.mobile.ui.y2a;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.http.RequestManager;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class Y2AFileDownloader {
    public static volatile String baseUrl = System.getProperty("y2a.baseUrl");

    public static Observable<File> downloadY2AFile(final String name) {
        return Observable.<File>create(emitter -> {
            File dir = new File(BasicConfig.getInstance().getAppContext().getFilesDir(), "y2a");
            File file = new File(dir, name);
            if (file.isFile()) {
                emitter.onNext(file);
                emitter.onComplete();
            } else if (baseUrl == null || !dir.isDirectory() && !dir.mkdirs()) {
                emitter.onError(new IOException("no y2a source for " + name));
            } else {
                RequestManager.instance().submitDownloadRequest(baseUrl + name, file.getPath(), path -> {
                    emitter.onNext(file);
                    emitter.onComplete();
                }, emitter::onError, info -> { }, false, true);
            }
        }).subscribeOn(Schedulers.io());
    }
}
