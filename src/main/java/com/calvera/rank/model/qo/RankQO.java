package com.calvera.rank.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

/**
 * 排行榜查询条件
 */
public class RankQO extends BaseQO<String> {
    //周榜 week, 月榜 month, 总榜 total
    private String sortType;
    //排行类别
    private String rankType;

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
}
