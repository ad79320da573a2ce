/*
 * Reads the RouteLevel value of a class, looked up by name or passed in, and searches superclasses
 * when the class itself is not annotated, giving 0 when none is found. It also swaps an Activity's
 * pending transition for one animation resource.
 */
package com.calvera.baselibrary.base.routing;

import android.app.Activity;
import android.content.Context;

import com.calvera.baselibrary.R;

public final class TransitionUtils {
    //根据类名查找注解等级，类不存在时返回0

    public static int getLevelByClassName(String className) {
        // A name that cannot be loaded makes loadClass return null, so the level is 0.
        Class<?> clazz = loadClass(className);
        return clazz != null ? getLevel(clazz) : 0;
    }

    private static Class<?> loadClass(String className) {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            new StringBuilder("Class ").append(className).append(" not found in dex");
        }
        return clazz;
    }

    //获取某个class所标记的注解等级
    public static int getLevel(Class<?> clazz) {
        RouteLevel routeLevel = clazz.getAnnotation(RouteLevel.class);

        //如果传入的class没有获得注解信息，则循环向父类查找注解信息，直到找到为止
        if (routeLevel == null) {
            // RouteLevel is not marked @Inherited, so ancestors are checked in order and the
            // nearest annotated one wins: with C extends B extends A and only A at level 3, C
            // gives 3.
            while (clazz.getSuperclass() != null) {
                clazz = clazz.getSuperclass();
                RouteLevel superRouteLevel = clazz.getAnnotation(RouteLevel.class);
                if (superRouteLevel != null) {
                    return superRouteLevel.level();
                }
            }
            return 0;
        } else {
            return routeLevel.level();
        }
    }

    /**
     * 关闭跳转动画
     */
    public static void disableTransition(Context activity) {
        if (activity != null) {
            if (activity instanceof Activity) {
                ((Activity) activity).overridePendingTransition(R.anim.anim_not_change, R.anim.anim_not_change);
            }
        }
    }
}
