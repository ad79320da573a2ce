/*
 * Shows a file size given in bytes as text: megabytes above 1 MB, else kilobytes, two decimals;
 * "暂无" for no size or one that is not a number.
 */
package com.calvera.periodical.format;

import java.util.Locale;

public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatSize(String bytes) {
        double size;
        try {
            size = Double.parseDouble(bytes);
        } catch (NullPointerException | NumberFormatException e) {
            return "暂无";
        }
        double mb = size / (1024 * 1024);
        return mb > 1 ? String.format(Locale.US, "%.2fMB", mb) : String.format(Locale.US, "%.2fKB", size / 1024);
    }
}
