// Stand-in for the host's core factory: the same cores as ICoreManagerBase.
package com.yymobile.core;

public class CoreFactory {
    public static <T> T getCore(Class<T> cls) {
        return ICoreManagerBase.getCore(cls);
    }
}
