/*
 * A serializable pair of a drawable resource id and a title. MultieChooseDialogFragment turns each
 * one into an image-and-text row of its single-choice list.
 */
package com.calvera.baseresource.view.dialog;

import java.io.Serializable;

public final class ChooseItem implements Serializable{
    private int imgId;
    private String title;

    public final void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public final int getImgId() {
        return this.imgId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

}
