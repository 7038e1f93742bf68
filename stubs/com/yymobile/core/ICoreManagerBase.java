// Stand-in for the host's core manager: one instance per core, from a registered plug-in's DartsFactory or the host's own stand-in (the core type's nested class Host).
package com.yymobile.core;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.event.EventCompat;
import com.yymobile.core.basechannel.IChannelLinkCore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ICoreManagerBase {
    private static final Map<Class, Darts> darts = new ConcurrentHashMap<>();
    private static final Map<Class, Object> hostCores = new ConcurrentHashMap<>();

    /** The host registers a plug-in's cores when it loads the plug-in. */
    public static void registerDartsFactory(DartsFactory factory) {
        for (Map.Entry<Class, Darts> e : factory.getDartsMap().entrySet()) {
            darts.putIfAbsent(e.getKey(), e.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> cls) {
        Darts d = darts.get(cls);
        if (d != null) {
            return (T) d.getDartsInstance();
        }
        return (T) hostCores.computeIfAbsent(cls, ICoreManagerBase::newHost);
    }

    static Object newHost(Class cls) {
        try {
            return Class.forName(cls.getName() + "$Host").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no core for " + cls.getName(), e);
        }
    }

    public static IChannelLinkCore getChannelLinkCore() {
        return getCore(IChannelLinkCore.class);
    }

    public static void addClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventBind();
        }
    }

    public static void removeClient(Object client) {
        if (client instanceof EventCompat) {
            ((EventCompat) client).onEventUnBind();
        }
    }
}
