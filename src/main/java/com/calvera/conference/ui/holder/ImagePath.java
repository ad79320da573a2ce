/*
 * Mutable holder for a single image path string.
 */
package com.calvera.conference.ui.holder;

public final class ImagePath {
    public String path;
}
