/*
 * Receives the apprentice query result for InheritDetailActivity. Subscribing shows the loading
 * indicator. A result creates or reuses the apprentice fragment and places it in the base
 * container. Completion hides the indicator, and an error shows its message, hides the indicator
 * and closes the activity.
 */
package com.calvera.master.mvp.master.detail;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.master.R;
import com.calvera.master.model.entity.Apprentice;

final class ApprenticeObserver implements Observer{
   final InheritDetailActivity activity;

     ApprenticeObserver(InheritDetailActivity activity) {
       this.activity=activity;
   }

   @Override
   public final void onNext(Object apprentice) {
       // The fragment is created only on the first result. Any later result replaces the container
       // with the same instance, which still holds the first apprentice.
       if(activity.apprenticeFragment==null){
           activity.apprenticeFragment= ApprenticeDetailFragment.newInstance((Apprentice) apprentice);
       }
       activity.getSupportFragmentManager()
               .beginTransaction()
               .replace(R.id.base_fragment_container,activity.apprenticeFragment)
               .commitAllowingStateLoss();
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
       activity.showDefaultLoading();
   }

   /**
    * On failure the screen does not stay empty: it closes after showing the error message.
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
