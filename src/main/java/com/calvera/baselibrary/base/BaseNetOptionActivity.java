/*
 * Gives each activity instance a request tag and hands it to PostEngine as the current tag while
 * the page is in the foreground. The tag is cleared on pause and marked as cancelled on destroy
 * unless a subclass opts out.
 */
package com.calvera.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.calvera.baselibrary.engine.net.PostEngine;

/**
 * 通用网络取消
 */

public class BaseNetOptionActivity extends BaseClickActivity {

    private String requestTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* 记录当前页的请求标识 */
        requestTag = getClass().getSimpleName() + System.currentTimeMillis();
        PostEngine.setCurrentTag(requestTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 复用该Activity时更新请求标识 */
        PostEngine.setCurrentTag(requestTag);
    }

    @Override
    protected void onStart() {
        super.onStart();
        /* 复用该Activity时更新请求标识 */
        PostEngine.setCurrentTag(requestTag);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /* 清除当前标识 */
        PostEngine.setCurrentTag(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /* 根据页面是否需要响应onDestroy来决定是否取消该页面发出的请求 */
        if (shouldCancelRequestsOnDestroy()) {
            PostEngine.setCancelledTag(requestTag);
        } else {
            PostEngine.setCancelledTag(null);
        }
    }

    /**
     * Subclasses return false to keep their requests; PostEngine then gets a null cancelled tag
     * instead.
     */
    protected boolean shouldCancelRequestsOnDestroy() {
        return true;
    }
}
