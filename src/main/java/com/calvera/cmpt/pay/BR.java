package com.calvera.cmpt.pay;

/**
 * Ids of the bindable properties, as the binding classes compare them in onFieldChange; 0 stands
 * for all properties.
 */
public class BR {
    public static final int _all = 0;
    public static final int canPayByAlipay = 11;
    public static final int canPayByWxpay = 16;
    public static final int canPayWithMarks = 14;
    public static final int payMethodCount = 44;
}
