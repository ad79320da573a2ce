package com.calvera.baselibrary.tools.compress;

import java.io.File;

public final class ImageFileCompressor {

    private String mimeType = "image/jpeg";

    public File file;

    /**
     * Package-private and set only through setSize. A value of 0 or less leaves that side
     * unconstrained.
     */
    int height;
    int width;


    public ImageFileCompressor(File file) {
        this.file = file;
    }

    public ImageFileCompressor(String filePath) {
        this.file = new File(filePath);
    }

    /**
     * Arguments are in width, height order.
     */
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

}
