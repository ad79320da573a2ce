/*
 * Search-page base that puts an inflated search bar into the title view's center.
 * isSearchInputEnabled decides whether the bar works as an editable keyword field or as a tappable
 * placeholder. Typed text updates keyword and is pushed through an emitter into an RxJava stream
 * debounced by 800 ms, whose values reach onDebouncedKeyword on the main thread. The keyboard's
 * search action, the search icon and the title bar's right side all call onSearch with the current
 * keyword, while taps on the placeholder call onSearchClick. The stream is built in onCreate and
 * torn down in onDestroy before the superclass runs.
 */
package com.calvera.baseresource.base;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baseresource.R;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common Search Activity
 *
 */
public abstract class BaseSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化搜索框的防抖订阅
        searchObservable = Observable.create(new ObservableOnSubscribe<Editable>() {
            @Override
            public void subscribe(ObservableEmitter<Editable> emitter) throws Exception {
                searchEmitter = emitter;
            }
        });

        searchObserver = new Observer<Editable>() {
            @Override
            public void onSubscribe(Disposable d) {
                searchDisposable = d;
            }

            @Override
            public void onNext(Editable editable) {
                onDebouncedKeyword(editable.toString());
            }

            // Errors and completion need no handling; completion comes only from onDestroy.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        // debounce delivers only the last value after 800 ms with no newer one, so quickly typing
        // a, ab, abc yields one call with abc; debounce emits on a computation thread, hence
        // observeOn the main thread.
        searchObservable.debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);
    }

    /**
     * 是否允许在Activity中输入关键词
     * true表示允许在它中输入, false表示不允许
     */
    protected boolean isSearchInputEnabled() {
        // The default false shows the read-only placeholder text; subclasses return true to get
        // the editable field.
        return false;
    }

    @Override
    public final void setTitleBarVisible(boolean visible) {
        // The title bar is always kept visible; hiding only clears the title text and disables the
        // right-side text, whose click leads to onSearch through onRightClick.
        super.setTitleBarVisible(true);
        if (!visible) {
            setTitleText("");
        }

        //标题文字是否可点击
        titleView.getController().getRightText().setEnabled(visible);
    }


    private Observable<Editable> searchObservable;
    /**
     * Quiet period in milliseconds, read only when the stream is built in onCreate, so changing it
     * later has no effect.
     */
    private long debounceMillis = 800L;
    ObservableEmitter<Editable> searchEmitter;
    Disposable searchDisposable;
    private Observer<Editable> searchObserver;
    /**
     * Holds the last non-empty text; updateKeyword never sets it back to empty, only clearKeyword
     * does.
     */
    public String keyword = "";
    protected ImageView searchIcon;
    protected ImageView clearButton;
    protected TextView searchText;
    /**
     * 搜索框
     */
    public EditText keywordsInput;

    /**
     * 搜索栏目
     */
    protected View searchView;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The superclass must build the title view first because getSearchView places the bar into
        // it, so this order must stay.
        super.setContentView(layoutResID);
        addSearchText(getSearchView());
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        addSearchText(getSearchView());
    }

    /**
     * Inflated once and cached, so both setContentView overloads and later callers reuse the same
     * view.
     */
    protected View getSearchView() {
        if (searchView != null) {
            return searchView;
        }
        searchView = LayoutInflater.from(this).inflate(R.layout.base_layout_search_view, null);
        searchView.setVisibility(View.VISIBLE);
        titleView.getController().setCenterView(searchView);
        // The params are read after setCenterView because the view was inflated without a parent,
        // and the cast requires them to be FrameLayout params.
        FrameLayout.LayoutParams rp = (FrameLayout.LayoutParams) searchView.getLayoutParams();
        int margins = getResources().getDimensionPixelSize(R.dimen.global_padding);
        rp.setMargins(0, margins, 0, margins);
        return searchView;
    }

    private void addSearchText(View searchView) {
        searchIcon = (ImageView) searchView.findViewById(R.id.img_input_search);
        keywordsInput = (EditText) searchView.findViewById(R.id.edt_keywords_search);
        clearButton = (ImageView) searchView.findViewById(R.id.img_keywords_input_clear);
        searchText = (TextView) searchView.findViewById(R.id.tv_keywords_search);
        // The clear button is wired in both modes.
        clearButton.setOnClickListener(this);

        if (isSearchInputEnabled()) {
            keywordsInput.setVisibility(View.VISIBLE);
            searchText.setVisibility(View.GONE);
            keywordsInput.setEnabled(true);
            // Editable mode removes the bar's and the icon's click handlers so that taps reach the
            // text field.
            this.searchView.setOnClickListener(null);
            searchIcon.setOnClickListener(null);
            keywordsInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    updateKeyword(s.toString());
                    // Each change also feeds the debounced stream; the same Editable instance is
                    // passed, so the debounced value is its text at delivery time.
                    searchEmitter.onNext(s);
                }
            });

            keywordsInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search key submits the current keyword.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        onSearch(keyword);
                        return true;
                    }
                    return false;
                }
            });

            keywordsInput.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end,
                                           Spanned dest, int dstart, int dend) {
                    // Any inserted chunk containing one of these symbols is dropped whole; for
                    // example, pasting a#b inserts nothing.
                    String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern pattern = Pattern.compile(speChat);
                    Matcher matcher = pattern.matcher(source.toString());
                    if (matcher.find()) {
                        return "";
                    }
                    String text = source.toString();
                    // A lone space or line break is also dropped, while spaces inside longer
                    // pasted text pass; returning null keeps the input unchanged.
                    if (text.equals(" ") || text.equals("\n") || text.equals("\r") || text.equals("\r\n")) {
                        return "";
                    }

                    return null;
                }
            }});

        } else {
            keywordsInput.setVisibility(View.GONE);
            searchText.setVisibility(View.VISIBLE);
            searchText.setOnClickListener(this);
            keywordsInput.setEnabled(false);
            this.searchView.setOnClickListener(this);
            searchIcon.setOnClickListener(this);
            // Placeholder mode routes taps on the text, the icon and the bar to onClick, which
            // maps them to onSearchClick or onSearch.
            keywordsInput.removeTextChangedListener(null);
        }

        setTitleText("搜索");
    }

    @Override
    protected final boolean usesToolbar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // The icon submits the current keyword, the bar container and the placeholder text call
        // onSearchClick, and the clear button resets the keyword.
        if (id == R.id.img_input_search) {
            onSearch(keyword);

        } else if (id == R.id.toolbar_search_container) {
            onSearchClick();

        } else if (id == R.id.img_keywords_input_clear) {
            clearKeyword();

        } else if (id == R.id.tv_keywords_search) {
            onSearchClick();

        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        onSearch(keyword);
    }

    protected void updateKeyword(String keyword) {
        // Empty text hides the clear button but leaves keyword at its previous value.
        if (!TextUtils.isEmpty(keyword)) {
            clearButton.setVisibility(View.VISIBLE);
            this.keyword = keyword;
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    protected void onDebouncedKeyword(String keyword) {
    }

    /**
     * 设置搜索框里的文字
     */
    public void setSearchText(String text) {
        keywordsInput.setText(text);
    }

    /**
     * 搜索栏是否可以点击或输入
     */
    protected final void setSearchBarEnabled(boolean enabled) {
        searchView.setEnabled(enabled);
        searchIcon.setEnabled(enabled);
        searchText.setEnabled(enabled);
        // The field is enabled only when input mode is also on, so placeholder mode stays
        // read-only even when enabled is true.
        keywordsInput.setEnabled(enabled && isSearchInputEnabled());
    }

    protected final void setSearchHint(String hint) {
        keywordsInput.setHint(hint);
    }

    /**
     * keyword is reset before the field is cleared; in input mode, setText also fires the watcher,
     * which only hides the clear button and pushes empty text into the debounced stream.
     */
    public void clearKeyword() {
        keyword = "";
        keywordsInput.setText("");
        keywordsInput.requestFocus();
        onSearchCleared();
    }

    /**
     * 清除关键字后的回调
     */
    protected void onSearchCleared() {
    }

    @Override
    protected void onDestroy() {
        // Completing the emitter ends the stream before the subscription is disposed; the catch
        // covers fields that are still null.
        try {
            searchEmitter.onComplete();
            searchDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
        searchEmitter = null;
        searchObserver = null;
        searchObservable = null;
        searchDisposable = null;
        // super.onDestroy runs last, after the stream has been released.
        super.onDestroy();
    }

    /**
     * 点击搜索图标或标题栏右侧时调用
     */
    protected abstract void onSearch(String keyword);

    /**
     * 点击搜索栏或搜索文字时调用，例如打开搜索页
     */
    protected void onSearchClick() {
    }
}
