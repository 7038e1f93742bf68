// Stand-in for the flavor library's XIAOMI flavor marker (the one flavor of this build).
package com.unionyy.mobile.spdt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface XIAOMI {
}
