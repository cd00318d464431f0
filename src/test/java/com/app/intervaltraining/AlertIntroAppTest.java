package com.app.intervaltraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The about screen: three pages turned by a swipe, and a button that closes it. */
@RunWith(RobolectricTestRunner.class)
public class AlertIntroAppTest {

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE)
                return pager.getChildAt(i);
        }
        return null;
    }

    private static void swipeLeft(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float[] xs = {400, 300, 150, 50};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], 200, 0));
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThreePagesAndItsButtonCloses() {
        ActivityController<AlertIntroApp> controller = Robolectric.buildActivity(AlertIntroApp.class,
                new Intent().putExtra("intro", 1)).setup();
        AlertIntroApp activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.spazioFragment);

        assertEquals("** Interval Training v1.0 **", text(shownPage(pager), R.id.textTitolo));
        assertTrue(text(shownPage(pager), R.id.testoImportante).startsWith(activity.getString(R.string.info1)));

        swipeLeft(pager);
        assertTrue(text(shownPage(pager), R.id.testo).startsWith(activity.getString(R.string.privacy_testo_1)));
        assertEquals(activity.getString(R.string.buttCanc), text(shownPage(pager), R.id.dialogButton));

        swipeLeft(pager);
        assertEquals(activity.getString(R.string.licenze), text(shownPage(pager), R.id.textTitolo));
        shownPage(pager).findViewById(R.id.dialogButton).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
