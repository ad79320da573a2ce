package com.calvera.bind;

/**
 * Ids of the bindable properties, as the binding classes compare them in onFieldChange; 0 stands
 * for all properties.
 */
public class BR {
    public static final int _all = 0;
}
