package com.calvera.baselibrary.engine.net.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Cookies in memory, one per name, domain and path: a cookie replaces the one it matches, as a
 * browser does with a new Set-Cookie.
 */
public class SetCookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    static String key(Cookie cookie) {
        return key(cookie, cookie.secure());
    }

    private static String key(Cookie cookie, boolean secure) {
        return (secure ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    synchronized void addAll(List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // the same cookie stored under the other scheme is replaced too
            cookies.remove(key(cookie, !cookie.secure()));
            cookies.put(key(cookie), cookie);
        }
    }

    /**
     * Drops the expired cookies and returns them, so they can be dropped from storage too.
     */
    synchronized List<Cookie> removeExpired(long now) {
        List<Cookie> expired = new ArrayList<>();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            }
        }
        return expired;
    }

    synchronized List<Cookie> all() {
        return new ArrayList<>(cookies.values());
    }
}
