// Stand-in for the app's http library: success listener.
package com.yy.mobile.http;

public interface ResponseListener<T> {
    void onResponse(T response);
}
