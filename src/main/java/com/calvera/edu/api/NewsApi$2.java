package com.calvera.edu.api;

import io.reactivex.ObservableSource;

import blockslot.Blockslot;

import java.util.concurrent.Callable;

/**
 * Supplies the observable that Blockslot resolves for the key "news#homeNewsObservable".
 */
public final class NewsApi$2 implements Callable<ObservableSource> {
    @Override
    public final ObservableSource call() {
        // The cast fails at runtime if the slot returns something else.
        return (ObservableSource) Blockslot.invokeS("news#homeNewsObservable");
    }
}
