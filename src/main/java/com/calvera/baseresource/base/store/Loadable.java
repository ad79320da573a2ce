/*
 * Something that can be started and stopped; implementations decide what each call does.
 */
package com.calvera.baseresource.base.store;

public interface Loadable {
    void start();

    void stop();

}
