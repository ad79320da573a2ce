package com.calvera.conference.widget.dropdownmenu.linker;

import android.view.View;

import com.calvera.conference.widget.dropdownmenu.DropdownMenu;

import java.util.Collections;
import java.util.HashSet;

/**
 * linker
 * Menu linker
 */

public final class MenuLinker {

    /**
     * link all menus in one group: clicking one dismisses the others
     *
     * @param menus Collection of DropdownMenu
     */
    public static void linkMenus(DropdownMenu... menus) {
        // Every argument gets a listener, so clicking any menu dismisses the others.
        for (int i = 0; i < menus.length; i++) {
            final DropdownMenu menu = menus[i];
            // Each menu gets its own set of every other menu. Passing the same menu twice leaves
            // it in no set, since remove drops the single entry the HashSet holds.
            final HashSet<DropdownMenu> others = new HashSet<>();
            Collections.addAll(others, menus);
            others.remove(menu);
            menu.addOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only the other menus are dismissed, so the clicked menu's own popup stays
                    // up.
                    for (DropdownMenu otherMenu : others) {
                        otherMenu.dismissPopup();
                    }
                }
            });
        }
    }
}
