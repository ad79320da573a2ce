/*
 * Command payload carrying a string-to-string map. The getter returns the stored map object
 * itself, which is null until set.
 */
package com.calvera.baselibrary.model.base.command;

import com.calvera.baselibrary.model.common.BaseCommand;

import java.util.Map;

public class MergeImageCommand extends BaseCommand {

    private Map<String, String> specImageIdMap;


    public Map<String, String> getSpecImageIdMap() {
        return this.specImageIdMap;
    }

    public void setSpecImageIdMap(Map<String, String> specImageIdMap) {
        this.specImageIdMap = specImageIdMap;
    }

}
