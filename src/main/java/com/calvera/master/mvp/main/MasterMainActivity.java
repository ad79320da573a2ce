package com.calvera.master.mvp.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.master.R;
import com.calvera.master.api.MasterApi;
import com.calvera.master.api.MasterPreferenceStore;
import com.calvera.master.api.ResponseMapper2;
import com.calvera.master.dialog.ConfirmDialog;
import com.calvera.master.mvp.main.adapter.MasterMainAdapter;
import com.calvera.master.mvp.main.inherit.model.MainMenuItem;
import com.calvera.master.mvp.main.inherit.presenter.InheritSourceMapper;
import com.calvera.master.mvp.main.inherit.presenter.MainInheritPresenter;
import com.calvera.master.mvp.main.inherit.presenter.MasterInfoMapper;
import com.calvera.master.mvp.main.inherit.presenter.UserTypeChecker;
import com.calvera.master.mvp.main.inherit.presenter.UserTypeMapper;
import com.google.common.base.Optional;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import mrouter.RouterHolder;

/**
 * 师带徒主界面
 * <p>
 * The menu follows the signed-in user's place in the master/apprentice relation, which the server
 * answers: a master or an apprentice sees the lineage list, anyone else finds a master or applies
 * to be one. The notice entry carries the number of unseen notices, and the foot shows the
 * service introduction of the industry config. Before the first application to be a master the
 * applicant reads that introduction and confirms it.
 */
public class MasterMainActivity extends BaseActivity {

    private MainInheritPresenter presenter;
    private MasterMainAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_activity_main);
        setTitle("师带徒");
        showBackIcon();
        if (MasterPreferenceStore.instance == null) {
            MasterPreferenceStore.instance = new MasterPreferenceStore(getApplicationContext(), "master");
        }
        presenter = new MainInheritPresenter(MasterPreferenceStore.instance);
        adapter = new MasterMainAdapter(this);
        IRecyclerView listView = (IRecyclerView) findViewById(R.id.master_list_main);
        listView.setEnableRefresh(false);
        listView.setEnableLoadMore(false);
        listView.setAdapter(adapter);
        listView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                open(presenter.menuItems.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded again on each return: an application or a read notice may have changed it.
        loadMenu();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Asks the server for the user's type, builds the menu for it with the industry config and
     * shows it, then the unread count.
     */
    private void loadMenu() {
        BaseQO<String> typeQO = new BaseQO<>();
        typeQO.setResultType(BaseQO.RESULT_TYPE_UNIQUE);
        disposables.add(PostEngine.getNetPOSTResultObservable("/inherit/query/user/type", typeQO)
                .map(new ResponseMapper2())
                .map(new UserTypeMapper(presenter))
                .flatMap(new UserTypeChecker(presenter))
                .map(new MasterInfoMapper(presenter))
                .map(new InheritSourceMapper(presenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<List<MainMenuItem>>>() {
                    @Override
                    public void accept(Optional<List<MainMenuItem>> menu) {
                        adapter.setItems(menu.get());
                        loadUnreadCount();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showToast(MasterMainActivity.this, throwable.getMessage());
                    }
                }));
    }

    /**
     * Puts the number of unseen inherit notices on the notice entry.
     */
    private void loadUnreadCount() {
        disposables.add(MasterApi.getUnreadInheritCount(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Optional<Integer>>() {
                    @Override
                    public void accept(Optional<Integer> count) {
                        for (MainMenuItem item : presenter.menuItems) {
                            if (item.type == MainMenuItem.ItemType.NOTICE) {
                                item.subtitle = String.valueOf(count.get());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    private void open(final MainMenuItem item) {
        // the foot (service introduction) leads nowhere
        if (TextUtils.isEmpty(item.url)) {
            return;
        }
        final String userId = user.getId();
        if (TextUtils.equals(item.url, AppRouteUris.MASTER_APPLY_AUTH) && presenter.source.isFirstApply(userId)) {
            ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.source.markFirstApplied(userId);
                    RouterHolder.Router.getInstance().navigate(item.url);
                }
            });
            List<MainMenuItem> items = presenter.menuItems;
            dialog.contentView.loadHtml(items.get(items.size() - 1).subtitle);
            dialog.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).showAt(Gravity.CENTER);
            return;
        }
        RouterHolder.Router.getInstance().navigate(item.url);
    }
}
