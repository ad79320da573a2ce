/*
 * Declares an empty final class with no fields or methods.
 */
package com.calvera.cmpt.pay.order;

public final class OrderPay {
}
