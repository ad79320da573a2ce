/*
 * Maps a server JSON result into a list of MainEntry objects through one mapper nested in a holder
 * class.
 */
package com.calvera.edu.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.bind.net.JsonResultMapper;

import java.util.List;

/**
 * Holder class for the MainEntryApi mappers.
 */
public final class MainEntryApi {

    public static final class MainEntryListMapper extends JsonResultMapper<JSONResultO, List<MainEntry>> {
        @Override
        protected final List<MainEntry> map(JSONResultO jsonResultO) {
            // Reads the body straight as a list, with no pagination wrapper.
            return jsonResultO.getList(MainEntry.class);
        }
    }
}
