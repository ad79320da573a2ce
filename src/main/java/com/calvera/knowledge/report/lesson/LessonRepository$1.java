package com.calvera.knowledge.report.lesson;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.knowledge.report.d.MenuMapper;
import com.calvera.knowledge.report.model.Menu;
import com.calvera.knowledge.report.model.ReportConditionRepository;
import com.calvera.knowledge.report.e.MenuItemObservable;
import com.calvera.knowledge.report.e.ReportConditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取查询条件
 */
public final class LessonRepository$1 extends JsonResultMapper {

    /**
     * Filter conditions for the subject, classify and buy menus.
     */
    final LessonRepository owner;
    
    public LessonRepository$1(LessonRepository owner) {
        this.owner = owner;
    }

    @Override
    protected final Object map(JSONResultO resultO) {
        ReportConditionRepository conditionRepository = resultO.getObject(ReportConditionRepository.class);
        List<MenuItemObservable> subjects = new ArrayList<>();
        List<MenuItemObservable> classify = new ArrayList<>();
        List<MenuItemObservable> buy = new ArrayList<>();

        // The server must send all three lists; a null list throws on iteration.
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

        // In each menu, the first item with an empty menuId is preselected, so the "all" style
        // entry starts checked. Only the first match is marked.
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

        // The argument order is subjects, classify, buy, which differs from the species variant.
        return new ReportConditions(subjects, classify, buy);
    }
}
