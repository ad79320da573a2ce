/*
 * Shows one master, then their active apprentices, then a paged list of graduated apprentices.
 * onRefresh zips three sources: the master and the active list, each taken from its in-memory
 * field when cached or else fetched, plus graduate page 1. onLoadMore appends later graduate
 * pages. Both feed createObserver, which appends rows to the adapter and ends the load state with
 * lastPage, a flag set by queryGraduates from each page response. Tapping a row opens the detail
 * screen for the master or apprentice it holds.
 */
package com.calvera.master.mvp.master.list;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseViewPageFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.master.api.MasterApi;
import com.calvera.master.model.entity.Apprentice;
import com.calvera.master.model.entity.Master;
import com.calvera.master.model.qo.ApprenticeQO;
import com.calvera.master.mvp.master.detail.InheritDetailActivity;
import com.calvera.master.mvp.master.list.adapter.InheritAdapter;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般导师页面的师徒列表显示
 */

public class InheritListFragment extends BaseViewPageFragment<InheritAdapter.ListItem>
        implements BaseRefreshAndLoadRecyclerView.PullActionListener {
    /**
     * Filled by the first successful fetch, so later refreshes reuse it and skip the getMaster
     * call.
     */
    private Master master;
    /**
     * Cached the same way as master; only a successful response overwrites it.
     */
    private List<Apprentice> apprentices;
    private int pageNo = 0;
    /**
     * Starts true and is overwritten by each graduate page response; finishLoad receives it when a
     * stream completes.
     */
    private boolean lastPage = true;
    private String masterId;

    public static InheritListFragment newInstance(String masterId) {
        Bundle bundle = new Bundle();
        bundle.putString("master_id", masterId);
        InheritListFragment fragment = new InheritListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // With no arguments getArguments() is null, the call throws, and masterId stays null,
            // which the check below treats like an empty id.
            masterId = getArguments().getString("master_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Every query filters by masterId, so an empty id closes the host activity.
        if (TextUtils.isEmpty(masterId)) {
            getActivity().finish();
        }
    }

    private IAdapter<InheritAdapter.ListItem> adapter;

    @Override
    protected final IAdapter<InheritAdapter.ListItem> createAdapter() {
        // Created once and reused, so the adapter field and the one handed to the base class are
        // the same object; the click listener and onNext both rely on that.
        if (null == adapter) {
            adapter = new InheritAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected final void loadData() {
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public final void onItemBind(RecyclerView.Adapter adapter, int index) {
                // The row is looked up in this fragment's adapter field, not in the adapter passed
                // to the callback.
                InheritAdapter.ListItem listItem = InheritListFragment.this.adapter.getItem(index);
                if (listItem.master != null) {
                    // Master rows pass the fragment itself to startForMaster, while apprentice
                    // rows pass only a Context.
                    InheritDetailActivity.startForMaster(InheritListFragment.this, listItem.master.getId());
                } else if (listItem.apprentice != null) {
                    InheritDetailActivity.startForApprentice(getContext(), listItem.apprentice.getId());
                }
            }
        });
        recyclerView.setOnPullActionListener(this);
        recyclerView.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result for request code 11 closes the host activity and passes OK to its caller.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }
    @Override
    public final void onRefresh() {
        // The adapter data is reset with null first because onNext only appends.
        adapter.setItems(null);
        // The cached master, possibly absent, is emitted first, so the network query matters only
        // when nothing is cached.
        Observable<Optional<Master>> cacheMaster = Observable.just(Optional.fromNullable(master));
        Observable<Optional<Master>> queryMaster = MasterApi.getMaster(masterId).map(new Function<Master, Optional<Master>>() {
            @Override
            public Optional<Master> apply(Master master) {
                InheritListFragment.this.master = master;
                return Optional.of(master);
            }
        });
        // concat subscribes to queryMaster only after cacheMaster completes; skipWhile drops an
        // absent value and firstElement keeps the first present one and disposes the rest.
        // Example: with a cached master it is emitted and getMaster is never subscribed; with none
        // cached, the empty Optional is skipped and the fetched master is used.
        Observable<Master> masterObservable = Observable.concat(cacheMaster, queryMaster)
                .skipWhile(new Predicate<Optional<Master>>() {
                    @Override
                    public boolean test(Optional<Master> masterOptional) throws Exception {
                        return !masterOptional.isPresent();
                    }
                }).firstElement().toObservable().map(new Function<Optional<Master>, Master>() {
                    @Override
                    public Master apply(Optional<Master> masterOptional) {
                        if (!masterOptional.isPresent()) {
                            throw new RuntimeException("未获取到师傅数据！");
                        }
                        return masterOptional.get();
                    }
                });
        // Same cache-then-query pattern as the master, applied to the active apprentice list.
        Observable<Optional<List<Apprentice>>> cacheObservable = Observable.just(Optional.fromNullable(apprentices));
        String masterId = this.masterId;
        ApprenticeQO apprenticeQO = new ApprenticeQO();
        apprenticeQO.setMasterId(masterId);
        // Active apprentices are requested as one plain list, unlike the paged graduate query.
        apprenticeQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        apprenticeQO.setStatus(Apprentice.ApprenticeStatus.active.toString());
        Observable<Optional<List<Apprentice>>> queryObservable = PostEngine
                .getNetPOSTResultObservable("/inherit/apprentice/query", apprenticeQO)
                .map(new Function<JSONResultO, Optional<List<Apprentice>>>() {
                    @Override
                    public Optional<List<Apprentice>> apply(JSONResultO jsonResultO) {
                        Optional<List<Apprentice>> listOptional;
                        // A failed response maps to an absent Optional rather than an error, so
                        // skipWhile drops it and the cached field keeps its previous value.
                        if (jsonResultO.isSuccess()) {
                            InheritListFragment.this.apprentices = jsonResultO.getList(Apprentice.class);
                            listOptional = Optional.fromNullable(InheritListFragment.this.apprentices);
                        } else {
                            listOptional = Optional.fromNullable(null);
                        }
                        return listOptional;
                    }
                });
        Observable<List<Apprentice>> apprenticeObservable = Observable.concat(cacheObservable, queryObservable)
                .skipWhile(new Predicate<Optional<List<Apprentice>>>() {
                    @Override
                    public boolean test(Optional<List<Apprentice>> listOptional) throws Exception {
                        return !listOptional.isPresent();
                    }
                }).first(Optional.<List<Apprentice>>absent()).toObservable().map(new Function<Optional<List<Apprentice>>, List<Apprentice>>() {
                    @Override
                    public List<Apprentice> apply(Optional<List<Apprentice>> listOptional) {
                        if (!listOptional.isPresent()) {
                            throw new RuntimeException("未获取到当届徒弟列表数据");
                        }
                        return listOptional.get();
                    }
                });
        // zip waits for one value from each of the three sources, so the list is filled only once
        // the master, the active list and graduate page 1 have all arrived. An error in any of
        // them goes to onError. Work is subscribed off the main thread, and results are observed
        // on the Android main thread, where the adapter is changed.
        Observable.zip(masterObservable, apprenticeObservable, queryGraduates(1),
                new Function3<Master, List<Apprentice>, List<Apprentice>, List<InheritAdapter.ListItem>>() {
                    @Override
                    public List<InheritAdapter.ListItem> apply(Master master, List<Apprentice> apprenticeList, List<Apprentice> apprenticeList2) {
                        // Row order is the master first, then active apprentices, then graduates
                        // from page 1.
                        List<InheritAdapter.ListItem> listItemList = new ArrayList<>();
                        listItemList.add(new InheritAdapter.ListItem(master));
                        for (Apprentice apprentice : apprenticeList) {
                            listItemList.add(new InheritAdapter.ListItem(apprentice));
                        }
                        for (Apprentice apprentice : apprenticeList2) {
                            listItemList.add(new InheritAdapter.ListItem(apprentice));
                        }
                        return listItemList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    @Override
    public final void onLoadMore() {
        // Pre-increment advances the field before the call, and queryGraduates stores the same
        // value again. Example: after a refresh pageNo is 1, so the next load requests page 2 and
        // leaves pageNo at 2.
        queryGraduates(++pageNo).map(new Function<List<Apprentice>, List<InheritAdapter.ListItem>>() {
            @Override
            public List<InheritAdapter.ListItem> apply(List<Apprentice> apprenticeList) {
                // Load-more rows hold only graduates, and onNext appends them after the rows
                // already shown.
                List<InheritAdapter.ListItem> listItemList = new ArrayList<>();
                for (Apprentice apprentice : apprenticeList) {
                    listItemList.add(new InheritAdapter.ListItem(apprentice));
                }
                return listItemList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(createObserver());
    }

    private Observer<List<InheritAdapter.ListItem>> createObserver() {
        return new Observer<List<InheritAdapter.ListItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<InheritAdapter.ListItem> value) {
                // createAdapter returns the cached adapter, so this appends to the list on screen.
                createAdapter().appendItems(value);
            }

            @Override
            public void onError(Throwable e) {
                // A failure ends the load state with finishLoadWithMore and toasts the error
                // message, such as the server message thrown in queryGraduates.
                recyclerView.finishLoadWithMore();
                InheritListFragment.this.showToast((CharSequence) e.getMessage());
            }

            @Override
            public void onComplete() {
                // lastPage was set by the graduate page response earlier in this stream, so it
                // tells the list whether more pages remain.
                recyclerView.finishLoad(lastPage);
            }
        };
    }

    private Observable<List<Apprentice>> queryGraduates(int pageNo) {
        // Writing the field keeps pageNo equal to the last page requested, whether the caller is
        // onRefresh or onLoadMore.
        this.pageNo = pageNo;
        String masterId = this.masterId;
        int pageNo_ = this.pageNo;
        ApprenticeQO apprenticeQO_ = new ApprenticeQO();
        apprenticeQO_.setMasterId(masterId);
        apprenticeQO_.setStatus(Apprentice.ApprenticeStatus.graduation.toString());
        apprenticeQO_.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        apprenticeQO_.setPageNo(pageNo_);
        return PostEngine
                .getNetPOSTResultObservable("/inherit/apprentice/query", apprenticeQO_)
                .map(new Function<JSONResultO, List<Apprentice>>() {
                    @Override
                    public List<Apprentice> apply(JSONResultO jsonResultObject) {
                        if (!jsonResultObject.isSuccess()) {
                            // A failed response becomes an error carrying the server message,
                            // which reaches onError.
                            throw new RuntimeException(jsonResultObject.getMessage());
                        }
                        PaginationO pagination = jsonResultObject.getObject(PaginationO.class);
                        // lastPage is updated before the null check, so a missing pagination
                        // object sets it false and then fails the stream.
                        lastPage = pagination != null && pagination.isLastPage();
                        if (pagination == null) {
                            throw new RuntimeException("未获取到往届徒弟到分页列表数据！");
                        }
                        return pagination.getList(Apprentice.class);
                    }
                });
    }
}
