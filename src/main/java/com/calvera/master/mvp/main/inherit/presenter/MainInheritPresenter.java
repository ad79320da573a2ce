/*
 * Holds state shared by the presenter-package functions, such as the last menu list and the user
 * record, and loads the industry configuration. It tries the cache first and uses the network only
 * on a miss. The cache stream reads an entry by key and emits nothing when the entry is absent.
 * The network stream posts a query and saves each successful result to the database cache with a
 * ten-minute expiry. The final map turns a failed or empty result into an error for the
 * subscriber.
 */
package com.calvera.master.mvp.main.inherit.presenter;

import android.support.annotation.NonNull;

import com.calvera.baselibrary.db.DbManager;
import com.calvera.baselibrary.db.entity.CacheEntity;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.store.PrefsStore;
import com.calvera.master.api.MasterPreferenceStore;
import com.calvera.master.api.IndustryConfigMapper;
import com.calvera.master.model.dto.InheritDTO;
import com.calvera.master.model.entity.IndustryConfigVO;
import com.calvera.master.model.qo.IndustryConfigQO;
import com.calvera.master.mvp.main.inherit.model.MainMenuItem;
import com.google.common.base.Optional;

import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class MainInheritPresenter {

    /**
     * Written by MasterInfoMapper whenever a present menu list passes through it.
     */
    public List<MainMenuItem> menuItems;
    public MasterPreferenceStore source;
    /**
     * Written by UserTypeMapper with each user record it maps.
     */
    public InheritDTO inheritDTO;

    public MainInheritPresenter(@NonNull MasterPreferenceStore source) {
        this.source = source;
    }

    public final Observable<IndustryConfigVO> loadIndustryConfig(){
        IndustryConfigQO configQO = new IndustryConfigQO();
        configQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        Observable<JSONResultO> net = PostEngine.getNetPOSTResultObservable("/inherit/industry_config_query",
                configQO).map(new Function<JSONResultO, JSONResultO>() {
            @Override
            public JSONResultO apply(JSONResultO result) {
                if (result.isSuccess() && result.getObject(IndustryConfigVO.class) != null) {
                    // 入库
                    PrefsStore store = source;
                    IndustryConfigVO object = result.getObject(IndustryConfigVO.class);
                    // The expiry is 600000 ms, which is ten minutes after the write. The entry is
                    // written only when the call succeeded and returned a non-null object.
                    DbManager.getInstance().daoSession.insertOrReplace(CacheEntity.create(store.getCacheKey(object),
                            JsonUtils.toJson(object), object.getClass().getName(),
                            new Date(System.currentTimeMillis() + 600000L)));
                }
                return result;
            }
        });
        Observable<JSONResultO> cache = Observable.just("master_industry_config" + IndustryConfigVO.class.getName())
                .map(new PrefsStore.CacheLoader(source)).map(new IndustryConfigMapper(source))
                .skipWhile(new Predicate<Optional<IndustryConfigVO>>() {
            @Override
            public boolean test(Optional<IndustryConfigVO> vo) {
                return !vo.isPresent();
            }
        }).map(new Function<Optional<IndustryConfigVO>, JSONResultO>() {
            @Override
            public JSONResultO apply(Optional<IndustryConfigVO> vo) {
                return new JSONResultO(vo.get());
            }
        });
         // cache, net, net缓存拦截器
        return Observable.concat(cache, net).firstElement().toObservable().map(new Function<JSONResultO, IndustryConfigVO>() {
            @Override
            public IndustryConfigVO apply(JSONResultO result) {
                // Throwing here sends the error to the subscriber's onError, whether it came from
                // a failed result or a missing object.
                if (!result.isSuccess()) {
                    throw new RuntimeException(result.getMessage());
                }
                if (result.getObject(IndustryConfigVO.class) == null) {
                    throw new RuntimeException("未获取到师带徒配置信息！");
                }
                return result.getObject(IndustryConfigVO.class);
            }
        });
    }
}
