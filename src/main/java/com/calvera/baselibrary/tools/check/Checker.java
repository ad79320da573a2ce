/*
 * Checks run conditions before a feature starts and throws CheckException when one is not met.
 * Only REQUIRE_NETWORK is tested, through NetworkUtil.isNetworkAvailable, and any other
 * requirement value passes without a check.
 */
package com.calvera.baselibrary.tools.check;

import android.content.Context;

import com.calvera.baselibrary.tools.NetworkUtil;

/**
 * 进入功能前的运行条件检查
 */

public final class Checker {

    /**
     * 要求有网络连接
     */
    public static final int REQUIRE_NETWORK = 0;

    /**
     * 检查一项运行条件，其他取值不做要求
     *
     * @param requirement 条件，如 {@link #REQUIRE_NETWORK}
     * @throws CheckException 条件不满足
     */
    public static void check(Context context, int requirement) throws CheckException {
        if (requirement == REQUIRE_NETWORK && !NetworkUtil.isNetworkAvailable(context)) {
            throw new CheckException("当前无网络");
        }
    }
}
