/*
 * Activity base that debounces clicks: onClick pushes the view into a stream built in onCreate.
 * The stream makes the view unclickable, waits clickDelay milliseconds on another scheduler, then
 * makes the view clickable again. onCreate must run before any click, because the emitter is only
 * captured when the stream is subscribed. onDestroy completes and disposes the stream.
 */
package com.calvera.baselibrary.base;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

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

    private Observable<View> clickSource;

    Disposable disposable;
    private Observer<View>clickObserver;


    ObservableEmitter<View>clickEmitter;

    /**
     * Milliseconds that each clicked view stays unclickable, 400 by default; the sleep runs on the
     * middle scheduler, not where the view is changed.
     */
    long clickDelay = 400;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        simpleName = getClass().getSimpleName();


        //公共部分的数据传递
        clickSource=Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(ObservableEmitter<View> emitter) {
                // Captured when subscribe below runs; this emitter is the only way onClick can
                // reach the stream.
                clickEmitter=emitter;
            }
        });



        //事件处理过程
        clickObserver = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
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
        clickSource.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) {
                        View view= (View) o;
                        // With the default 400, a view clicked at time 0 ignores further taps
                        // until about 400 ms later, when the last step runs.
                        view.setClickable(false);
                        return view;
                    }
                })//主线程中设置不可点击状态

                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws InterruptedException {
                        Thread.sleep(clickDelay);
                        return (View)o;
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//回到主线程设置可点击状
                .map(new Function() {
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
    protected void onDestroy() {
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
