/*
 * Query object for praise records on health lessons. It can filter on the praising user, on a
 * question author, and on the lesson through a nested HealthLessonQO. Each user name is paired
 * with a Boolean Like flag, and how that flag is applied rests with the code that reads this
 * object. No constructor sets defaults, so every flag here starts null.
 */
package com.calvera.school.model.qo;

import com.calvera.baselibrary.model.common.BaseQO;

public class HealthLessonPraiseRecordQO extends BaseQO<String> {

    private String userId;
    /**
     * Spelled with a lowercase n, while the author flag below is authorUserNameLike, so match each
     * accessor name exactly.
     */
    private Boolean usernameLike;
    private String userName;

    private String questionAuthorUserId;
    private String questionAuthorUserName;
    private Boolean authorUserNameLike;

    /**
     * When built with new HealthLessonQO(), it brings that class's defaults, including remove set
     * to false.
     */
    private HealthLessonQO healthLessonQO;
    /**
     * Starts null, so a caller that wants the lesson fetched must set it to true.
     */
    private Boolean fetchHealthLesson;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getUsernameLike() {
        return usernameLike;
    }

    public void setUsernameLike(Boolean usernameLike) {
        this.usernameLike = usernameLike;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getQuestionAuthorUserId() {
        return questionAuthorUserId;
    }

    public void setQuestionAuthorUserId(String questionAuthorUserId) {
        this.questionAuthorUserId = questionAuthorUserId;
    }

    public String getQuestionAuthorUserName() {
        return questionAuthorUserName;
    }

    public void setQuestionAuthorUserName(String questionAuthorUserName) {
        this.questionAuthorUserName = questionAuthorUserName;
    }

    public Boolean getAuthorUserNameLike() {
        return authorUserNameLike;
    }

    public void setAuthorUserNameLike(Boolean authorUserNameLike) {
        this.authorUserNameLike = authorUserNameLike;
    }

    public HealthLessonQO getHealthLessonQO() {
        return healthLessonQO;
    }

    public void setHealthLessonQO(HealthLessonQO healthLessonQO) {
        this.healthLessonQO = healthLessonQO;
    }

    public Boolean getFetchHealthLesson() {
        return fetchHealthLesson;
    }

    public void setFetchHealthLesson(Boolean fetchHealthLesson) {
        this.fetchHealthLesson = fetchHealthLesson;
    }
}
