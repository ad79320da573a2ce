/*
 * Binds an organization list whose first row uses a header layout and every later row a body
 * layout. getItemViewType maps the position to HEAD or BODY and turns it into an index through
 * ViewType.getType, and getLayoutId turns that index into a layout. bindItem then sets the same
 * OrganizationViewModel and listener on whichever binding the row holds.
 */
package com.calvera.demonstration.adapter;

import android.databinding.ViewDataBinding;

import com.calvera.baseresource.base.adapter.BaseBindAdapter;
import com.calvera.baseresource.base.adapter.BaseBindViewHolder;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ItemMemberHintHeadBinding;
import com.calvera.certificate.databinding.MemberHintBinding;
import com.calvera.demonstration.viewmodel.OrganizationViewModel;

public class MemberHintAdapter extends BaseBindAdapter {

    public OrganizationViewModel.Listener listener;

    @Override
    protected final int getLayoutId(int viewType) {
        // viewType is the value returned by ViewType.getType
        int layoutId;
        switch (viewType) {
            case 0:
                layoutId = R.layout.item_member_hint_head;
                break;
            case 1:
            default:
                layoutId = R.layout.item_member_hint;
                break;
        }
        return layoutId;
    }

    @Override
    protected final void bindItem(BaseBindViewHolder holder, Object item) {
        // Header rows are cast too, so the item at position 0 must also be an
        // OrganizationViewModel or the cast throws.
        OrganizationViewModel viewModel = (OrganizationViewModel) item;
        ViewDataBinding binding = holder.binding;
        if (binding instanceof MemberHintBinding) {
            ((MemberHintBinding) binding).setItem(viewModel);
            ((MemberHintBinding) binding).setPresenter(listener);
        } else if (binding instanceof ItemMemberHintHeadBinding) {
            ((ItemMemberHintHeadBinding) binding).setViewModel(viewModel);
            ((ItemMemberHintHeadBinding) binding).setPresenter(listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives getType(1), which matches the first array entry and returns 0, the
        // header; any other position gives getType(2), which returns 1, the body.
        return (position == 0) ? ViewType.getType(ViewType.HEAD) : ViewType.getType(ViewType.BODY);
    }

    static final class ViewType {
        public static final int HEAD = 1;
        public static final int BODY = HEAD + 1;

        private static final int[] typeValues = {HEAD, BODY};

        public static int[] values() {
            return typeValues.clone();
        }

        /**
         * Returns the index of viewType in typeValues, not the value itself; an unknown value
         * falls through and yields 1, the body layout.
         */
        public static int getType(int viewType) {
            int type = 0;
            for (int i : typeValues) {
                if (viewType == i) {
                    return type;
                }
                type++;
            }

            return 1;
        }

        protected ViewType() {
        }

    }

}
