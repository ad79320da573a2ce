/*
 * BitmapDrawable that draws the bitmap HtmlImageGetter assigns later, unscaled at the canvas
 * origin. It draws nothing while that bitmap is null.
 */
package com.calvera.baselibrary.tools.html;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public final class ImageDrawable extends BitmapDrawable {
    protected Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, getPaint());
        }
    }
}
