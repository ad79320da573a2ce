/*
 * Appends request parameters to a URL as a UTF-8 encoded query string. The parameters come either
 * from a Map's entries or, by reflection, from an object's instance fields up its class chain.
 * append skips null values and puts '&' between pairs, and buildUrl chooses '?' or '&' depending
 * on whether the URL already contains '?'.
 */
package com.calvera.baselibrary.tools.filetype;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.Map;

/**
 * GET 请求网址拼接
 */

public final class UrlUtil {

    /**
     * 把参数拼到网址的查询串上。参数为 Map 时取其键值，否则取对象（含父类）的非静态字段；
     * 值为 null 的参数不拼接，键和值都按 UTF-8 编码
     *
     * @param url    请求地址，可以已带查询串
     * @param params 参数对象，null 时原样返回 url
     */
    public static String buildUrl(String url, Object params) throws UnsupportedEncodingException, IllegalAccessException {
        if (params == null) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        if (params instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                append(query, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else {
            // Walks from the concrete class up to, but not including, Object, so inherited fields
            // are included too. For example, a subclass with field page and a parent with field
            // size yields both. Static fields and compiler-generated fields, such as an inner
            // class's reference to its outer instance, are skipped.
            for (Class<?> type = params.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                        continue;
                    }
                    // Private fields are opened for reading here; field.get can still throw
                    // IllegalAccessException, which buildUrl declares to its caller.
                    field.setAccessible(true);
                    append(query, field.getName(), field.get(params));
                }
            }
        }
        // When every value was null, the URL comes back unchanged, without a trailing '?'.
        if (query.length() == 0) {
            return url;
        }
        // For example, "a?x=1" with page=2 becomes "a?x=1&page=2", while "a" becomes "a?page=2".
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static void append(StringBuilder query, String key, Object value) throws UnsupportedEncodingException {
        if (value == null) {
            return;
        }
        if (query.length() > 0) {
            query.append('&');
        }
        // Values pass through String.valueOf, so numbers and booleans become their text form, and
        // URLEncoder turns spaces into '+'.
        query.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
    }
}
