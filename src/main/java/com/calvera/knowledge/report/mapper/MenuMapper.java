/*
 * Builds a new MenuItemObservable from a Menu, copying its id and name and leaving it unselected.
 */
package com.calvera.knowledge.report.mapper;

import com.calvera.knowledge.report.filter.MenuItemObservable;
import com.calvera.knowledge.report.model.Menu;

/**
 * Menu mapper.
 *
 */
public final class MenuMapper {

    /**
     * From menu to menu item observable.
     */
    public static MenuItemObservable fromMenu(Menu menu) {
        MenuItemObservable itemObservable = new MenuItemObservable();
        itemObservable.menuId = menu.getId();
        itemObservable.name.set(menu.getName());
        // Written even though false is already the field's default.
        itemObservable.selected.set(false);
        return itemObservable;
    }
}
