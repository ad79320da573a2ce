package com.calvera.membership.society;

import com.calvera.membership.model.vo.SocietyVO;

import io.reactivex.functions.Function;

/**
 * 学会会员映射器。
 */
public final class SocietyMemberMapper$3 implements Function {
    final SocietyMemberMapper mapper;

    public SocietyMemberMapper$3(SocietyMemberMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object arg) {
        SocietyVO societyVO = ((SocietyVO) arg);
        return null == societyVO ? "" : societyVO.getId();
    }
}
