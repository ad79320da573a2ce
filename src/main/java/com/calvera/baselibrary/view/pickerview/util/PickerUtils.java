/*
 * Picker helpers: one reads a text asset into a single string, the other dims or undims an
 * activity through its root view's overlay.
 */
package com.calvera.baselibrary.view.pickerview.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PickerUtils {

    public static String readAssetFile(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without their line breaks, so an asset holding "a" and "b" on
                // two lines reads as "ab".
                builder.append(line);
            }
        } catch (IOException e) {
            // If the asset is missing or unreadable, the error is printed and the text read so far
            // is returned, possibly empty.
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Dims the activity's root view with a black overlay; an alpha of 1 clears the overlay.
     */
    public static void setWindowAlpha(Context context, float alpha) {
        if (1.0f == alpha) {
            // The context must be an Activity, or this cast throws.
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
                // This clears every drawable on the root overlay, not only those added here; below
                // API 18 neither branch does anything.
                rootView.getOverlay().clear();
            }
        } else {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
                Drawable dw = new ColorDrawable(Color.BLACK);
                dw.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
                // Alpha maps linearly onto 0 to 255, so 0.5 gives 127. Each call adds another
                // layer, so repeated calls darken further until a call with 1 clears them.
                dw.setAlpha((int) (255 * alpha));
                rootView.getOverlay().add(dw);
            }
        }
    }
}
