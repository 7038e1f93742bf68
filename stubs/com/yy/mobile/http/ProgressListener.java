// Stand-in for the app's http library: download progress listener.
package com.yy.mobile.http;

public interface ProgressListener {
    void onProgress(ProgressInfo info);
}
