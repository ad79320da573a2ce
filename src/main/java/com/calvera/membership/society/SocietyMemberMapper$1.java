package com.calvera.membership.society;

import com.calvera.membership.main.mapper.MainMenuMapper;
import com.calvera.membership.model.vo.SocietyMemberEntryVO;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * 学会会员映射器。
 */
public final class SocietyMemberMapper$1 implements Function {
    final SocietyMemberMapper mapper;

    /**
     * The mapper reference is stored but not used by apply.
     */
    public SocietyMemberMapper$1(SocietyMemberMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object arg) {
        List<SocietyMemberEntryVO> entryVOS = (List<SocietyMemberEntryVO>) arg;
        List<Object> viewModels = new ArrayList<>();
        for (SocietyMemberEntryVO vo : entryVOS) {
            viewModels.add(MainMenuMapper.map(vo));
        }
        return viewModels;
    }
}
