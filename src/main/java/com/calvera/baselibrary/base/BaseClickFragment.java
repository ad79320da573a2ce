/*
 * Fragment version of the click debounce: the stream is built in onAttach and torn down in
 * onDetach. Each attach therefore builds a fresh stream, and clicks only reach it while the
 * fragment is attached.
 */
package com.calvera.baselibrary.base;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseClickFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so all fragments share it; it holds the simple name of whichever fragment attached
     * last.
     */
    public static String tag;
    /**
     * Set in onAttach and kept after detach; BaseFragment uses it for toasts, dialogs and
     * drawables.
     */
    public Context context;

    private Observable<View> clickSource;

    Disposable disposable;
    private Observer<View>clickObserver;


    ObservableEmitter<View>clickEmitter;

    long clickDelay = 400;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context= context;
        tag=getClass().getSimpleName();


        //公共部分的数据传递
        clickSource=Observable.create(new ObservableOnSubscribe<View>() {
            @Override
            public void subscribe(ObservableEmitter<View> emitter) {
                // The emitter exists only once subscribe at the end of onAttach has run.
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
                        view.setClickable(false);
                        return view;
                    }
                })//主线程中设置不可点击状态

                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws InterruptedException {
                        // Sleeps clickDelay milliseconds, 400 by default, on the middle scheduler
                        // while the view stays unclickable.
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

    @Override
    public void onClick(View v) {
        // Throws before onAttach or after onDetach, when the emitter is null.
        clickEmitter.onNext(v);
    }


    @Override
    public void onDetach() {
        // Errors here are only logged, so the fields are still cleared and super.onDetach still
        // runs.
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
        super.onDetach();
    }


}
