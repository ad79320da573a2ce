package com.calvera.membership.society;

import com.calvera.membership.model.vo.SocietyMemberVO;

import io.reactivex.functions.Function;

/**
 * 学会会员映射器。
 */
public final class SocietyMemberMapper$2 implements Function {
    final SocietyMemberMapper mapper;

    public SocietyMemberMapper$2(SocietyMemberMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object arg) {
        return ((SocietyMemberVO) arg).getMember();
    }
}
