// Stand-in for the host's API bridge: one instance per API, the API type's nested class Host.
package com.yy.mobile.ylink.bridge;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final Map<Class, Object> apis = new ConcurrentHashMap<>();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> cls) {
        return (T) apis.computeIfAbsent(cls, c -> {
            try {
                return Class.forName(c.getName() + "$Host").getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no api for " + c.getName(), e);
            }
        });
    }
}
