package com.calvera.baselibrary.engine.net.cookie;

import okhttp3.CookieJar;

/**
 * The cookie jar the http client keeps its session in.
 */
public interface ClearableCookieJar extends CookieJar {
}
