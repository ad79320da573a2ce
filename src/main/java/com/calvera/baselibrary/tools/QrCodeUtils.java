/*
 * Renders a string as a QR code bitmap with ZXing, using UTF-8 as the character set. Set modules
 * become opaque black, and the rest of the bitmap is left transparent.
 */
package com.calvera.baselibrary.tools;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public final class QrCodeUtils {

    /**
     * 根据输入的内容生成一张二维码图片。
     * @param input 输入的内容
     * @param size 图片尺寸
     * @return 生成的二维码
     * @throws WriterException
     */
    public static Bitmap createQrCode(String input, int size)
            throws WriterException {
        Hashtable<EncodeHintType, String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter()
                .encode(input, BarcodeFormat.QR_CODE, size, size, hints);
        // Width and height are read back from the matrix rather than assumed to equal size, and
        // the pixel array and bitmap follow them.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    // Set cells get opaque black. Unset cells keep the array's default 0, which in
                    // ARGB_8888 is fully transparent, not white.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride is width, matching the row-major index y * width + x used above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
