/*
 * Query conditions for join applications, carrying only a usage-scene string that the setter takes
 * unchecked.
 */
package com.calvera.edu.api.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 学会（院校）加入申请记录查询对象
 */
public class SocietyApplyJoinRecordQO extends BaseQO<String> {

    /**
     * 数据使用场景
     */
    private String dataUseScene;

    public void setDataUseScene(String dataUseScene) {
        this.dataUseScene = dataUseScene;
    }
}
