/*
 * Binds a fixed set of ten service interfaces to one shared implementation object each, so that
 * code holding this factory can look an implementation up by its interface Class. The constructor
 * fills a map from interface Class to Darts entry, and getDartsMap hands that map out. Each entry
 * wraps a callback that calls one of the static getters, and each getter reads a field from a
 * private nested holder class, which builds that implementation the first time it is reached. The
 * discount entry is the only one whose instance is requested while the map is being built, and it
 * may get a one-time onDartsCreated hook.
 */
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.android.sniper.api.darts.DartsTransfer;
import com.yy.live.core.LivePluginCoreImpl;
import com.yy.live.module.extend.ExtendLayoutCoreImpl;
import com.yy.live.module.noble.core.NobleCoreImpl;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.live.module.reactnativeAction.RnFragmentCoreImpl;
import com.yy.mobile.core.INewPkActivitiesCoreImpl;
import com.yy.mobile.role.RoleModuleCoreImpl;
import com.yy.mobile.ui.discount.DiscountImpl;
import com.yy.mobile.ui.mobilelive.danmumvp.MobileLiveReplayDanmuCoreImpl;
import com.yy.mobile.ui.ylink.ViewingRoomForbidTextBroadcastProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// DartsFactory
public final class pluginunionlive$$$DartsFactory$$$proxy implements DartsFactory {
    /**
     * Keyed by the interface a caller asks for. getDartsMap returns this same object, not a copy,
     * so a caller that changes the map changes what this factory serves.
     */
    private Map<Class, Darts> mDartsMap;
    private List<Darts>  mDartsList;

    /**
     * The map is complete when the constructor returns, because init runs here and nowhere else.
     */
    public pluginunionlive$$$DartsFactory$$$proxy() {
        init();
    }

    private void init() {
        // Each factory gets its own HashMap, keyed by Class. A second put under the same interface
        // would replace the first entry, which is why each interface below appears once.
        mDartsMap = new HashMap<Class, Darts>();

        // The anonymous InnerClass defers to the static getter, so the object comes from a holder
        // class and every call to getImplInstance returns the same instance.
        Darts dartsMobileLiveReplayDanmuCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getMobileLiveReplayDanmuCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.mobilelive.IMobileLiveReplayDanmuCore.class, dartsMobileLiveReplayDanmuCoreImpl);

        Darts dartsINewPkActivitiesCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getINewPkActivitiesCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.core.INewPkActivitiesCore.class, dartsINewPkActivitiesCoreImpl);

        Darts dartsExtendLayoutCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getExtendLayoutCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.live.module.extend.IExtendLayoutCore.class, dartsExtendLayoutCoreImpl);

        Darts dartsPkCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getPkCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.liveapi.pk.IPkCore.class, dartsPkCoreImpl);

        Darts dartsNobleCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getNobleCoreImplInstance();
            }
        });
        mDartsMap.put(com.yy.live.module.noble.core.INobleCore.class, dartsNobleCoreImpl);

        Darts dartsRnFragmentCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRnFragmentCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.rn.IRnFragmentCore.class, dartsRnFragmentCoreImpl);

        Darts dartsLivePluginCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getLivePluginCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.mobilelive.ILivePluginCore.class, dartsLivePluginCoreImpl);

        Darts dartsRoleModuleCoreImpl = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getRoleModuleCoreImplInstance();
            }
        });
        mDartsMap.put(com.yymobile.core.role.RoleModuleCore.class, dartsRoleModuleCoreImpl);

        // This is the only entry built with false as its first argument. Every other entry passes
        // true, and what the flag means is decided inside Darts.
        Darts dartsDiscountImpl = new Darts(false, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDiscountImplInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.discount.IDiscountCore.class, dartsDiscountImpl);

        // Of all the entries, only this one has its instance fetched during init. If the result is
        // null or is not a DartsTransfer, init moves on without calling any hook.
        Object iDiscountCoreInstance = dartsDiscountImpl.getDartsInstance();
        if (iDiscountCoreInstance != null && iDiscountCoreInstance instanceof DartsTransfer) {
            // compareAndSet lets only the caller that flips state from false to true run
            // onDartsCreated. If state is already true, the hook is skipped, so it does not run
            // twice for the same instance.
            if (((DartsTransfer) iDiscountCoreInstance).state.compareAndSet(false, true)) {
                ((DartsTransfer) iDiscountCoreInstance).onDartsCreated();
            }
        }

        // ForbidTextCore is bound to the nested DefaultForbidText class of
        // ViewingRoomForbidTextBroadcastProxy, not to a top-level class.
        Darts dartsViewingRoomForbidTextBroadcastProxy_DefaultForbidText = new Darts(true, new Darts.InnerClass() {
            @Override
            public Object getImplInstance() {
                return getDefaultForbidTextInstance();
            }
        });
        mDartsMap.put(com.yy.mobile.ui.chatemotion.ForbidTextCore.class, dartsViewingRoomForbidTextBroadcastProxy_DefaultForbidText);

    }


    /**
     * Each call builds and returns a new empty map. It never reads the instance field mDartsMap,
     * so the entries added in init cannot be seen through this method.
     */
    public static Map<Class, Darts> getStaticDartsMap() {
        Map<Class, Darts> mDartsMap = new HashMap<Class, Darts>();
        return mDartsMap;
    }


    /**
     * Returns the live field, so lookups see the ten entries put in by init.
     */
    @Override
    public Map<Class, Darts> getDartsMap() {
        return mDartsMap;
    }

    /**
     * The class's simple name is written out here as a literal, so it has to be edited by hand if
     * the class is renamed.
     */
    public String getDartsFactoryName() {
        return "pluginunionlive$$$DartsFactory$$$proxy";
    }


    
	/**
	 * Reading the holder's field makes the JVM initialize the nested class on first use, and that
	 * step builds the implementation once. Class initialization is serialized, so concurrent first
	 * calls still get a single instance, and later calls return it without locking. If the
	 * constructor throws, the first call fails with ExceptionInInitializerError and later calls
	 * fail with NoClassDefFoundError.
	 */
	public static MobileLiveReplayDanmuCoreImpl getMobileLiveReplayDanmuCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.MobileLiveReplayDanmuCoreImplDartsInnerInstance.instance;
    }



    
	public static INewPkActivitiesCoreImpl getINewPkActivitiesCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.INewPkActivitiesCoreImplDartsInnerInstance.instance;
    }



    
	public static ExtendLayoutCoreImpl getExtendLayoutCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.ExtendLayoutCoreImplDartsInnerInstance.instance;
    }



    
	public static PkCoreImpl getPkCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.PkCoreImplDartsInnerInstance.instance;
    }



    
	public static NobleCoreImpl getNobleCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.NobleCoreImplDartsInnerInstance.instance;
    }



    
	public static RnFragmentCoreImpl getRnFragmentCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.RnFragmentCoreImplDartsInnerInstance.instance;
    }



    
	public static LivePluginCoreImpl getLivePluginCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.LivePluginCoreImplDartsInnerInstance.instance;
    }



    
	public static RoleModuleCoreImpl getRoleModuleCoreImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.RoleModuleCoreImplDartsInnerInstance.instance;
    }



    
    
	/**
	 * The discount callback reaches this getter, and it is the one entry whose instance is
	 * requested inside init.
	 */
	public static DiscountImpl getDiscountImplInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.DiscountImplDartsInnerInstance.instance;
    }




    
	public static ViewingRoomForbidTextBroadcastProxy.DefaultForbidText getDefaultForbidTextInstance() {
        return com.yy.android.sniper.apt.darts.pluginunionlive$$$DartsFactory$$$proxy.DefaultForbidTextDartsInnerInstance.instance;
    }



    // MobileLiveReplayDanmuCoreImpl
    private static class MobileLiveReplayDanmuCoreImplDartsInnerInstance {

        /**
         * Built once, when this holder class is initialized by the getter above. static final
         * gives one instance per class loader.
         */
        private static final MobileLiveReplayDanmuCoreImpl instance = new MobileLiveReplayDanmuCoreImpl();

    }



    // INewPkActivitiesCoreImpl
    private static class INewPkActivitiesCoreImplDartsInnerInstance {

        private static final INewPkActivitiesCoreImpl instance = new INewPkActivitiesCoreImpl();

    }



    // ExtendLayoutCoreImpl
    private static class ExtendLayoutCoreImplDartsInnerInstance {

        private static final ExtendLayoutCoreImpl instance = new ExtendLayoutCoreImpl();

    }



    // PkCoreImpl
    private static class PkCoreImplDartsInnerInstance {

        private static final PkCoreImpl instance = new PkCoreImpl();

    }



    // NobleCoreImpl
    private static class NobleCoreImplDartsInnerInstance {

        private static final NobleCoreImpl instance = new NobleCoreImpl();

    }



    // RnFragmentCoreImpl
    private static class RnFragmentCoreImplDartsInnerInstance {

        private static final RnFragmentCoreImpl instance = new RnFragmentCoreImpl();

    }



    // LivePluginCoreImpl
    private static class LivePluginCoreImplDartsInnerInstance {

        private static final LivePluginCoreImpl instance = new LivePluginCoreImpl();

    }



    // RoleModuleCoreImpl
    private static class RoleModuleCoreImplDartsInnerInstance {

        private static final RoleModuleCoreImpl instance = new RoleModuleCoreImpl();

    }


    // DiscountImpl
    private static class DiscountImplDartsInnerInstance {

        /**
         * As with the other holders, this DiscountImpl is created only when
         * getDiscountImplInstance first reads this field.
         */
        private static final DiscountImpl instance = new DiscountImpl();

    }


    // DefaultForbidText
    private static class DefaultForbidTextDartsInnerInstance {

        /**
         * This is the last holder. It follows the same lazy single-instance pattern and builds the
         * nested DefaultForbidText type the first time the getter is called.
         */
        private static final ViewingRoomForbidTextBroadcastProxy.DefaultForbidText instance = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidText();

    }


}
