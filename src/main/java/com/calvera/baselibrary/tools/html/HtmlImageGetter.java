/*
 * Supplies images for Html-parsed text. getDrawable returns an empty ImageDrawable at once and
 * fills it when ImageLoaderManager delivers the bitmap. The loaded bitmap is scaled to the
 * TextView's width with its aspect ratio kept, then given as the drawable's bounds, and the text
 * is set again so the layout makes room for it.
 */
package com.calvera.baselibrary.tools.html;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.calvera.baselibrary.engine.image.ImageLoadCallback;
import com.calvera.baselibrary.engine.image.ImageLoaderManager;

public final class HtmlImageGetter implements Html.ImageGetter {

    TextView textView;


    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final Drawable getDrawable(String imgUrl) {
        final ImageDrawable drawable = new ImageDrawable();
        ImageLoaderManager.getInstance().loadBitmap(imgUrl, new ImageLoadCallback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                int bitWidth = bitmap.getWidth();
                int bitHeight = bitmap.getHeight();
                // Before layout the width is 0, and the drawable then stays empty with zero
                // bounds.
                int wndWidth = textView.getWidth();
                // 只有控件宽度和图片尺寸都有效时，才按控件宽度等比缩放
                if ((wndWidth != 0) && (bitWidth > 0) && (bitHeight > 0)) {
                    // The height keeps the aspect ratio. Example: a width of 1080 and a 400x300
                    // bitmap give (int)(1080/400f*300) = 810.
                    Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, wndWidth, (int) (wndWidth / (float) bitWidth * bitHeight), true);
                    drawable.bitmap = resizeBitmap;
                    drawable.setBounds(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight());
                    textView.invalidate();
                    // Setting the same text again rebuilds the layout, so the new bounds take
                    // effect. invalidate alone would only redraw at the old size.
                    textView.setText(textView.getText());
                }
            }

            @Override
            public void onLoadFailed(String failed) {
                Bitmap bitmap;
                // The failure path loads synchronously, using the string passed to onLoadFailed as
                // the source.
                bitmap = ImageLoaderManager.getInstance().loadBitmapSync(failed);
                int bitWidth = bitmap.getWidth();
                int bitHeight = bitmap.getHeight();
                int wndWidth = textView.getWidth();
                // 只有控件宽度和图片尺寸都有效时，才按控件宽度等比缩放
                if ((wndWidth != 0) && (bitWidth > 0) && (bitHeight > 0)) {
                    Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, wndWidth, (int) (wndWidth / (float) bitWidth * bitHeight), true);
                    drawable.bitmap = resizeBitmap;
                    drawable.setBounds(0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight());
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            }
        });

        return drawable;
    }
}
