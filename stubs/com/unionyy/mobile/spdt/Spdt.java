// Stand-in for the flavor library (spdt): one flavor, XIAOMI; of(X) gives that flavor's implementation of X (X itself), one per class.
package com.unionyy.mobile.spdt;

import com.unionyy.mobile.spdt.annotation.XIAOMI;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

public final class Spdt {
    private static final Object FLAVOR = new XIAOMI() {
        @Override
        public Class<? extends Annotation> annotationType() {
            return XIAOMI.class;
        }
    };
    private static final Map<Class<?>, Object> IMPLS = new HashMap<>();

    public static Object currentFlavor() {
        return FLAVOR;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T of(Class<T> cls) {
        Object impl = IMPLS.get(cls);
        if (impl == null) {
            try {
                impl = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no implementation of " + cls.getName(), e);
            }
            IMPLS.put(cls, impl);
        }
        return (T) impl;
    }
}
