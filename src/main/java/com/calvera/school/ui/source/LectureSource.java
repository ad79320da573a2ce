package com.calvera.school.ui.source;

/**
 * Plain data holder for one picked media item; status defaults to -1 and type to 1.
 */
public final class LectureSource {

    //状态
    public int status = -1;

    //文件名
    public String title;

    //视图显示时路径
    public String coverPath;

    //访问视频的地址
    public String url;

    //资源类型, 2:音频
    public int type = 1;

    //描述信息
    public String subtitle;
}
