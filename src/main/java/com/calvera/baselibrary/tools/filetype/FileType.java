package com.calvera.baselibrary.tools.filetype;

/**
 * 文件类型描述
 */

public enum  FileType {

    DOC, PPT, EXCEL,PDF,VIDEO,NORMAL;

    /**
     * Returns ordinal plus one, so NORMAL for any unmatched suffix is 6 and DOC is 1; reordering
     * the constants changes every code. Matching is exact and case-sensitive, with the dot
     * included: ".PDF" or "pdf" give 6. A null suffix throws.
     */
    public static int suffix(String suffix){
        FileType result = NORMAL;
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
        return result.ordinal() + 1;
    }
}
