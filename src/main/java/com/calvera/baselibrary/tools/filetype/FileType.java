package com.calvera.baselibrary.tools.filetype;

/**
 * 文件类型描述
 */

public final class FileType {

    public static final int DOC = 1, PPT = 2, EXCEL = 3, PDF = 4, VIDEO = 5, NORMAL = 6;

    /**
     * Returns the type code, NORMAL (6) for any unmatched suffix. Matching is exact and
     * case-sensitive, with the dot included: ".PDF" or "pdf" give 6. A null suffix throws.
     */
    public static int suffix(String suffix){
        int result = NORMAL;
        switch (suffix){
            case ".ppt":
            case ".pptx":
                result = PPT;
                break;
            case ".xls":
            case ".xlsx":
                result = EXCEL;
                break;
            case ".doc":
            case ".docx":
                result = DOC;
                break;
            case ".pdf":
                result = PDF;
                break;
            case ".mp4":
                result = VIDEO;
                break;
            default:
                break;
        }
        //类型编号从1开始
        return result;
    }
}
