/*
 * Inflates the generated binding for bind_base_toolbar_search_history_item and checks that it
 * observes a ToolbarState. The hint reaches the title, expanded hides the separator, and a title
 * click calls the listener's onShown with the model. After the model is replaced, changes to the
 * old model no longer reach the views. The root's first child is taken as the separator and its
 * second as the title, so the tests depend on that child order in the layout.
 */
package com.calvera.bind.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.bind.R;
import com.calvera.bind.view.toolbar.model.ToolbarState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryItemBindingTest {

    private SearchHistoryItemBinding binding;
    private View separator;
    private TextView title;

    @Before
    public void inflate() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.bind_base_toolbar_search_history_item, null, false);
        ViewGroup root = (ViewGroup) binding.getRoot();
        separator = root.getChildAt(0);
        title = (TextView) root.getChildAt(1);
    }

    @Test
    public void fieldChangesReachTheViewsAndClicksReachTheListener() {
        ToolbarState state = new ToolbarState();
        // One-slot array, so the anonymous listener can record the item it was handed.
        final ToolbarState[] shown = new ToolbarState[1];
        binding.setItemModel(state);
        binding.setItemListener(new ToolbarState.ToolbarStateListener() {
            @Override
            public void onShown(ToolbarState item) {
                shown[0] = item;
            }

            @Override
            public void onHidden(ToolbarState item) {
            }
        });
        // Applies the model and listener now, so the field changes below arrive as observed
        // updates rather than as the first bind.
        binding.executePendingBindings();

        state.hint.set("头痛");
        state.expanded.set(true);
        // Observable field changes schedule a rebind on the main looper; idling it runs that
        // rebind before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("头痛", title.getText().toString());
        // expanded set to true turns the separator GONE.
        assertEquals(View.GONE, separator.getVisibility());

        title.performClick();
        // The listener receives the bound model instance itself.
        assertSame(state, shown[0]);
    }

    @Test
    public void aReplacedModelNoLongerUpdatesTheViews() {
        ToolbarState old = new ToolbarState();
        ToolbarState current = new ToolbarState();
        current.hint.set("发热");
        binding.setItemModel(old);
        binding.executePendingBindings();
        binding.setItemModel(current);
        binding.executePendingBindings();

        // The binding stopped listening to old when current replaced it, so this change schedules
        // nothing.
        old.hint.set("咳嗽");
        assertFalse(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the title still shows current's hint.
        assertEquals("发热", title.getText().toString());
    }
}
