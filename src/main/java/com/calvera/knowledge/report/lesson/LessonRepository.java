package com.calvera.knowledge.report.lesson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.report.c.ReportErrorCodes;
import com.calvera.knowledge.report.e.FilterObservable;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the report lesson queries and maps the server results into view objects; every returned
 * stream delivers on the Android main thread or on the scheduler it names.
 */
public final class LessonRepository {

    public static String memoirType = "memoir";
    public static String thesisType = "thesis";


    /**
     * Two chained requests: first the repository of the given type, then one page of its lessons.
     * A null filter argument leaves that condition off the query.
     */
    public final Observable<Page<FilterObservable>> searchLessons(long pageNo, String types, boolean isFetchPermission, String keyWords, String subjects, String memoirTypes, String classifies, String buys) {
        KBRepositoryQO repositoryQO = new KBRepositoryQO();
        repositoryQO.setType(types);
        repositoryQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        return PostEngine.getNetPOSTResultObservable(KnowledgeUrls.repositoryQueryPath, repositoryQO)
                .flatMap(new Function() {
                    @Override
                    public final Object apply(Object o) throws DataException {
                        JSONResultO resultO = (JSONResultO) o;
                        List<KBRepository> repositories = resultO.getList(KBRepository.class);
                        // A missing or empty repository list ends the stream with the no-data code
                        // before any lesson query is sent.
                        if (repositories == null || repositories.size() <= 0) {
                            throw new DataException(ReportErrorCodes.noDataCode, "无数据");
                        }
                        KBLessonQO qo = new KBLessonQO();
                        if (keyWords != null) {
                            qo.setKeywords(keyWords);
                        }
                        if (subjects != null) {
                            qo.setSubject(subjects);
                            // Subject and classify match with "like", while species and buy are
                            // set as given.
                            qo.setSubjectLike(true);
                        }
                        if (classifies != null) {
                            qo.setClassify(classifies);
                            qo.setClassifyLike(true);
                        }
                        if (memoirTypes != null) {
                            qo.setSpecies(memoirTypes);
                        }
                        if (buys != null) {
                            qo.setBuy(buys);
                        }
                        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                        KBRepositoryQO repositoryQO = new KBRepositoryQO();
                        // Only the first repository returned is searched; any others are ignored.
                        repositoryQO.setId(repositories.get(0).getId());
                        qo.setKbRepository1QO(repositoryQO);
                        qo.setFetchImages(true);
                        qo.setFetchPermission(isFetchPermission);
                        // pageNo is cast to int, so values above Integer.MAX_VALUE wrap around.
                        // The page size is fixed at 10.
                        qo.setPageNo((int) pageNo);
                        qo.setPageSize(10);
                        return PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonQueryPath, qo);
                    }
                })
                .map(new JsonResultMapper() {
                    @Override
                    protected final Object map(JSONResultO resultO) {
                        PaginationO paginationO = resultO.getObject(PaginationO.class);
                        List<KBLesson> lessons = paginationO.getList(KBLesson.class);
                        List<FilterObservable> filterObservables = new ArrayList<>();
                        FilterObservable filterObservable;
                        for (KBLesson lesson : lessons) {
                            filterObservable = new FilterObservable();
                            filterObservable.selectedId = lesson.getId();
                            filterObservable.classifyLabel.set(lesson.getBaseInfo().getTitle());
                            // A missing author or subject shows the placeholder text instead of
                            // null.
                            filterObservable.speciesLabel.set((lesson.getBaseInfo().getAuthor() == null ? "无" : lesson.getBaseInfo().getAuthor()));
                            filterObservable.subjectLabel.set((lesson.getBaseInfo().getSubjectName() == null ? "无" : lesson.getBaseInfo().getSubjectName()));
                            if (lesson.getTitleImage() != null) {
                                // The cover URL is set only when a title image exists; otherwise
                                // url keeps its previous value.
                                filterObservable.buyLabel.set(lesson.getTitleImage().getSpecImageMap().get("default"));
                            }
                            filterObservable.rangeMin.set(lesson.getStatus().getBuyNum());
                            // A null scan count becomes 0.
                            filterObservable.rangeStep.set((lesson.getStatus().getScanNum() == null ? 0 : lesson.getStatus().getScanNum().intValue()));
                            filterObservable.rangeMax.set(lesson.getStatus().getCollectNum());
                            // A lesson counts as visible only when the server returned a
                            // permission object for it.
                            filterObservable.expanded.set(lesson.getPermission() != null);
                            filterObservables.add(filterObservable);
                        }
                        // The last argument means "has more": it is the inverse of isLastPage.
                        return new Page<>(filterObservables, paginationO.getPageNo(), paginationO.getNextPage(), paginationO.isFirstPage(), !paginationO.isLastPage());
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Asks the member module, through Blockslot, whether id is a member. One value or one error is
     * emitted per subscription, and the stream is never completed.
     */
    public final Observable<Boolean> fetchMemberState(final String id) {
        return Observable
                .create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public final void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                        Blockslot.invokeS("member#getMemberState", id, new NetResponseListener() {
                            @Override
                            public final void onSuccess(JSONResultO resultO) {
                                Boolean state = resultO.getObject(Boolean.class);
                                emitter.onNext(state);
                            }

                            @Override
                            public final void onFailed(JSONResultO resultO) {
                                // The server message is wrapped as a DataException so subscribers
                                // handle every failure the same way.
                                emitter.onError(new DataException(resultO.getMessage()));
                            }
                        });
                    }

                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

}
