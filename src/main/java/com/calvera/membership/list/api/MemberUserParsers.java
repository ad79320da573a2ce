/*
 * Mappers that turn a JSONResultO into the value an RxJava map step emits. They give a
 * MedicalWorker or a SocietyMemberVO (an empty instance when the body parses to null), a Boolean
 * membership check, or a placeholder object.
 */
package com.calvera.membership.list.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyMemberVO;

/**
 * 用户model mapper
 */

public final class MemberUserParsers {

    public static final class MedicalWorkerMapper extends JsonResultMapper {

        @Override
        protected Object map(JSONResultO result) {
            MedicalWorker medicalWorker = result.getObject(MedicalWorker.class);
            // Putting an empty instance in place of null keeps null out of the stream, which
            // RxJava 2's map rejects; callers then see blank fields instead of an error.
            if (medicalWorker == null) {
                medicalWorker = new MedicalWorker();
            }
            return medicalWorker;
        }
    }

    public static final class SocietyMemberDataMapper extends JsonResultMapper {

        @Override
        protected Object map(JSONResultO result) {
            SocietyMemberVO data = result.getObject(SocietyMemberVO.class);
            if (data == null) {
                data = new SocietyMemberVO();
            }
            return data;
        }
    }

    public static final class MemberCheckMapper extends JsonResultMapper {

        @Override
        protected Object map(JSONResultO result) {
            SocietyMemberVO user = result.getObject(SocietyMemberVO.class);
            // The result is true exactly when a SocietyMemberVO was parsed, the same rule
            // MemberStatusListener applies.
            return user == null ? false : true;
        }
    }

    /**
     * The body is ignored, so subscribers learn only that the request succeeded.
     */
    public static final class PlaceholderMapper extends JsonResultMapper<JSONResultO, Object> {

        @Override
        protected Object map(JSONResultO result) {
            return new Object();
        }
    }
}
