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

import org.b.a.d.d;
import org.b.a.d_2;
import org.b.a.e.f;
import org.b.a.e.g;
import org.b.a.e.i;
import org.b.a.f_2;

/**
 * Events older than MonitorState.timestamp are uploaded in batches of at most 5; each batch that
 * succeeds is deleted and the next one is fetched, until the query comes back empty.
 */
@Deprecated
public class UploadService extends Service {

    private Helpers uploader;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so this guard only matters if the field was set
        // earlier.
        if (uploader == null) {
            uploader = new Helpers();
        }
        // The first batch is started as soon as the service is created; starting the service again
        // while it is alive does not start another batch from here.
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

    private boolean uploadEvents() {
        //获取本地数据库中的事件
        boolean hasEvents = false;
        // Stays -1 when no OFFSET is bound; the query factory reads -1 as "no offset parameter".
        int offsetIndex = -1;
        g<EventBean> queryBuilder = SessionManager.getInstance(this).getDaoSession().getEventBeanDao().queryBuilder();
        f_2 timeStampProperty = EventBeanDao.Properties.Time_stamp;
        Long timestamp = MonitorState.timestamp;
        // Only events strictly older than the current timestamp are selected, so events recorded
        // during the upload wait for a later run.
        g query = queryBuilder.a(new i.b_2(timeStampProperty, "<?", timestamp));
        //每次最多查询5条，从第0条开始
        query.h = 5;
        query.i = 0;
        // The SELECT text is built by hand here, with the same steps the query builder uses when
        // it builds a query.
        String selectSql = d.a(query.f.getTablename(), query.g, query.f.getAllColumns(), query.j);
        StringBuilder builder = new StringBuilder(selectSql);
        query.a(builder, query.g);
        if (query.c != null && query.c.length() > 0) {
            builder.append(" ORDER BY ").append(query.c);
        }
        int limitIndex;
        if (query.h != null) {
            builder.append(" LIMIT ?");
            query.d_3.add(query.h);
            // Holds the position of the LIMIT value in the parameter list, for example 1 when a
            // single timestamp value comes before it.
            limitIndex = query.d_3.size() - 1;
        } else {
            limitIndex = -1;
        }
        if (query.i != null) {
            if (query.h == null) {
                // OFFSET is only valid SQL after LIMIT, so an offset without a limit is rejected.
                throw new IllegalStateException("Offset cannot be set without limit");
            }
            builder.append(" OFFSET ?");
            query.d_3.add(query.i);
            offsetIndex = query.d_3.size() - 1;
        }
        String sql = builder.toString();
        query.a();
        // The index arguments tell the built query which bound parameters hold the limit and
        // offset values.
        List<EventBean> list = f.a(query.f, sql, query.d_3.toArray(), limitIndex, offsetIndex).c();
        if (list != null && list.size() > 0) {
            //Event存在则开始上传服务端
            UploadObserver observer = new UploadObserver();
            com.calvera.baselibrary.engine.net.PostEngine.getNetPOSTResultObservable(Defaults.defaultValue, new Object())
                    //数据格式转换
                    .map(new EventMapper())
                    .observeOn(a.a.a.b.a_2.a())
                    .subscribe(observer);
            // Reports true only when at least one event was found, not whether the upload
            // succeeded.
            hasEvents = true;
        }

        return hasEvents;
    }

    private final class UploadObserver extends BaseDataObserver {

        @Override
        public final void onNext(Object o) {
            // The mapped result is cast to Boolean, so the mapper has to emit a Boolean or this
            // line throws ClassCastException.
            if ((Boolean) o) {
                //删除已上传的事件后继续上传剩余事件
                g deleteBuilder = SessionManager.getInstance(UploadService.this).getDaoSession().getEventBeanDao().queryBuilder()
                        .a(new i.c_2("time_stamp in(select time_stamp from EVENT_BEAN where time_stamp<"
                                + MonitorState.timestamp + " limit 5 offset 0)"));
                // A DELETE cannot use joins, so a builder that has any join is rejected.
                if (!deleteBuilder.e.isEmpty()) {
                    throw new d_2("JOINs are not supported for DELETE queries");
                }
                String tablename = deleteBuilder.f.getTablename();
                String deletePrefix = d.a(tablename, null);
                StringBuilder builder = new StringBuilder(deletePrefix);
                deleteBuilder.a(builder, deleteBuilder.g);
                // DELETE statements do not accept the table alias, so alias-qualified columns are
                // rewritten to use the full table name.
                String deleteSql = builder.toString().replace(deleteBuilder.g + ".\"", "\"" + tablename + "\".\"");
                deleteBuilder.a();
                org.b.a.e.d.a(deleteBuilder.f, deleteSql, deleteBuilder.d_3.toArray()).b();
                // Recursion: each successful batch starts the next one, and the chain stops when
                // uploadEvents finds no rows.
                uploadEvents();
            }
        }

        /**
         * A failed upload keeps its events in the database and ends the chain; they are sent on a
         * later run.
         */
        @Override
        protected final void onDataError(DataException e) {
            //上传失败时不做处理
        }
    }

}
