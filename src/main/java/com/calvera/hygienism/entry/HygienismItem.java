/*
 * Plain holder for one list entry: icon resource id, target URL and title.
 */
package com.calvera.hygienism.entry;

public final class HygienismItem {

    public int iconRes;

    public String url;

    public String title;

}
