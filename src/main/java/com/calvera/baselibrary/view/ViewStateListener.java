package com.calvera.baselibrary.view;

/**
 * 界面状态监听器
 */

public interface ViewStateListener {
    /**
     * 开启事件(开始运行时)
     */
    void onBegin();


    /**
     * 结束事件(运行任务完成时)
     */
    void onEnd();
}
