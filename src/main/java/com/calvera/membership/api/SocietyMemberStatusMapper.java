/*
 * Reports the user's society membership status. A present payload is marked as a member, and an
 * absent one becomes a new SocietyMemberVO marked as not a member, so callers never receive null.
 */
package com.calvera.membership.api;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.bind.net.JsonResultMapper;
import com.calvera.membership.model.vo.SocietyMemberVO;

/**
 * Map {@link JSONResultO} into {@link com.calvera.membership.model.vo.SocietyMemberVO}.
 */
public final class SocietyMemberStatusMapper extends JsonResultMapper {

    @Override
    protected final Object map(JSONResultO resultO) {
        SocietyMemberVO societyMember = resultO.getObject(SocietyMemberVO.class);

        // Only the presence of the payload decides the flag; any member value parsed from the
        // payload is overwritten.
        if (null == societyMember) {
            societyMember = new SocietyMemberVO();
            societyMember.setMember(false);
        } else {
            societyMember.setMember(true);
        }

        return societyMember;
    }

}
