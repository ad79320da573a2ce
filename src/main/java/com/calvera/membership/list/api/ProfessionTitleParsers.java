/*
 * Two mappers that read a JSONResultO body as a list: one of MedicalWorkerProfession entries and
 * one of Title entries. TitleCacheHolder uses TitleListMapper and caches its list under each
 * profession id.
 */
package com.calvera.membership.list.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.MedicalWorkerProfession;
import com.calvera.baselibrary.model.base.entity.Title;
import com.calvera.bind.net.JsonResultMapper;

/**
 * 执业类型和职称的parsers
 */

public final class ProfessionTitleParsers {

    public static final class ProfessionListMapper extends JsonResultMapper {
        @Override
        protected Object map(JSONResultO result) {
            return result.getList(MedicalWorkerProfession.class);
        }
    }

    public static final class TitleListMapper extends JsonResultMapper {
        @Override
        protected Object map(JSONResultO result) {
            return result.getList(Title.class);
        }
    }
}
