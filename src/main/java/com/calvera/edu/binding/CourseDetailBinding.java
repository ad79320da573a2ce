/*
 * Binds a course-detail screen's views to a CourseDetail model through the Android data binding
 * library. The constructor finds the six views. After that, the two setters and the model's three
 * observable fields set bits in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object's lock and updates only the views whose bits are set. The
 * first pass also sizes the banner and wires the expand text's click listener, and clicks come
 * back through _internalCallbackOnClick to the current handler. bind is the entry point and
 * rejects a root view whose tag does not name this layout.
 */
package com.calvera.edu.binding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calvera.baseresource.view.web.ContentWebView;
import com.calvera.edu.R;
import com.calvera.edu.course.model.CourseDetail;

public final class CourseDetailBinding extends ViewDataBinding
        implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views listed here are found by id rather than by binding tag; the only entry places the
        // resource list at index 5 of the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.calvera.edu.R.id.course_res_list, 5);
    }
    // views
    @NonNull
    public final BGABanner banner;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    public final RecyclerView courseResList;
    @NonNull
    public final ContentWebView webContent;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView expandView;
    @Nullable
    private CourseDetail viewModel;
    // holder to recalculate flags
    private long dirtyFlags = -1L;

    @Nullable
    private CourseDetail.CourseDetailCallback clickHandler;


    private CourseDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The 3 is the number of observable slots, matching slots 0 to 2 used by
        // updateRegistration in executeBindings.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree and fills a six-slot array, putting tagged views at
        // their binding index and id-listed views at their mapped index; the tagged views then
        // have their tags cleared, while courseResList is not touched here.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.banner = (BGABanner) bindings[1];
        this.banner.setTag(null);
        this.courseResList = (RecyclerView) bindings[5];
        this.webContent = (ContentWebView) bindings[3];
        this.webContent.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.expandView = (TextView) bindings[4];
        this.expandView.setTag(null);
        setRootTag(root);
        // listeners
        moreClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        synchronized (this) {
            // Bits are 0x1 intro, 0x2 name, 0x4 checked, 0x8 handler, 0x10 model and 0x20 first
            // pass; every branch mask (0x31, 0x32, 0x34) includes 0x20, so the first
            // executeBindings runs all reads plus the one-time setup.
            dirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before then
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit, including the first-pass 0x20, is still waiting for
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    public final void setClickHandler(@Nullable CourseDetail.CourseDetailCallback handler) {
        this.clickHandler = handler;
        synchronized (this) {
            // 0x8 lies outside every mask in executeBindings, so a new handler redraws nothing;
            // clicks read the field when they happen.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public final void setViewModel(@Nullable CourseDetail viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in all three masks, so a new model rereads intro, name and checked and moves
            // all three registrations to the new model's observables.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 intro, 1 name, 2 checked;
        // returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent(fieldId);
            case 1 :
                return onChangeViewModelTitle(fieldId);
            case 2 :
                return onChangeViewModelExpanded(fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContent(int fieldId) {
        // fieldId 0 is the notification an observable sends for its whole value, as a set() call
        // does; other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and causes another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // field declarations
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelExpandedJavaLangString = null;
        java.lang.String viewModelContentGet = null;
        com.calvera.edu.course.model.CourseDetail viewModel = this.viewModel;

        // 0x37 is the union of the three branch masks, so a pass with only 0x8 set skips all
        // reading.
        if ((dirtyFlags & 0x37L) != 0) {

            // Example: an intro change sets 0x1, and 0x1 & 0x31 is nonzero while 0x1 & 0x32 and
            // 0x1 & 0x34 are zero, so only the web content is reloaded.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.intro
                android.databinding.ObservableField<java.lang.String> viewModelContent = null;
                if (viewModel != null) {
                    viewModelContent = viewModel.intro;
                }
                // Moves slot 0's observer to the current intro field, or drops it when the model
                // or field is null, so later changes to that field reach onFieldChange.
                updateRegistration(0, viewModelContent);

                // With no model or no field the value stays null, and null is what loadHtml
                // receives.
                if (viewModelContent != null) {
                    // read viewModel.intro.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.name
                android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.name;
                }
                updateRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.name.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.checked
                ObservableBoolean viewModelExpanded = null;
                // A missing model or field counts as false.
                boolean viewModelExpandedGet = false;
                if (viewModel != null) {
                    viewModelExpanded = viewModel.checked;
                }
                updateRegistration(2, viewModelExpanded);

                if (viewModelExpanded != null) {
                    // read viewModel.checked.get()
                    viewModelExpandedGet = viewModelExpanded.get();
                }

                if (viewModelExpandedGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                // The boolean picks between two string resources read through the expand view's
                // resources: true gives eduMedical_detail_more, false gives
                // eduMedical_detail_less.
                if(viewModelExpandedGet) {
                        viewModelExpandedJavaLangString = expandView.getResources().getString(R.string.eduMedical_detail_more);
                }
                else {
                        viewModelExpandedJavaLangString = expandView.getResources().getString(R.string.eduMedical_detail_less);
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on the first pass (0x20): the banner gets a 9 to 5 aspect ratio and the
            // expand text gets its click listener.
            com.calvera.bind.adapter.ViewBindings.setAspectRatio(this.banner, 9, 5);
            this.expandView.setOnClickListener(moreClickListener);
        }
        // These writes reuse the reading masks, so each view is written only in a pass that reread
        // its value.
        if ((dirtyFlags & 0x31L) != 0) {
            com.calvera.bind.adapter.ViewBindings.loadHtml(this.webContent, viewModelContentGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expandView, viewModelExpandedJavaLangString);
        }
    }
    // Listener Stub Implementations
    @Nullable
    private final View.OnClickListener moreClickListener;
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // localize variables for thread safety
        com.calvera.edu.course.model.CourseDetail viewModel = this.viewModel;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.calvera.edu.course.model.CourseDetail.CourseDetailCallback clickHandler = this.clickHandler;



        // Without a handler the click does nothing; the model handed over may be null.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onItemClick(viewModel);
        }
    }
    @NonNull
    public static CourseDetailBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root's tag must equal this layout's tag string; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/edu_medical_activity_edu_course_detail_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new CourseDetailBinding(bindingComponent, view);
    }
}
