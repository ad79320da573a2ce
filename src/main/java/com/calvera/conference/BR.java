package com.calvera.conference;

/**
 * Ids of the bindable properties, as the binding classes compare them in onFieldChange; 0 stands
 * for all properties.
 */
public class BR {
    public static final int _all = 0;
    public static final int finished = 3;
    public static final int notStart = 6;
    public static final int pause = 25;
    public static final int pausing = 21;
    public static final int progressRate = 40;
    public static final int started = 5;
}
