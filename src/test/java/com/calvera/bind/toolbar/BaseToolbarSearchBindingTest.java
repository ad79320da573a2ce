package com.calvera.bind.toolbar;

import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.calvera.bind.R;
import com.calvera.bind.view.toolbar.model.ToolbarCallbacks;
import com.calvera.bind.view.toolbar.model.ToolbarViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseToolbarSearchBindingTest {

    @Test
    public void aTitleTapOpensTheSearchThroughThePresenter() {
        BaseToolbarSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.bind_base_toolbar_search, null, false);
        ToolbarViewModel viewModel = new ToolbarViewModel();
        viewModel.query.set("会员成员");
        final ToolbarViewModel[] opened = new ToolbarViewModel[1];
        binding.setViewModel(viewModel);
        binding.setPresenter(new ToolbarCallbacks.ItemEventHandler() {
            @Override
            public void onAdd(ToolbarViewModel item) {
            }

            @Override
            public void onRemove(ToolbarViewModel item) {
            }

            @Override
            public void onSelectFrom(ToolbarViewModel item, ToolbarCallbacks.ItemListener listener) {
            }

            @Override
            public void onRemoveFrom(ToolbarViewModel item, ToolbarCallbacks.ItemListener listener) {
                opened[0] = item;
            }

            @Override
            public void onReset() {
            }

            @Override
            public void onUpdate(ToolbarViewModel item) {
            }

            @Override
            public void onItemSelect(ToolbarViewModel item) {
            }
        });
        binding.executePendingBindings();

        binding.titleText.performClick();
        assertSame(viewModel, opened[0]);
    }
}
