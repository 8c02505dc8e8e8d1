/*
 * Checks that Q_BaseActivity makes the status bar colour transparent and puts a view tagged
 * "TAG_STATUS_BAR" under android.R.id.content. That view's height must equal the system
 * status_bar_height dimension. The second half places such a view before setup and shows the
 * activity reuses it, makes it visible and adds no second view.
 */
package com.kunminx.mymusic.q_ui.q_base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Q_BaseActivityTest {
    @Test
    public void addsOneTransparentStatusBarViewAndReusesOneAlreadyThere() {
        // The extra pause and resume after setup show that a second resume does not add another
        // bar view.
        Q_BaseActivity activity = Robolectric.buildActivity(Q_BaseActivity.class).setup().pause().resume().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View bar = content.findViewWithTag("TAG_STATUS_BAR");
        Resources system = Resources.getSystem();
        assertEquals(system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android")),
                bar.getLayoutParams().height);
        assertEquals(0, activity.getWindow().getStatusBarColor());

        // The tagged view goes into the unstarted activity's content first, so it is already there
        // when setup looks for a bar.
        ActivityController<Q_BaseActivity> controller = Robolectric.buildActivity(Q_BaseActivity.class);
        View existing = new View(controller.get());
        existing.setTag("TAG_STATUS_BAR");
        existing.setVisibility(View.GONE);
        ((ViewGroup) controller.get().getWindow().findViewById(android.R.id.content)).addView(existing);
        content = controller.setup().get().findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertSame(existing, content.getChildAt(0));
        assertEquals(View.VISIBLE, existing.getVisibility());
    }
}
