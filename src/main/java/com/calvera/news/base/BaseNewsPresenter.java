/*
 * Empty abstract type that only bounds BaseNewsActivity's presenter type parameter.
 */
package com.calvera.news.base;

public abstract class BaseNewsPresenter {
}
