/*
 * Builds ItemView with item_icon_right_show set to false and checks that its base_img_ic_right
 * view is GONE rather than only invisible.
 */
package com.calvera.baseresource.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.calvera.baseresource.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemViewTest {

    @Test
    public void rightIconStaysHiddenWhenTheLayoutSaysSo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemView itemView = new ItemView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_icon_right_show, "false").build());

        // GONE, not INVISIBLE, so the hidden icon also takes no room in the row's layout.
        assertEquals(View.GONE, itemView.findViewById(R.id.base_img_ic_right).getVisibility());
    }
}
