/*
 * Receives the master query result for InheritDetailActivity. Subscribing shows the loading
 * indicator. A result creates or reuses the master fragment and places it in the base container.
 * Completion hides the indicator, and an error shows its message, hides the indicator and closes
 * the activity.
 */
package com.calvera.master.mvp.master.detail;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.master.R;
import com.calvera.master.model.entity.Master;

final class MasterObserver implements Observer{
   final InheritDetailActivity activity;

     MasterObserver(InheritDetailActivity activity) {
       this.activity=activity;
   }

   @Override
   public final void onNext(Object master) {
          // The fragment is built only on the first result. Later results reuse it, so it keeps
          // showing the first master.
          if(activity.masterFragment==null){
              activity.masterFragment= MasterDetailFragment.newInstance((Master) master);
          }
       activity.getSupportFragmentManager()
               .beginTransaction()
               .replace(R.id.base_fragment_container,activity.masterFragment)
               .commitAllowingStateLoss();
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
       activity.showDefaultLoading();
   }

   /**
    * On failure the activity closes after showing the error message.
    */
   @Override
   public final void onError(Throwable throwable) {
       ToastUtils.showToast(activity,throwable.getMessage());
       activity.dismissLoading();
       activity.finish();
   }

   @Override
   public final void onComplete() {
       activity.dismissLoading();
   }
}
