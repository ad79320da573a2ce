package com.calvera.edu.api;

import a.a.p;

import blockslot.Blockslot;

import java.util.concurrent.Callable;

/**
 * Supplies the observable that Blockslot resolves for the key "news#homeNewsObservable".
 */
public final class NewsApi$2 implements Callable<p> {
    @Override
    public final p call() {
        // The cast fails at runtime if the slot returns something else.
        return (p) Blockslot.invokeS("news#homeNewsObservable");
    }
}
