/*
 * Checks that setting the retry text shows that text in a visible retry view.
 */
package com.calvera.baselibrary.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorViewTest {

    @Test
    public void retryTextIsShown() {
        // ErrorView needs an activity context, so a started empty activity provides one.
        ErrorView errorView = new ErrorView(Robolectric.buildActivity(Activity.class).setup().get());
        errorView.setRetryText("重试");

        TextView retry = (TextView) errorView.findViewById(R.id.tvRetry);
        assertEquals("重试", retry.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
