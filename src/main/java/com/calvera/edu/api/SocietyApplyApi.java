package com.calvera.edu.api;

import blockslot.annotations.MethodSlot;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;

import io.reactivex.Observable;

/**
 * Holder of the society apply requests; the numbered SocietyApplyApi mappers sit beside it as
 * separate classes.
 */
public final class SocietyApplyApi {

    /**
     * Whether the signed-in user is a student of the school: true when the server answers the
     * user's student record.
     */
    @MethodSlot("eduMedical#schoolAccountCheck")
    public static Observable<Boolean> schoolAccountCheck() {
        BaseQO<String> qo = new BaseQO<>();
        qo.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        return PostEngine.getNetPOSTResultObservable(SocietyPaths.studentQueryPath, qo).map(new SocietyApplyApi$2());
    }
}
