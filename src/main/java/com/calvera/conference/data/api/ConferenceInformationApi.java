/*
 * Holds two response mappers with identical bodies: each decodes the response as one
 * ConferenceInformationDTO through getObject, so both give the same result for the same response
 * and differ only by class name.
 */
package com.calvera.conference.data.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.conference.model.dto.ConferenceInformationDTO;

/**
 * 会议信息
 */

public final class ConferenceInformationApi {

    public static final class ConferenceInformationMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonResultO) {
            return jsonResultO.getObject(ConferenceInformationDTO.class);
        }
    }

    public static final class InformationDtoMapper extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO jsonResultO) {
            return jsonResultO.getObject(ConferenceInformationDTO.class);
        }
    }
}
