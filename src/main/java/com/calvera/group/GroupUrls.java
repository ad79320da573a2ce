/*
 * Collects the relative request paths for group features as static strings, each built by
 * appending a segment to a parent path; for example basePath "/group" plus "/post", "/reply" and
 * "/create" gives "/group/post/reply/create" for replyCreateUrl.
 */
package com.calvera.group;

/**
 * 群组接口
 *
 */
public final class GroupUrls {

    /**
     * Group basic path.
     */
    public static String basePath = "/group";

    /**
     * 群组查询.
     */
    public static String groupQueryUrl = basePath + "/query";

    /**
     * 群组关注.
     */
    public static String watchUrl = basePath + "/watch";
    /**
     * Derived paths are concatenated once, during class initialization, so reassigning basePath or
     * another parent field afterwards does not change the paths already built from it.
     */
    public static String watchQueryUrl = watchUrl + "/query";

    /**
     * 帖子.
     */
    public static String postPath = basePath + "/post";
    public static String postQueryUrl = postPath + "/query";
    public static String postCreateUrl = postPath + "/create";
    public static String postRemoveUrl = postPath + "/remove";

    /**
     * 回复.
     */
    public static String postReplyUrl = postPath + "/reply";
    public static String replyCreateUrl = postReplyUrl + "/create";
    public static String replyRemoveUrl = postReplyUrl + "/remove";
    public static String replyQueryUrl = postReplyUrl + "/query";

    /**
     * 群组个性推荐
     */
    public static String recommendQueryUrl = basePath + "/recommend/query";

}
