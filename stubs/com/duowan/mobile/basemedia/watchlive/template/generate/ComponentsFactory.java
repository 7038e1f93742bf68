// Stand-in for the host's component registry: a plug-in fills the maps in initClzMap(), the host looks them up.
package com.duowan.mobile.basemedia.watchlive.template.generate;

import com.yy.mobile.ui.basicchanneltemplate.component.IComponent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ComponentsFactory {
    protected Map<Class<? extends IComponent>, Class<?>> mComponentWrappers = new HashMap<>();
    protected Map<Class<?>, List<Class<? extends IComponent>>> mConfigToComponentMap = new HashMap<>();
    protected Map<Class<?>, Class<?>> mContainerToConfigMap = new HashMap<>();
    /** base config -> the container config that extends it */
    protected Map<Class<?>, Class<?>> mConfigExtendMap = new HashMap<>();

    public abstract void initClzMap();

    /** The components of a config in order; a container config gets those of the base config it extends. */
    public List<Class<? extends IComponent>> getComponents(Class<?> config) {
        List<Class<? extends IComponent>> list = mConfigToComponentMap.get(config);
        if (list != null) {
            return list;
        }
        for (Map.Entry<Class<?>, Class<?>> e : mConfigExtendMap.entrySet()) {
            if (e.getValue() == config) {
                return getComponents(e.getKey());
            }
        }
        return null;
    }

    public Class<?> getContainerConfig(Class<?> container) {
        return mContainerToConfigMap.get(container);
    }

    public Class<?> getWrapper(Class<? extends IComponent> component) {
        return mComponentWrappers.get(component);
    }
}
