package com.calvera.exam.model.qo;

import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.base.qo.SkillPositionQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.qo.KBQuestionnaireQO;

import java.util.Date;
import java.util.List;

/**
 * 线下考试 QO
 *
 */

public class OfflineExamQO extends BaseQO<String> {

    /**
     * Serialization version; bump it if the field layout changes incompatibly.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 考试标题
     */
    private String title;
    /**
     * Null by default; only an explicit value changes how title is matched.
     */
    private Boolean titleLike;

    /**
     * 省份
     */
    private Boolean fetchProvince;
    /**
     * Nested province criteria, separate from fetchProvince, which only asks for the province to
     * be returned.
     */
    private ProvinceQO provinceQO;
    /**
     * 市
     */
    private Boolean fetchCity;
    /**
     * Nested city criteria, separate from fetchCity.
     */
    private CityQO cityQO;

    /**
     * 区域
     */
    private Boolean fetchArea;
    /**
     * Nested area criteria, separate from fetchArea.
     */
    private AreaQO areaQO;

    /**
     * 是否完成
     */
    private Boolean finish;

    /**
     * 是否已开启报名
     */
    private Boolean applyOpen;

    /**
     * 排序
     */
    private Integer orderBySort;

    /**
     * 是否上下架
     */
    private Boolean show;

    /**
     * 是否删除
     */
    private Boolean remove;

    /**
     * 小于等于 报名开始时间
     */
    private Date leApplyBeginDate;

    /**
     * 大于等于 报名结束时间
     */
    private Date geApplyEndDate;

    /**
     * 大于 报名开始时间
     */
    private Date gtApplyBeginDate;

    /**
     * 小于 报名结束时间
     */
    private Date ltApplyEndDate;

    /**
     * 小于等于 线下考试结束时间
     */
    private Date leEndDate;

    /**
     * 大于 线下考试结束时间
     */
    private Date gtEndDate;

    /**
     * 排序：开考时间
     */
    private Integer orderByBeginDate;

    /**
     * 是否返回该用户在对应的线下考试的参与状态
     */
    private Boolean fetchJoinStatus = false;

    /**
     * 是否返回该用户在对应的线下考试的签到状态
     */
    private Boolean fetchSignInStatus = false;

    /**
     * 排序：创建时间
     */
    private Integer orderByCreateDate;

    /**
     * 不包含线下考试id
     */
    private List<String> notIds;

    /**
     * 是否线上出售
     */
    private Boolean onlineSale;

    /**
     * 是否附加管理员信息
     */
    private Boolean fetchManagers = false;

    /**
     * true 代表：单页显示时，需要按照考试状态排序
     */
    private Boolean promiseStatus;

    /**
     * 排序：标题
     */
    private Integer orderByTitle;

    /**
     * 排序：考试类型
     */
    private Integer orderByExamModel;

    /**
     * 考试类型
     */
    private String examModel;

    /**
     * 问卷
     */
    private KBQuestionnaireQO kbQuestionnaireQO;
    /**
     * Null by default; set to true to ask for the linked questionnaire.
     */
    private Boolean fetchKBQuestionnaire;

    /**
     * 培训工种ID
     */
    private String skillPositionId;
    /**
     * 培训工种条件
     */
    private SkillPositionQO skillPositionQO;
    /**
     * 是否获取培训工种
     */
    private Boolean fetchSkilPosition;


    /**
     * Getter method of property title.
     *
     * @return property title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Setter method for property <tt>title</tt>.
     *
     * @param title value to be assigned to property title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Getter method of property titleLike.
     *
     * @return property titleLike
     */
    public Boolean getTitleLike() {
        return titleLike;
    }

    /**
     * Setter method for property <tt>titleLike</tt>.
     *
     * @param titleLike value to be assigned to property titleLike
     */
    public void setTitleLike(Boolean titleLike) {
        this.titleLike = titleLike;
    }

    /**
     * Getter method for property <tt>fetchProvince</tt>.
     *
     * @return property value of fetchProvince
     */
    public Boolean getFetchProvince() {
        return fetchProvince;
    }

    /**
     * Setter method of property fetchProvince.
     *
     * @param fetchProvince
     */
    public void setFetchProvince(Boolean fetchProvince) {
        this.fetchProvince = fetchProvince;
    }


    /**
     * Getter method for property <tt>fetchCity</tt>.
     *
     * @return property value of fetchCity
     */
    public Boolean getFetchCity() {
        return fetchCity;
    }

    /**
     * Setter method of property fetchCity.
     *
     * @param fetchCity
     */
    public void setFetchCity(Boolean fetchCity) {
        this.fetchCity = fetchCity;
    }


    /**
     * Getter method for property <tt>fetchArea</tt>.
     *
     * @return property value of fetchArea
     */
    public Boolean getFetchArea() {
        return fetchArea;
    }

    /**
     * Setter method of property fetchArea.
     *
     * @param fetchArea
     */
    public void setFetchArea(Boolean fetchArea) {
        this.fetchArea = fetchArea;
    }

    /**
     * Getter method for property <tt>areaQO</tt>.
     *
     * @return property value of areaQO
     */
    public AreaQO getAreaQO() {
        return areaQO;
    }

    /**
     * Setter method for property <tt>areaQO</tt>.
     *
     * @param areaQO value to be assigned to property areaQO
     */
    public void setAreaQO(AreaQO areaQO) {
        this.areaQO = areaQO;
    }

    /**
     * Getter method for property <tt>provinceQO</tt>.
     *
     * @return property value of provinceQO
     */
    public ProvinceQO getProvinceQO() {
        return provinceQO;
    }

    /**
     * Setter method for property <tt>provinceQO</tt>.
     *
     * @param provinceQO value to be assigned to property provinceQO
     */
    public void setProvinceQO(ProvinceQO provinceQO) {
        this.provinceQO = provinceQO;
    }

    /**
     * Getter method for property <tt>cityQO</tt>.
     *
     * @return property value of cityQO
     */
    public CityQO getCityQO() {
        return cityQO;
    }

    /**
     * Setter method for property <tt>cityQO</tt>.
     *
     * @param cityQO value to be assigned to property cityQO
     */
    public void setCityQO(CityQO cityQO) {
        this.cityQO = cityQO;
    }

    /**
     * Getter method for property <tt>finish</tt>.
     *
     * @return property value of finish
     */
    public Boolean getFinish() {
        return finish;
    }

    /**
     * Setter method for property <tt>finish</tt>.
     *
     * @param finish value to be assigned to property finish
     */
    public void setFinish(Boolean finish) {
        this.finish = finish;
    }

    /**
     * Getter method for property <tt>applyOpen</tt>.
     *
     * @return property value of applyOpen
     */
    public Boolean getApplyOpen() {
        return applyOpen;
    }

    /**
     * Setter method for property <tt>applyOpen</tt>.
     *
     * @param applyOpen value to be assigned to property applyOpen
     */
    public void setApplyOpen(Boolean applyOpen) {
        this.applyOpen = applyOpen;
    }


    /**
     * Getter method for property <tt>orderBySort</tt>.
     *
     * @return property value of orderBySort
     */
    public Integer getOrderBySort() {
        return orderBySort;
    }

    /**
     * Setter method for property <tt>orderBySort</tt>.
     *
     * @param orderBySort value to be assigned to property orderBySort
     */
    public void setOrderBySort(Integer orderBySort) {
        this.orderBySort = orderBySort;
    }

    /**
     * Getter method for property <tt>show</tt>.
     *
     * @return property value of show
     */
    public Boolean getShow() {
        return show;
    }

    /**
     * Setter method for property <tt>show</tt>.
     *
     * @param show value to be assigned to property show
     */
    public void setShow(Boolean show) {
        this.show = show;
    }

    /**
     * Getter method for property <tt>remove</tt>.
     *
     * @return property value of remove
     */
    public Boolean getRemove() {
        return remove;
    }

    /**
     * Setter method for property <tt>remove</tt>.
     *
     * @param remove value to be assigned to property remove
     */
    public void setRemove(Boolean remove) {
        this.remove = remove;
    }

    /**
     * Getter method for property <tt>leApplyBeginDate</tt>.
     *
     * @return property value of leApplyBeginDate
     */
    public Date getLeApplyBeginDate() {
        return leApplyBeginDate;
    }

    /**
     * Setter method for property <tt>leApplyBeginDate</tt>.
     *
     * @param leApplyBeginDate value to be assigned to property leApplyBeginDate
     */
    public void setLeApplyBeginDate(Date leApplyBeginDate) {
        this.leApplyBeginDate = leApplyBeginDate;
    }

    /**
     * Getter method for property <tt>geApplyEndDate</tt>.
     *
     * @return property value of geApplyEndDate
     */
    public Date getGeApplyEndDate() {
        return geApplyEndDate;
    }

    /**
     * Setter method for property <tt>geApplyEndDate</tt>.
     *
     * @param geApplyEndDate value to be assigned to property geApplyEndDate
     */
    public void setGeApplyEndDate(Date geApplyEndDate) {
        this.geApplyEndDate = geApplyEndDate;
    }

    /**
     * Getter method for property <tt>gtApplyBeginDate</tt>.
     *
     * @return property value of gtApplyBeginDate
     */
    public Date getGtApplyBeginDate() {
        return gtApplyBeginDate;
    }

    /**
     * Setter method for property <tt>gtApplyBeginDate</tt>.
     *
     * @param gtApplyBeginDate value to be assigned to property gtApplyBeginDate
     */
    public void setGtApplyBeginDate(Date gtApplyBeginDate) {
        this.gtApplyBeginDate = gtApplyBeginDate;
    }

    /**
     * Getter method for property <tt>ltApplyEndDate</tt>.
     *
     * @return property value of ltApplyEndDate
     */
    public Date getLtApplyEndDate() {
        return ltApplyEndDate;
    }

    /**
     * Setter method for property <tt>ltApplyEndDate</tt>.
     *
     * @param ltApplyEndDate value to be assigned to property ltApplyEndDate
     */
    public void setLtApplyEndDate(Date ltApplyEndDate) {
        this.ltApplyEndDate = ltApplyEndDate;
    }

    /**
     * Getter method for property <tt>leEndDate</tt>.
     *
     * @return property value of leEndDate
     */
    public Date getLeEndDate() {
        return leEndDate;
    }

    /**
     * Setter method for property <tt>leEndDate</tt>.
     *
     * @param leEndDate value to be assigned to property leEndDate
     */
    public void setLeEndDate(Date leEndDate) {
        this.leEndDate = leEndDate;
    }

    /**
     * Getter method for property <tt>gtEndDate</tt>.
     *
     * @return property value of gtEndDate
     */
    public Date getGtEndDate() {
        return gtEndDate;
    }

    /**
     * Setter method for property <tt>gtEndDate</tt>.
     *
     * @param gtEndDate value to be assigned to property gtEndDate
     */
    public void setGtEndDate(Date gtEndDate) {
        this.gtEndDate = gtEndDate;
    }

    /**
     * Getter method for property <tt>orderByBeginDate</tt>.
     *
     * @return property value of orderByBeginDate
     */
    public Integer getOrderByBeginDate() {
        return orderByBeginDate;
    }

    /**
     * Setter method for property <tt>orderByBeginDate</tt>.
     *
     * @param orderByBeginDate value to be assigned to property orderByBeginDate
     */
    public void setOrderByBeginDate(Integer orderByBeginDate) {
        this.orderByBeginDate = orderByBeginDate;
    }

    /**
     * Getter method for property <tt>fetchJoinStatus</tt>.
     *
     * @return property value of fetchJoinStatus
     */
    public Boolean getFetchJoinStatus() {
        return fetchJoinStatus;
    }

    /**
     * Setter method for property <tt>fetchJoinStatus</tt>.
     *
     * @param fetchJoinStatus value to be assigned to property fetchJoinStatus
     */
    public void setFetchJoinStatus(Boolean fetchJoinStatus) {
        this.fetchJoinStatus = fetchJoinStatus;
    }

    /**
     * Getter method for property <tt>fetchSignInStatus</tt>.
     *
     * @return property value of fetchSignInStatus
     */
    public Boolean getFetchSignInStatus() {
        return fetchSignInStatus;
    }

    /**
     * Setter method for property <tt>fetchSignInStatus</tt>.
     *
     * @param fetchSignInStatus value to be assigned to property fetchSignInStatus
     */
    public void setFetchSignInStatus(Boolean fetchSignInStatus) {
        this.fetchSignInStatus = fetchSignInStatus;
    }

    /**
     * Getter method for property <tt>orderByCreateDate</tt>.
     *
     * @return property value of orderByCreateDate
     */
    public Integer getOrderByCreateDate() {
        return orderByCreateDate;
    }

    /**
     * Setter method for property <tt>orderByCreateDate</tt>.
     *
     * @param orderByCreateDate value to be assigned to property orderByCreateDate
     */
    public void setOrderByCreateDate(Integer orderByCreateDate) {
        this.orderByCreateDate = orderByCreateDate;
    }

    /**
     * Getter method for property <tt>notIds</tt>.
     *
     * @return property value of notIds
     */
    public List<String> getNotIds() {
        return notIds;
    }

    /**
     * Setter method for property <tt>notIds</tt>.
     *
     * @param notIds value to be assigned to property notIds
     */
    public void setNotIds(List<String> notIds) {
        this.notIds = notIds;
    }

    /**
     * Getter method for property <tt>onlineSale</tt>.
     *
     * @return property value of onlineSale
     */
    public Boolean getOnlineSale() {
        return onlineSale;
    }

    /**
     * Setter method for property <tt>onlineSale</tt>.
     *
     * @param onlineSale value to be assigned to property onlineSale
     */
    public void setOnlineSale(Boolean onlineSale) {
        this.onlineSale = onlineSale;
    }

    /**
     * Getter method for property <tt>fetchManagers</tt>.
     *
     * @return property value of fetchManagers
     */
    public Boolean getFetchManagers() {
        return fetchManagers;
    }

    /**
     * Setter method for property <tt>fetchManagers</tt>.
     *
     * @param fetchManagers value to be assigned to property fetchManagers
     */
    public void setFetchManagers(Boolean fetchManagers) {
        this.fetchManagers = fetchManagers;
    }

    /**
     * Getter method for property <tt>promiseStatus</tt>.
     *
     * @return property value of promiseStatus
     */
    public Boolean getPromiseStatus() {
        return promiseStatus;
    }

    /**
     * Setter method for property <tt>promiseStatus</tt>.
     *
     * @param promiseStatus value to be assigned to property promiseStatus
     */
    public void setPromiseStatus(Boolean promiseStatus) {
        this.promiseStatus = promiseStatus;
    }

    /**
     * Getter method for property <tt>orderByTitle</tt>.
     *
     * @return property value of orderByTitle
     */
    public Integer getOrderByTitle() {
        return orderByTitle;
    }

    /**
     * Setter method for property <tt>orderByTitle</tt>.
     *
     * @param orderByTitle value to be assigned to property orderByTitle
     */
    public void setOrderByTitle(Integer orderByTitle) {
        this.orderByTitle = orderByTitle;
    }

    /**
     * Getter method for property <tt>orderByExamModel</tt>.
     *
     * @return property value of orderByExamModel
     */
    public Integer getOrderByExamModel() {
        return orderByExamModel;
    }

    /**
     * Setter method for property <tt>orderByExamModel</tt>.
     *
     * @param orderByExamModel value to be assigned to property orderByExamModel
     */
    public void setOrderByExamModel(Integer orderByExamModel) {
        this.orderByExamModel = orderByExamModel;
    }

    /**
     * Getter method for property <tt>examModel</tt>.
     *
     * @return property value of examModel
     */
    public String getExamModel() {
        return examModel;
    }

    /**
     * Setter method for property <tt>examModel</tt>.
     *
     * @param examModel value to be assigned to property examModel
     */
    public void setExamModel(String examModel) {
        this.examModel = examModel;
    }

    /**
     * Getter method for property <tt>kbQuestionnaireQO</tt>.
     *
     * @return property value of kbQuestionnaireQO
     */
    public KBQuestionnaireQO getKbQuestionnaireQO() {
        return kbQuestionnaireQO;
    }

    /**
     * Setter method for property <tt>kbQuestionnaireQO</tt>.
     *
     * @param kbQuestionnaireQO value to be assigned to property kbQuestionnaireQO
     */
    public void setKbQuestionnaireQO(KBQuestionnaireQO kbQuestionnaireQO) {
        this.kbQuestionnaireQO = kbQuestionnaireQO;
    }

    /**
     * Getter method for property <tt>fetchKBQuestionnaire</tt>.
     *
     * @return property value of fetchKBQuestionnaire
     */
    public Boolean getFetchKBQuestionnaire() {
        return fetchKBQuestionnaire;
    }

    /**
     * Setter method for property <tt>fetchKBQuestionnaire</tt>.
     *
     * @param fetchKBQuestionnaire value to be assigned to property fetchKBQuestionnaire
     */
    public void setFetchKBQuestionnaire(Boolean fetchKBQuestionnaire) {
        this.fetchKBQuestionnaire = fetchKBQuestionnaire;
    }

    /**
     * Getter method for property <tt>skillPositionId</tt>.
     *
     * @return property value of skillPositionId
     */
    public String getSkillPositionId() {
        return skillPositionId;
    }

    /**
     * Setter method for property <tt>skillPositionId</tt>.
     *
     * @param skillPositionId value to be assigned to property skillPositionId
     */
    public void setSkillPositionId(String skillPositionId) {
        this.skillPositionId = skillPositionId;
    }

    /**
     * Getter method for property <tt>skillPositionQO</tt>.
     *
     * @return property value of skillPositionQO
     */
    public SkillPositionQO getSkillPositionQO() {
        return skillPositionQO;
    }

    /**
     * Setter method for property <tt>skillPositionQO</tt>.
     *
     * @param skillPositionQO value to be assigned to property skillPositionQO
     */
    public void setSkillPositionQO(SkillPositionQO skillPositionQO) {
        this.skillPositionQO = skillPositionQO;
    }

    /**
     * Getter method for property <tt>fetchSkilPosition</tt>.
     *
     * @return property value of fetchSkilPosition
     */
    public Boolean getFetchSkilPosition() {
        return fetchSkilPosition;
    }

    /**
     * Setter method for property <tt>fetchSkilPosition</tt>.
     *
     * @param fetchSkilPosition value to be assigned to property fetchSkilPosition
     */
    public void setFetchSkilPosition(Boolean fetchSkilPosition) {
        this.fetchSkilPosition = fetchSkilPosition;
    }
}
