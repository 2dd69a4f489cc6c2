/*
 * Checks that dragging past the end of a dictionary selection list loads one more page. The
 * activity is built with a number-type selection and the data value "HET". It runs under the
 * FixedOpenHelperTest.OldDbApp application rather than the default one. The drag helper turns a
 * start and end height into the stream of touch events that the pull-to-refresh widget reads as a
 * gesture.
 */
package com.brilezo.nmgairport.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.brilezo.nmgairport.R;
import com.brilezo.nmgairport.db.FixedOpenHelperTest;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = FixedOpenHelperTest.OldDbApp.class)
public class DicSelectActivityTest {

    @Test
    public void pullFromEndLoadsNextPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DicSelectActivity.class)
                .putExtra("selType", "NUMBER").putExtra("data", "HET");
        DicSelectActivity activity = Robolectric.buildActivity(DicSelectActivity.class, intent).setup().get();
        PullToRefreshRecyclerView list = activity.findViewById(R.id.data_recyclerview);
        RecyclerView recyclerView = list.getRefreshableView();
        // The first page is expected to hold exactly 50 rows, which puts the last one at position
        // 49.
        assertEquals(50, recyclerView.getAdapter().getItemCount());

        // Scrolling to the last row first means the upward drag counts as a pull from the end
        // rather than from the start. Idling the main looper lets the scroll be laid out before
        // the gesture begins.
        recyclerView.scrollToPosition(49);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list, 400, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The count rising from 50 to 60 shows that the pull appended ten rows instead of
        // replacing the page.
        assertEquals(60, recyclerView.getAdapter().getItemCount());
    }

    /**
     * A down event, ten moves 10 ms apart and an up at 120 ms. With fromY 400 and toY 0, the moves
     * land at 360, 320, and so on down to 0, so the finger travels upward.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 10, toY, 0));
    }
}
