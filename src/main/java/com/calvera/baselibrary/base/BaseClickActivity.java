/*
 * Activity base that debounces clicks: onClick pushes the view into a stream built in onCreate.
 * The stream makes the view unclickable, waits clickDelay milliseconds on another scheduler, then
 * makes the view clickable again. onCreate must run before any click, because the emitter is only
 * captured when the stream is subscribed. onDestroy completes and disposes the stream.
 */
package com.calvera.baselibrary.base;

import a.a.l;
import a.a.m;
import a.a.n;
import a.a.r;
import a.a.b.b_2;
import a.a.d.h;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/*
*
* 从时间延迟
* */
public class BaseClickActivity extends AppCompatActivity implements View.OnClickListener {

    public String simpleName;

    private l<View> clickSource;

    b_2 disposable;
    private r<View>clickObserver;


    m<View>clickEmitter;

    /**
     * Milliseconds that each clicked view stays unclickable, 400 by default; the sleep runs on the
     * middle scheduler, not where the view is changed.
     */
    long clickDelay = 400;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleName = getClass().getSimpleName();


        //公共部分的数据传递
        clickSource=l.create(new n<View>() {
            @Override
            public void a(m<View> emitter) {
                // Captured when subscribe below runs; this emitter is the only way onClick can
                // reach the stream.
                clickEmitter=emitter;
            }
        });



        //事件处理过程
        clickObserver = new r() {
            @Override
            public void onSubscribe(b_2 d) {
                disposable=d;
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };

        //执行数据
        clickSource.observeOn(a.a.a.b.a_2.a())
                .map(new h() {
                    @Override
                    public Object apply(Object o) {
                        View view= (View) o;
                        // With the default 400, a view clicked at time 0 ignores further taps
                        // until about 400 ms later, when the last step runs.
                        view.setClickable(false);
                        return view;
                    }
                })//主线程中设置不可点击状态

                .observeOn(a.a.i.a_2.a())
                .map(new h() {
                    @Override
                    public Object apply(Object o) throws InterruptedException {
                        Thread.sleep(clickDelay);
                        return (View)o;
                    }
                }).observeOn(a.a.a.b.a_2.a())//回到主线程设置可点击状
                .map(new h() {
                    @Override
                    public Object apply(Object o) {

                        View view= (View) o;
                        view.setClickable(true);

                        return view;
                    }
                })
                .subscribe(clickObserver);
    }


    /**
     * 点击事件
     * */

    @Override
    public void onClick(View v) {
        // Throws if called before onCreate or after onDestroy, since the emitter is null then.
        clickEmitter.onNext(v);
    }


    @Override
    public void onDestroy() {
        // A failure while completing or disposing is only logged, so the references below are
        // still cleared and super.onDestroy still runs.
        try {
            clickEmitter.onComplete();
            disposable.dispose();

        } catch (Exception e) {
            e.printStackTrace();
        }
        clickEmitter=null;
        clickObserver=null;
        clickSource=null;
        disposable=null;
        super.onDestroy();
    }

}
