/*
 * Declares a class-level annotation carrying an integer level, kept at runtime so reflection can
 * read it.
 */
package com.calvera.baselibrary.base.routing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记在类上的等级，运行时通过反射读取
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouteLevel {
    int level();
}
