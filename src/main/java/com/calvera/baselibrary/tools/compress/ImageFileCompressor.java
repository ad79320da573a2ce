/*
 * Holds a source image file and size limits, and compresses it synchronously into a JPEG in the
 * system temp directory. The work goes through BitmapCompressor.compressToFile with a 1 MB cap,
 * and the result is recorded in outputFile. BitmapCompressor.compressAsync reads file, width and
 * height directly.
 */
package com.calvera.baselibrary.tools.compress;

import java.io.File;

public final class ImageFileCompressor {

    private String mimeType = "image/jpeg";

    public File file;

    /**
     * 最近一次 compress 的结果文件
     */
    public File outputFile;

    /**
     * Package-private. The default of 0 leaves that axis unlimited in decodeScaledBitmap.
     */
    int height;
    int width;


    public ImageFileCompressor(File file) {
        this.file = file;
    }

    public ImageFileCompressor(String filePath) {
        this.file = new File(filePath);
    }

    public final void setSize(int w, int h) {
        this.height = h;
        this.width = w;
    }

    public final String getFileName() {
        if (this.file != null) {
            return file.getName();
        }
        return null;
    }

    /**
     * 按给定的宽高上限同步压缩，见 {@link #compress()}
     */
    public final String compress(int w, int h) {
        setSize(w, h);
        return compress();
    }

    /**
     * 同步压缩为 JPEG 文件（宽高按 setSize 限制，大小不超过 1 MB），写到临时目录，结果也记在 outputFile
     *
     * @return 压缩后文件的路径；压缩失败时返回原文件路径
     */
    public final String compress() {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Removes only the last extension, so "a.b.png" becomes "a.b". A leading dot is kept as
        // part of the name, so ".png" stays whole.
        String baseName = dot > 0 ? name.substring(0, dot) : name;
        // Sources with the same base name map to the same temp file, and each overwrites the
        // previous one.
        File dst = new File(System.getProperty("java.io.tmpdir"), "compress_" + baseName + ".jpg");
        String path;
        try {
            path = BitmapCompressor.compressToFile(file.getAbsolutePath(), dst.getAbsolutePath(), width, height, 1024 * 1024);
        } catch (RuntimeException e) {
            // 无法解码（不是图片或文件不存在）
            e.printStackTrace();
            // On failure outputFile points at the original file, matching what compressToFile
            // returns when it cannot decode.
            path = file.getPath();
        }
        outputFile = new File(path);
        return path;
    }

}
