/*
 * Holds RxJava Function mappers for use in stream map steps. One turns a list of society member
 * entries into menu view models through MainMenuMapper, one takes the member out of a society
 * member value, and one takes out a society id. Each keeps the outer mapper passed to its
 * constructor and casts its raw Object input to the expected type.
 */
package com.calvera.membership.society;

import com.calvera.membership.main.mapper.MainMenuMapper;
import com.calvera.membership.model.vo.SocietyMemberEntryVO;
import com.calvera.membership.model.vo.SocietyMemberVO;
import com.calvera.membership.model.vo.SocietyVO;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * 学会会员映射器。
 */
public final class SocietyMemberMapper {

    /**
     * 学会会员映射器。
     */
    public static final class EntryListMapper implements Function {
        final SocietyMemberMapper mapper;

        public EntryListMapper(SocietyMemberMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public final Object apply(Object entries) {
            // The input must be a non-null List of SocietyMemberEntryVO. An empty list yields an
            // empty list; otherwise the output keeps the input order.
            List<SocietyMemberEntryVO> entryVOS = (List<SocietyMemberEntryVO>) entries;
            List<Object> viewModels = new ArrayList<>();
            for (SocietyMemberEntryVO vo : entryVOS) {
                viewModels.add(MainMenuMapper.map(vo));
            }
            return viewModels;
        }
    }

    /**
     * 学会会员映射器。
     */
    public static final class MemberMapper implements Function {
        final SocietyMemberMapper mapper;

        public MemberMapper(SocietyMemberMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public final Object apply(Object memberVO) {
            return ((SocietyMemberVO) memberVO).getMember();
        }
    }

    /**
     * 学会会员映射器。
     */
    public static final class SocietyIdMapper implements Function {
        final SocietyMemberMapper mapper;

        public SocietyIdMapper(SocietyMemberMapper mapper) {
            this.mapper = mapper;
        }

        @Override
        public final Object apply(Object society) {
            SocietyVO societyVO = ((SocietyVO) society);
            // A null society yields an empty string instead of null, because RxJava 2 operators
            // reject null results from map functions.
            return null == societyVO ? "" : societyVO.getId();
        }
    }
}
