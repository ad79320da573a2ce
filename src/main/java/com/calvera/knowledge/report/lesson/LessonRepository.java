/*
 * Builds RxJava pipelines against a knowledge-base backend, where a repository lookup is posted
 * first and the id of the first repository returned scopes a follow-up lesson query. searchLessons
 * chains these two posts and turns one page of lessons into FilterObservable rows delivered on the
 * Android main thread. fetchMemberState wraps a callback-style member lookup in an Observable
 * subscribed on the io scheduler. The nested mappers and functions are steps that callers plug
 * into such chains: they build filter menus with a default entry preselected, fetch one lesson's
 * detail, reject lessons without resources, merge a lesson with a membership flag into a view
 * model, and pull out a payment order.
 */
package com.calvera.knowledge.report.lesson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import blockslot.Blockslot;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.knowledge.command.user.CollectLessonCommand;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBLesson;
import com.calvera.baselibrary.model.knowledge.entity.lesson.KBRepository;
import com.calvera.baselibrary.model.knowledge.entity.trade.KBLessonSaleOrder;
import com.calvera.baselibrary.model.knowledge.qo.KBLessonQO;
import com.calvera.baselibrary.model.knowledge.qo.KBRepositoryQO;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.bind.model.Page;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.report.error.ReportErrorCodes;
import com.calvera.knowledge.report.filter.FilterObservable;
import com.calvera.knowledge.report.filter.MenuItemObservable;
import com.calvera.knowledge.report.filter.ReportConditions;
import com.calvera.knowledge.report.mapper.MenuMapper;
import com.calvera.knowledge.report.model.Menu;
import com.calvera.knowledge.report.model.ReportConditionRepository;
import com.calvera.knowledge.report.ui.viewmodel.ReportItemViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

public final class LessonRepository {

    public static String memoirType = "memoir";
    public static String thesisType = "thesis";


    /**
     * Two network posts run in sequence: the repositories of the given type are fetched as a plain
     * list, then lessons are queried inside the first one, ten per page. A null filter argument
     * leaves that criterion unset, and subjects and classifies are matched with the like flag
     * rather than exactly. Errors from either post, or the DataException below, end the stream
     * through onError.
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
                        // A null or empty repository list throws DataException with noDataCode, so
                        // the lesson query is never sent and subscribers get an error instead of
                        // an empty page.
                        if (repositories == null || repositories.size() <= 0) {
                            throw new DataException(ReportErrorCodes.noDataCode, "无数据");
                        }
                        KBLessonQO qo = new KBLessonQO();
                        if (keyWords != null) {
                            qo.setKeywords(keyWords);
                        }
                        if (subjects != null) {
                            qo.setSubject(subjects);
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
                        // Only the first repository is used, even when the type matched several.
                        repositoryQO.setId(repositories.get(0).getId());
                        qo.setKbRepository1QO(repositoryQO);
                        qo.setFetchImages(true);
                        qo.setFetchPermission(isFetchPermission);
                        qo.setPageNo((int) pageNo);
                        qo.setPageSize(10);
                        return PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonQueryPath, qo);
                    }
                })
                .map(new JsonResultMapper() {
                    @Override
                    protected final Object map(JSONResultO resultO) {
                        // The lesson response is decoded as a PaginationO, and its inner list is
                        // read as KBLesson.
                        PaginationO paginationO = resultO.getObject(PaginationO.class);
                        List<KBLesson> lessons = paginationO.getList(KBLesson.class);
                        List<FilterObservable> filterObservables = new ArrayList<>();
                        FilterObservable filterObservable;
                        for (KBLesson lesson : lessons) {
                            filterObservable = new FilterObservable();
                            // The generic filter fields carry lesson data: classifyLabel gets the
                            // title, speciesLabel the author, subjectLabel the subject name,
                            // buyLabel the default image URL, the three range fields the buy, scan
                            // and collect counts, and expanded whether any permission came back.
                            filterObservable.selectedId = lesson.getId();
                            filterObservable.classifyLabel.set(lesson.getBaseInfo().getTitle());
                            // Missing author or subject name shows the literal "无" instead of an
                            // empty label.
                            filterObservable.speciesLabel.set((lesson.getBaseInfo().getAuthor() == null ? "无" : lesson.getBaseInfo().getAuthor()));
                            filterObservable.subjectLabel.set((lesson.getBaseInfo().getSubjectName() == null ? "无" : lesson.getBaseInfo().getSubjectName()));
                            // Without a title image, buyLabel keeps whatever value a new
                            // FilterObservable starts with.
                            if (lesson.getTitleImage() != null) {
                                filterObservable.buyLabel.set(lesson.getTitleImage().getSpecImageMap().get("default"));
                            }
                            filterObservable.rangeMin.set(lesson.getStatus().getBuyNum());
                            // A null scan count becomes 0, and a non-null one is narrowed with
                            // intValue.
                            filterObservable.rangeStep.set((lesson.getStatus().getScanNum() == null ? 0 : lesson.getStatus().getScanNum().intValue()));
                            filterObservable.rangeMax.set(lesson.getStatus().getCollectNum());
                            filterObservable.expanded.set(lesson.getPermission() != null);
                            filterObservables.add(filterObservable);
                        }
                        // The last argument is the negation of isLastPage, so it means "more pages
                        // follow"; for example, page 3 of 3 gives false.
                        return new Page<>(filterObservables, paginationO.getPageNo(), paginationO.getNextPage(), paginationO.isFirstPage(), !paginationO.isLastPage());
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The member-state call goes through Blockslot by the key "member#getMemberState", with the id
     * and a listener that feeds the emitter. The emitter only ever receives onNext or onError
     * here, never onComplete, so at most one value arrives and the stream stays open after it.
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
                                // The server message becomes a DataException without an error
                                // code, unlike the noDataCode errors used elsewhere.
                                emitter.onError(new DataException(resultO.getMessage()));
                            }
                        });
                    }

                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * 获取查询条件
     */
    public static final class SubjectConditionsMapper extends JsonResultMapper {

        final LessonRepository repository;

        public SubjectConditionsMapper(LessonRepository repository) {
            this.repository = repository;
        }

        /**
         * Turns the server's condition menus into three selectable lists (subjects, classifies,
         * buys). Each Menu is converted with MenuMapper, and the lists are iterated directly, so
         * the response must contain all three.
         */
        @Override
        protected final Object map(JSONResultO resultO) {
            ReportConditionRepository conditionRepository = resultO.getObject(ReportConditionRepository.class);
            List<MenuItemObservable> subjects = new ArrayList<>();
            List<MenuItemObservable> classify = new ArrayList<>();
            List<MenuItemObservable> buy = new ArrayList<>();

            List<Menu> menuSubjects = conditionRepository.getSubjects();
            for (Menu menuSubject : menuSubjects) {
                subjects.add(MenuMapper.fromMenu(menuSubject));
            }

            List<Menu> classifies = conditionRepository.getClassifies();
            for (Menu menuClassify : classifies) {
                classify.add(MenuMapper.fromMenu(menuClassify));
            }

            List<Menu> buys = conditionRepository.getBuys();
            for (Menu menuBuy : buys) {
                buy.add(MenuMapper.fromMenu(menuBuy));
            }

            // Marks the first entry with an empty menuId as selected and stops there, so at most
            // one entry per list starts selected; if none has an empty id, nothing is preselected.
            for (MenuItemObservable observable : subjects) {
                if (StringUtils.isEmpty(observable.menuId)) {
                    observable.selected.set(true);
                    break;
                }
            }

            for (MenuItemObservable observable : classify) {
                if (StringUtils.isEmpty(observable.menuId)) {
                    observable.selected.set(true);
                    break;
                }
            }

            for (MenuItemObservable observable : buy) {
                if (StringUtils.isEmpty(observable.menuId)) {
                    observable.selected.set(true);
                    break;
                }
            }

            return new ReportConditions(subjects, classify, buy);
        }
    }

    /**
     * 是否收藏
     */
    public static final class CollectStateMapper extends JsonResultMapper {

        final LessonRepository repository;

        public CollectStateMapper(LessonRepository repository) {
            this.repository = repository;
        }

        @Override
        protected final Object map(JSONResultO resultO) {
            // The command's cancel flag is inverted: cancel false means the lesson counts as
            // collected and the mapper returns true.
            CollectLessonCommand command = resultO.getObject(CollectLessonCommand.class);
            return !command.getCancel();
        }
    }

    /**
     * 获取查询条件
     */
    public static final class SpeciesConditionsMapper extends JsonResultMapper {

        final LessonRepository repository;

        public SpeciesConditionsMapper(LessonRepository repository) {
            this.repository = repository;
        }

        /**
         * Does the same as SubjectConditionsMapper, but the first list is species instead of
         * subjects. The entry with an empty menuId is again preselected in each list.
         */
        @Override
        protected final Object map(JSONResultO resultO) {
            ReportConditionRepository conditionRepository = resultO.getObject(ReportConditionRepository.class);
            List<MenuItemObservable> classify = new ArrayList<>();
            List<MenuItemObservable> species = new ArrayList<>();
            List<MenuItemObservable> buy = new ArrayList<>();

            List<Menu> speciesMenu = conditionRepository.getSpecies();
            for (Menu menu : speciesMenu) {
                species.add(MenuMapper.fromMenu(menu));
            }

            List<Menu> classifies = conditionRepository.getClassifies();
            for (Menu menu : classifies) {
                classify.add(MenuMapper.fromMenu(menu));
            }

            List<Menu> buys = conditionRepository.getBuys();
            for (Menu menu : buys) {
                buy.add(MenuMapper.fromMenu(menu));
            }

            for (MenuItemObservable observable : classify) {
                if (StringUtils.isEmpty(observable.menuId)) {
                    observable.selected.set(true);
                    break;
                }
            }

            for (MenuItemObservable observable : species) {
                if (StringUtils.isEmpty(observable.menuId)) {
                    observable.selected.set(true);
                    break;
                }
            }

            for (MenuItemObservable observable : buy) {
                if (StringUtils.isEmpty(observable.menuId)) {
                    observable.selected.set(true);
                    break;
                }
            }

            // The order here is classify, species, buy, while SubjectConditionsMapper passes
            // subjects, classify, buy. The first slot of ReportConditions therefore holds
            // classifies in this mapper.
            return new ReportConditions(classify, species, buy);
        }
    }

    /**
     * 校验lesson及其资源文件
     */
    public static final class LessonCheckMapper extends JsonResultMapper {

        final LessonRepository repository;

        public LessonCheckMapper(LessonRepository repository) {
            this.repository = repository;
        }

        /**
         * SneakyThrows lets map throw the checked DataException even though the overridden method
         * does not declare it.
         */
        @SneakyThrows
        @Override
        protected final Object map(JSONResultO resultO) {
            KBLesson lesson = resultO.getObject(KBLesson.class);
            // A missing lesson or an empty resource list is reported with noDataCode.
            // ReportItemCombiner reads getResources().get(0) with no check of its own, so this
            // mapper must run before it in the chain.
            if (lesson == null) {
                throw new DataException(ReportErrorCodes.noDataCode, "数据不存在");
            } else if (lesson.getResources() == null || lesson.getResources().size() <= 0) {
                throw new DataException(ReportErrorCodes.noDataCode, "资源文件不存在");
            } else {
                return lesson;
            }
        }
    }

    /**
     * 在知识库中查询lesson详情
     */
    public static final class LessonQueryFunction implements Function {

        final LessonRepository repository;
        final String lessonId;
        final String findResource;

        public LessonQueryFunction(LessonRepository repository, String lessonId, String findResource) {
            this.repository = repository;
            this.lessonId = lessonId;
            this.findResource = findResource;
        }

        /**
         * Mirrors the second half of searchLessons, but for a single lesson: the result type is
         * unique, permission is always fetched and the findResource flag is passed through. The
         * returned Observable is meant to be flattened by the caller's flatMap.
         */
        @Override
        public final Object apply(Object o) throws DataException {
            JSONResultO resultO = (JSONResultO) o;
            List<KBRepository> repositories = resultO.getList(KBRepository.class);
            // An empty repository list ends the chain with noDataCode before the lesson is
            // requested.
            if (repositories.size() <= 0) {
                throw new DataException(ReportErrorCodes.noDataCode, "无数据");
            } else {
                final KBLessonQO qo = new KBLessonQO();
                qo.setId(lessonId);
                qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
                KBRepositoryQO repositoryQO = new KBRepositoryQO();
                repositoryQO.setId(repositories.get(0).getId());
                qo.setKbRepository1QO(repositoryQO);
                qo.setFetchImages(true);
                qo.setFetchPermission(true);
                qo.setFindresource(findResource);
                return PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonQueryPath, qo);
            }
        }
    }

    public static final class ReportItemCombiner implements BiFunction<KBLesson, Boolean, ReportItemViewModel> {

        final LessonRepository repository;

        public ReportItemCombiner(LessonRepository repository) {
            this.repository = repository;
        }

        @Override
        public final ReportItemViewModel apply(KBLesson lesson, Boolean isMember) {
            ReportItemViewModel itemViewModel;
            itemViewModel = new ReportItemViewModel();
            itemViewModel.result.set(lesson.getBaseInfo().getTitle());
            itemViewModel.time.set((lesson.getBaseInfo().getAuthor() == null ? "无" : lesson.getBaseInfo().getAuthor()));
            itemViewModel.score.set((lesson.getBaseInfo().getSubjectName() == null ? "无" : lesson.getBaseInfo().getSubjectName()));
            // A new SimpleDateFormat is made on every call because the class keeps internal state
            // and is not thread-safe. The pattern gives output like 2-digit month and day, for
            // example "yyyy-MM-dd" → four-digit year, month, day.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            itemViewModel.summary.set(format.format(lesson.getStatus().getCreateDate()));
            if (lesson.getTitleImage() != null) {
                itemViewModel.name.set(lesson.getTitleImage().getSpecImageMap().get("default"));
            }
            itemViewModel.count.set(lesson.getStatus().getBuyNum());
            itemViewModel.state.set(lesson.getStatus().getScanNum() == null ? 0 : lesson.getStatus().getScanNum().intValue());
            itemViewModel.type.set(lesson.getStatus().getCollectNum());
            itemViewModel.width.set(lesson.getSaleInfo().getPrice());
            // Without a member price, height falls back to the regular price, so the free check
            // below compares a real price for members too.
            itemViewModel.height.set(lesson.getSaleInfo().getMemberPrice() == null ? lesson.getSaleInfo().getPrice() : lesson.getSaleInfo().getMemberPrice());
            itemViewModel.hint.set(lesson.getBaseInfo().getIntro());

            String imgUrl = lesson.getBaseInfo().getPreview();
            // When there is no preview, imageUrl holds the literal placeholder text rather than
            // null.
            itemViewModel.imageUrl = imgUrl == null ? "无预览内容" : imgUrl;
            // Only the first resource is used: its URL goes to path and its title to remark.
            String url = lesson.getResources().get(0).getUrl();
            itemViewModel.path = url;
            String resourceId = lesson.getResources().get(0).getTitle();
            itemViewModel.remark = resourceId;
            itemViewModel.expanded.set(lesson.getCollectStatus());
            // selected starts as "has permission" and is then widened. Example: no permission,
            // price 9.9, member price 0 gives true for a member (height 0) and false for a
            // non-member (width 9.9). The test is an exact floating-point comparison with 0.0.
            itemViewModel.selected.set(lesson.getPermission() != null);
            // free when already permitted or the applicable price is zero
            itemViewModel.selected.set(itemViewModel.selected.get() || (isMember ? itemViewModel.height.get() : itemViewModel.width.get()) == 0.0);
            return itemViewModel;
        }
    }

    /**
     * 校验订单，返回支付订单
     */
    public static final class PaymentOrderMapper extends JsonResultMapper {

        final LessonRepository repository;

        public PaymentOrderMapper(LessonRepository repository) {
            this.repository = repository;
        }

        @SneakyThrows
        @Override
        protected final Object map(JSONResultO resultO) {
            // A missing base info, price or order id counts as a failed order and throws a
            // DataException without an error code. Otherwise only the nested payment order is
            // passed on, not the sale order itself.
            KBLessonSaleOrder saleOrder = resultO.getObject(KBLessonSaleOrder.class);
            if (saleOrder.getBaseInfo() == null
                    || saleOrder.getBaseInfo().getPrice() == null
                    || saleOrder.getId() == null) {
                throw new DataException("订单创建失败!");
            } else {
                return saleOrder.getPaymentOrder();
            }
        }
    }
}
