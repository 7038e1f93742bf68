// Stand-in for the sniper event framework's annotation: marks a bus event handler (binders are written by hand here).
package com.yy.android.sniper.annotation.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface BusEvent {
    boolean sync() default false;

    int scheduler() default 0;

    int busType() default 0;

    String busName() default "";
}
