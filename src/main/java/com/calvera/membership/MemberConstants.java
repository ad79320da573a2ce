/*
 * Key names shared by the join-society flow and its result, held as mutable static strings.
 */
package com.calvera.membership;

/**
 * Member constants.
 */
public final class MemberConstants {

    /**
     * 加入学会和返回结果需要的参数
     */

    public static final class MemberParams {

        public static String orgIdKey = "ORG_ID";

        public static String memberArchGroupKey = "MEMBER_ARCH_GROUP_NO_GROUP";
    }
}
