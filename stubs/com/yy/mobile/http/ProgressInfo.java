// Stand-in for the app's http library: bytes done of total (-1 when unknown).
package com.yy.mobile.http;

public class ProgressInfo {
    public final long progress;
    public final long total;

    public ProgressInfo(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }
}
