/*
 * Decodes an image file at reduced size to fit a requested width and height, then re-encodes it as
 * JPEG and lowers the quality until the output fits a byte limit. decodeScaledBitmap is the shared
 * first step of compressToBytes (result in memory) and compressToFile (result on disk).
 * compressAsync runs compressToBytes on the shared executor with a fixed 1 MB limit and reports
 * through a CompressCallback. blur is separate: a radius-20 stack blur applied to a mutable copy
 * of a bitmap, with a horizontal pass followed by a vertical pass.
 */
package com.calvera.baselibrary.tools.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calvera.baselibrary.tools.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class BitmapCompressor {
    /**
     * 后台执行器
     */
    private static TaskExecutor executor = TaskExecutor.newInstance(2);


    /**
     * Value that CompressCallback passes to compressListener; success is package-private, so only
     * code in this package can read it, while data is public.
     */
    public static final class CompressResult {
        boolean success;
        public byte[] data;

        public CompressResult(boolean success, byte[] data) {
            this.success = success;
            this.data = data;
        }
    }


    /**
     * 根据最大宽度和高度调整图片大小
     */
    private static Bitmap decodeScaledBitmap(String path, float rqsW, float rqsH) {
        // Two decodes: this first one only fills outWidth and outHeight without allocating pixels,
        // so the scale factor can be chosen before the real decode.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float w = options.outWidth;
        float h = options.outHeight;

        /*
         * 计算缩放倍数 be（用 inSampleSize 压缩宽高）：
         *   实际(原始)宽|高 > 请求宽|高 时，be = 实际宽|高 / 请求宽|高
         *   实际(原始)宽|高 <= 请求宽|高 时，be = 1
         */
        float be = 1;

        // A non-positive limit means that axis is unconstrained. When both are positive, the axis
        // that exceeds its limit by the larger ratio decides. Example: a 4000x3000 file with
        // limits 1000x1000 gives 4.0 against 3.0, so width wins and be = 4.0.
        if ((rqsW <= 0) && (rqsH <= 0)) {
            // 请求宽度、高度 同时不合法
            be = 1;
        } else if (rqsW > 0 && rqsH <= 0) {
            // 只关心宽度的时候
            if (w > rqsW) {
                be = options.outWidth / rqsW;
            } else {
                // 实际宽度 不大于 最大宽度
                be = 1;
            }
        } else if (rqsH > 0 && rqsW <= 0) {
            // 只关心高度的时候
            if (h > rqsH) {
                be = options.outHeight / rqsH;
            } else {
                // 实际高度 没有 最大高度 大
                be = 1;
            }
        } else if (w / rqsW >= h / rqsH && w > rqsW) { // 根据 宽度最值 进行缩放
            be = options.outWidth / rqsW;
        } else if (h / rqsH > w / rqsW && h > rqsH) {
            be = options.outHeight / rqsH;
        } else {
            be = 1;
        }

        if (be <= 0) {
            be = 1;
        }
        // Rounds be to the nearest integer, for example 2.6 becomes 3. BitmapFactory treats
        // inSampleSize as a power-of-two hint, so the decoded bitmap can still be larger than the
        // target, which is why it is scaled again below.
        options.inSampleSize = (int) (be + 0.5f);
        options.inJustDecodeBounds = false;

        new StringBuilder("w==").append(w).append("\nh==").append(h).append("\nmaxW==").append(rqsW).append("\nmaxH==").append(rqsH).append("\nbe==").append(be);
        Bitmap targetBitmap = BitmapFactory.decodeFile(path, options);
        if (targetBitmap == null) return null;
        // The target size comes from the original dimensions, not from the sampled bitmap, so the
        // result matches the limits exactly. Example: 4000/4 = 1000 and 3000/4 = 750.
        int desWidth = (int) (w / be);
        int desHeight = (int) (h / be);
        new StringBuilder("desWidth==").append(desWidth).append("\ndesHeight==").append(desHeight);
        // 按计算出的尺寸缩放
        targetBitmap = Bitmap.createScaledBitmap(targetBitmap, desWidth, desHeight, true);
        new StringBuilder("Width==").append(targetBitmap.getWidth()).append("\nHeight==").append(targetBitmap.getHeight());
        return targetBitmap;
    }

    /**
     * 同步压缩
     */
    public static byte[] compressToBytes(String path, int maxW, int maxH, int maxSize) {
        // Returns null when the file cannot be decoded.
        Bitmap decodeScaledBmp = decodeScaledBitmap(path, maxW, maxH);
        if (decodeScaledBmp == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at quality 100 and drops by 10 until the output fits or the quality reaches 0, so
        // there are at most 10 re-encodes. If even quality 0 is too big, the oversized data is
        // returned anyway. A maxSize of zero or less skips the loop.
        int compressQuality = 100;
        decodeScaledBmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);
        if (maxSize > 0) {
            while (baos.toByteArray().length > maxSize && compressQuality > 0) {
                baos.reset(); // 重置baos即清空baos
                compressQuality -= 10; // 每次都减少10
                decodeScaledBmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);// 按当前质量压缩，把压缩后的数据存放到baos中
            }
        }
        return baos.toByteArray();
    }

    /**
     * 同步压缩到文件
     */
    public static String compressToFile(String path, String dstPath, int maxW, int maxH, int maxSize) {
        // On decode failure the source path is returned, so callers get either the new file or the
        // untouched original.
        Bitmap decodeScaledBmp = decodeScaledBitmap(path, maxW, maxH);
        if (decodeScaledBmp == null) return path;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int compressQuality = 100;
        decodeScaledBmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        if (maxSize > 0) {
            // Instead of looping, the quality is estimated once from the overshoot. Example:
            // maxSize 1048576 and 3145728 bytes give 104857600 / 3145728 = 33. JPEG size does not
            // fall linearly with quality, and the result is not re-checked. The product maxSize *
            // 100 stays within int only for maxSize up to about 21 million.
            if (baos.toByteArray().length > maxSize) {
                // 按超出的比例一次性算出压缩质量
                compressQuality = maxSize * 100 / baos.toByteArray().length;
                baos.reset();//重置baos即清空baos
                decodeScaledBmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, baos);
            }
        }
        // 输出文件
        File file = new File(dstPath);
        // If dstPath has no parent directory, getParentFile returns null. The resulting exception
        // is caught below, and the source path is returned.
        try {
            //文件不存在，创建
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            } else {
                file.delete();//文件存在，删除，重新新建
            }
            FileOutputStream fos = new FileOutputStream(file);
            // Encodes a third time, straight into the file, using the quality chosen above.
            decodeScaledBmp.compress(Bitmap.CompressFormat.JPEG, compressQuality, fos);//按当前质量写入文件
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while writing leaves the caller with the original path.
            return path;
        }
        return file.getPath();
    }


    /**
     * 开启异步任务进行图片压缩
     *
     * @param compressor 压缩的图片文件
     * @param callback   回调接口
     */
    public static void compressAsync(final ImageFileCompressor compressor, final CompressCallback callback) {
        // The size limit is fixed at 1 MB for async use, whatever the caller wants.
        final int maxSize = 1024 * 1024;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The file, width and height are read when the task runs, not when it is queued,
                // so changes made in between are picked up.
                File file = compressor.file;
                byte[] bytes = null;
                if (file != null && file.exists()) {
                    bytes = compressToBytes(file.getAbsolutePath(), compressor.width, compressor.height, maxSize);
                }
                // Runs inside the executor task and always reports success true. data is null when
                // the file is null, does not exist or cannot be decoded.
                callback.compress(true, bytes);
                if (bytes != null) {
                    new StringBuilder("bytes length==").append(bytes.length);
                }
            }
        });
    }

    /**
     * Works on a mutable copy, so the original bitmap is left unchanged.
     */
    public static Bitmap blur(Bitmap originBmp) {
        // 堆栈模糊：先横向模糊一次，再竖向模糊一次，半径为 20
        if (originBmp == null) return null;

        //创建与原图配置相同的可变副本
        Bitmap blurBmp = originBmp.copy(originBmp.getConfig(), true);

        //宽
        int width = blurBmp.getWidth();
        //高
        int height = blurBmp.getHeight();
        int imgSize = width * height;
        int radius = 20;

        //存放原始图像各个像素点的rgb值
        int[] blurPixels = new int[imgSize];
        blurBmp.getPixels(blurPixels, 0, width, 0, 0, width, height);
        // 小块矩阵的边长
        int blurRadius = 2 * radius + 1;


        // 存放横向模糊后每个像素点的 r、g、b 值
        int[] red = new int[imgSize];
        int[] green = new int[imgSize];
        int[] blue = new int[imgSize];

        // 进入堆栈的像素位置，只在第一行（列）时计算，之后复用
        int[] stackIn = new int[Math.max(width, height)];
        // 预先计算rgb通道使用'/'操作是耗费效率的，我们先缓存起来
        int[] imgValSum = new int[256 * 441];
        // 441 is the total weight of the window, 1+2+…+21+…+2+1 = 21*21. The largest weighted sum
        // is 255*441, so this table maps every possible sum to its average without a division per
        // pixel. The table only matches radius 20.
        for (int valSum = 0; valSum < 256 * 441; valSum++) {
            imgValSum[valSum] = valSum / 441;
        }

        //创建小块矩阵堆栈
        int[][] stack = new int[blurRadius][3];

        int stackPointer;//栈指针
        int stackStart;//栈开始
        int[] sirStack;//栈数组头
        int rbs;// 当前像素在矩阵中的权重

        int rsum;// 一个循环中所有像素r数值的加权和
        int gsum;// 一个循环中所有像素g数值的加权和
        int bsum;// 一个循环中所有像素b数值的加权和
        int rInSum;//向堆栈中 推送像素的时候，更新sum数值
        int gInSum;//向堆栈中 推送像素的时候，更新sum数值
        int bInSum;//向堆栈中 推送像素的时候，更新sum数值
        int rOutSum;// 记录离开堆栈的时候，变化了的sum数值
        int gOutSum;// 记录离开堆栈的时候，变化了的sum数值
        int bOutSum;// 记录离开堆栈的时候，变化了的sum数值

        int pixel;//像素

        /*水平模糊  左->右   */
        int yi;
        int radiusPlus = radius + 1;
        int yw = yi = 0;

        // 循环高
        for (int y = 0; y < height; y++) {
            // Starts each row's window at x = 0. Taps left of the image are clamped to the first
            // pixel, so it is counted 21 times with weights 1 to 21. Each tap's weight is 21 minus
            // its distance from the centre.
            rbs = rsum = gsum = bsum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;
            for (int i = -radius; i <= radius; i++) {
                pixel = blurPixels[yi + Math.min(width - 1, Math.max(i, 0))];
                sirStack = stack[i + radius];

                // red元素点
                sirStack[0] = (pixel & 0xff0000) >> 16;
                // green元素点
                sirStack[1] = (pixel & 0x00ff00) >> 8;
                // blue元素点
                sirStack[2] = (pixel & 0x0000ff);
                // 记录当前元素在矩阵中的比重 i = 0 为中心点
                rbs = radiusPlus - Math.abs(i);
                rsum += sirStack[0] * rbs;
                gsum += sirStack[1] * rbs;
                bsum += sirStack[2] * rbs;

                // 中心右侧的像素计入 in，其余计入 out
                if (i > 0) {
                    rInSum += sirStack[0];
                    gInSum += sirStack[1];
                    bInSum += sirStack[2];
                } else {
                    rOutSum += sirStack[0];
                    gOutSum += sirStack[1];
                    bOutSum += sirStack[2];
                }
            }
            stackPointer = radius;

            // Each step writes the average for x, drops the leftmost tap, pushes the pixel at x+21
            // (clamped to the last column) into its slot, and moves the new centre pixel from the
            // in-sum to the out-sum.
            for (int x = 0; x < width; x++) {
                red[yi] = imgValSum[rsum];
                green[yi] = imgValSum[gsum];
                blue[yi] = imgValSum[bsum];
                // 总和 - out + in，当前修正值
                rsum -= rOutSum;
                gsum -= gOutSum;
                bsum -= bOutSum;
                // The stack is a ring of 41 slots, and this index is the oldest tap. Example: at
                // the start stackPointer = 20, so (20-20+41)%41 = 0, and slot 0 holds the tap at
                // x-20.
                stackStart = stackPointer - radius + blurRadius;
                sirStack = stack[stackStart % blurRadius];
                rOutSum -= sirStack[0];
                gOutSum -= sirStack[1];
                bOutSum -= sirStack[2];
                if (y == 0) {
                    // The incoming column offsets are the same for every row, so they are computed
                    // only on the first row and reused.
                    stackIn[x] = Math.min(x + radius + 1, width - 1);
                }
                pixel = blurPixels[yw + stackIn[x]];
                sirStack[0] = (pixel & 0xff0000) >> 16;
                sirStack[1] = (pixel & 0x00ff00) >> 8;
                sirStack[2] = (pixel & 0x0000ff);
                rInSum += sirStack[0];
                gInSum += sirStack[1];
                bInSum += sirStack[2];
                rsum += rInSum;
                gsum += gInSum;
                bsum += bInSum;
                stackPointer = (stackPointer + 1) % blurRadius;
                sirStack = stack[stackPointer % blurRadius];
                rOutSum += sirStack[0];
                gOutSum += sirStack[1];
                bOutSum += sirStack[2];
                rInSum -= sirStack[0];
                gInSum -= sirStack[1];
                bInSum -= sirStack[2];
                yi++;
            }
            yw += width;
        }

        /*垂直模糊  上->下  */
        for (int x = 0; x < width; x++) {
            rbs = rsum = gsum = bsum = rInSum = gInSum = bInSum = rOutSum = gOutSum = bOutSum = 0;
            int heightMinus = height - 1;
            // yp starts 20 rows above the image; max(0, yp) clamps those taps to row 0.
            int yp = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                sirStack = stack[i + radius];
                sirStack[0] = red[yi];
                sirStack[1] = green[yi];
                sirStack[2] = blue[yi];
                rbs = radiusPlus - Math.abs(i);
                rsum += red[yi] * rbs;
                gsum += green[yi] * rbs;
                bsum += blue[yi] * rbs;
                if (i > 0) {
                    rInSum += sirStack[0];
                    gInSum += sirStack[1];
                    bInSum += sirStack[2];
                } else {
                    rOutSum += sirStack[0];
                    gOutSum += sirStack[1];
                    bOutSum += sirStack[2];
                }
                // yp stops advancing at the last row, so taps below a short image repeat it.
                // Example: with a height of 5, every tap from i = 4 to 20 reads row 4.
                if (i < heightMinus) {
                    yp += width;
                }
            }
            yi = x;
            stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha and replaces only RGB. blurPixels can be overwritten
                // here because this pass reads only the red, green and blue arrays.
                blurPixels[yi] = (blurPixels[yi] & 0xff000000) | (imgValSum[rsum] << 16) | (imgValSum[gsum] << 8) | imgValSum[bsum];
                rsum -= rOutSum;
                gsum -= gOutSum;
                bsum -= bOutSum;
                stackStart = stackPointer - radius + blurRadius;
                sirStack = stack[stackStart % blurRadius];
                rOutSum -= sirStack[0];
                gOutSum -= sirStack[1];
                bOutSum -= sirStack[2];
                if (x == 0) {
                    // Stores a row offset (row y+21, clamped to the last row, times width) rather
                    // than a row index. As in the horizontal pass, it is filled on the first
                    // column only.
                    stackIn[y] = Math.min(y + radiusPlus, heightMinus) * width;
                }
                pixel = x + stackIn[y];
                sirStack[0] = red[pixel];
                sirStack[1] = green[pixel];
                sirStack[2] = blue[pixel];
                rInSum += sirStack[0];
                gInSum += sirStack[1];
                bInSum += sirStack[2];
                rsum += rInSum;
                gsum += gInSum;
                bsum += bInSum;
                stackPointer = (stackPointer + 1) % blurRadius;
                sirStack = stack[stackPointer];
                rOutSum += sirStack[0];
                gOutSum += sirStack[1];
                bOutSum += sirStack[2];
                rInSum -= sirStack[0];
                gInSum -= sirStack[1];
                bInSum -= sirStack[2];
                yi += width;
            }
        }
        // 将模糊后的像素写回图片
        blurBmp.setPixels(blurPixels, 0, width, 0, 0, width, height);

        return blurBmp;
    }

}
