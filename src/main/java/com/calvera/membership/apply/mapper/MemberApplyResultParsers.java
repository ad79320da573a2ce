/*
 * Three JsonResultMapper subclasses each pull a typed value out of a JSONResultO for use in an Rx
 * map step: one SocietyApplyJoinRecordVO object, a list of SocietyVO, or a list of Nation.
 */
package com.calvera.membership.apply.mapper;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.apply.model.Nation;
import com.calvera.membership.model.vo.SocietyVO;

/**
 * MemberApplyResultParsers
 */

public final class MemberApplyResultParsers {

    public static final class JoinRecordParser extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO resultO) {
            // Only this parser reads a single object; the other two read lists with getList.
            return resultO.getObject(SocietyApplyJoinRecordVO.class);
        }
    }

    public static final class SocietyListParser extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO resultO) {
            return resultO.getList(SocietyVO.class);
        }
    }

    public static final class NationListParser extends JsonResultMapper {
        @Override
        protected final Object map(JSONResultO resultO) {
            return resultO.getList(Nation.class);
        }
    }
}
