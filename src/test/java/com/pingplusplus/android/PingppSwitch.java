package com.pingplusplus.android;

/**
 * Tests only: makes the Ping++ stand-in answer a payment as paid (or, again, as cancelled).
 */
public final class PingppSwitch {

    private PingppSwitch() {
    }

    public static void answerPaid(boolean paid) {
        Pingpp.answerPaid = paid;
    }
}
