/*
 * Uploads locally stored monitor events to the server in batches of at most five, and deletes each
 * batch once the server confirms it. onCreate starts the first batch. UploadObserver's onNext
 * deletes the sent rows and calls uploadEvents again, so batches chain until the query finds no
 * event older than MonitorState.timestamp. A failed or unconfirmed upload ends the chain and
 * leaves its rows in the database.
 */
package com.calvera.monitor.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.monitor.state.MonitorState;
import com.calvera.monitor.database.session.SessionManager;
import com.calvera.monitor.model.EventBean;
import com.calvera.monitor.model.EventBeanDao;
import com.calvera.monitor.common.Defaults;
import com.calvera.monitor.upload.EventMapper;
import com.calvera.monitor.common.Helpers;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

@Deprecated
public class UploadService extends Service {

    private Helpers uploader;

    @Override
    public void onCreate() {
        super.onCreate();
        if (uploader == null) {
            uploader = new Helpers();
        }
        uploadEvents();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true when a batch was found and its upload subscribed, and false when no row
     * matches. Offset 0 is enough for every batch because each confirmed batch is deleted before
     * the next query. For example, 12 matching rows go out as 5, 5 and 2, and the fourth query
     * returns nothing.
     */
    private boolean uploadEvents() {
        //获取本地数据库中的事件
        boolean hasEvents = false;
        QueryBuilder<EventBean> queryBuilder = SessionManager.getInstance(this).getDaoSession().getEventBeanDao().queryBuilder();
        Property timeStampProperty = EventBeanDao.Properties.Time_stamp;
        Long timestamp = MonitorState.timestamp;
        // Picks only events whose time stamp is below MonitorState.timestamp.
        QueryBuilder<EventBean> query = queryBuilder.where(new WhereCondition.PropertyCondition(timeStampProperty, "<?", timestamp));
        //每次最多查询5条，从第0条开始
        query.limit(5);
        query.offset(0);
        List<EventBean> list = query.build().list();
        if (list != null && list.size() > 0) {
            //Event存在则开始上传服务端
            UploadObserver observer = new UploadObserver(list);
            // Posts the batch to Defaults.defaultValue and delivers the mapped result on the main
            // thread, where the observer deletes the rows and runs the next query.
            com.calvera.baselibrary.engine.net.PostEngine.getNetPOSTResultObservable(Defaults.defaultValue, list)
                    //数据格式转换
                    .map(new EventMapper())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
            hasEvents = true;
        }

        return hasEvents;
    }

    private final class UploadObserver extends BaseDataObserver {

        private final List<EventBean> batch;

        UploadObserver(List<EventBean> batch) {
            this.batch = batch;
        }

        @Override
        public final void onNext(Object o) {
            // Rows are deleted only on a true result, so a false result keeps the batch and stops
            // the chain.
            if ((Boolean) o) {
                //删除已上传的事件后继续上传剩余事件
                SessionManager.getInstance(UploadService.this).getDaoSession().getEventBeanDao().deleteInTx(batch);
                uploadEvents();
            }
        }

        @Override
        protected final void onDataError(DataException e) {
            //上传失败时不做处理
        }
    }

}
