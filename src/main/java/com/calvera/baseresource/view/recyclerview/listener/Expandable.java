/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.calvera.baseresource.view.recyclerview.listener;

public interface Expandable {
}
