/*
 * Maps a result to an InheritDTO and checks its user type. A failed call, a missing DTO, an empty
 * type, or any type other than master, apprentice or user each throws, so downstream code only
 * sees those three types.
 */
package com.calvera.master.api;

import io.reactivex.functions.Function;

import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.master.model.dto.InheritDTO;

public final class ResponseMapper2 implements Function<JSONResultO, InheritDTO> {

    @Override
    public InheritDTO apply(JSONResultO resultO) {
        if (!resultO.isSuccess()) {
            throw new RuntimeException(resultO.getMessage());
        }
        InheritDTO inheritDTO = resultO.getObject(InheritDTO.class);
        // TextUtils.isEmpty treats null and the empty string alike, so both lead to the same
        // error.
        if (inheritDTO == null || TextUtils.isEmpty(inheritDTO.getUserType())) {
            throw new RuntimeException("未获取到用户类型！！！");
        }
        String userType = inheritDTO.getUserType();
        // TextUtils.equals accepts null on either side, and only these exact lowercase strings
        // pass.
        if (TextUtils.equals(userType, "master") || TextUtils.equals(userType, "apprentice") || TextUtils.equals(userType, "user")) {
            return inheritDTO;
        } else {
            throw new RuntimeException("无法确认用户身份类型！！！");
        }
    }

}
