package com.calvera.membership;

/**
 * Ids of the bindable properties, as the binding classes compare them in onFieldChange; 0 stands
 * for all properties.
 */
public class BR {
    public static final int _all = 0;
    public static final int countStr = 42;
    public static final int hasNext = 18;
    public static final int hasPrevious = 9;
    public static final int id = 17;
    public static final int readStr = 45;
}
