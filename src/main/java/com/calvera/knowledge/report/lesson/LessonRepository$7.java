package com.calvera.knowledge.report.lesson;

import io.reactivex.functions.Function;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.report.c.ReportErrorCodes;

import java.util.List;

/**
 * 在知识库中查询lesson详情
 */
public final class LessonRepository$7 implements Function {

    /**
     * Second step of the detail lookup: it turns the repository list into a unique query for one
     * lesson.
     */
    final LessonRepository owner;
    final String val$lessonId;
    final String val$findResource;

    public LessonRepository$7(LessonRepository owner, String val$lessonId, String val$findResource) {
        this.owner = owner;
        this.val$lessonId = val$lessonId;
        this.val$findResource = val$findResource;
    }

    @Override
    public final Object apply(Object o) throws DataException {
        JSONResultO resultO = (JSONResultO) o;
        List<KBRepository> repositories = resultO.getList(KBRepository.class);
        // An empty list fails with the no-data code; a null list is not checked here and throws.
        if (repositories.size() <= 0) {
            throw new DataException(ReportErrorCodes.noDataCode, "无数据");
        } else {
            final KBLessonQO qo = new KBLessonQO();
            qo.setId(val$lessonId);
            qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
            KBRepositoryQO repositoryQO = new KBRepositoryQO();
            // As in the search, only the first repository is used.
            repositoryQO.setId(repositories.get(0).getId());
            qo.setKbRepository1QO(repositoryQO);
            qo.setFetchImages(true);
            // Permission is always fetched so the view can tell whether the lesson is already
            // unlocked.
            qo.setFetchPermission(true);
            qo.setFindresource(val$findResource);
            return PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonQueryPath, qo);
        }
    }
}
