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
public final class LessonRepository$3 extends JsonResultMapper {

    /**
     * Filter conditions for the species, classify and buy menus.
     */
    final LessonRepository owner;
    
    public LessonRepository$3(LessonRepository owner) {
        this.owner = owner;
    }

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

        // In each list, only the first item with an empty menuId is preselected as the default.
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

        // The order passed is classify, species, buy; the ReportConditions slots depend on this
        // order.
        return new ReportConditions(classify, species, buy);
    }
}
