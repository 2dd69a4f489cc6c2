/*
 * Runs a one-shot countdown on a TextView with Android's CountDownTimer, ticking once a second and
 * keeping the view disabled for the whole run.
 */
package app.baseandroid.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a button such as "send SMS code": the view is disabled and shows the seconds
 * left, then shows text and is enabled again.
 */
public class CountdownTextController {
    private final TextView view;
    private final long millis;
    private final String text;

    public CountdownTextController(TextView view, long millis, String text) {
        this.view = view;
        this.millis = millis;
        this.text = text;
    }

    /**
     * Shows the seconds alone, e.g. "90s".
     */
    public void start() {
        run(false);
    }

    /**
     * Shows the text with the seconds, e.g. "text(90s)".
     */
    public void startWithText() {
        run(true);
    }

    private void run(final boolean withText) {
        // Disabling the view first stops it from being clicked into a second timer while this one
        // runs.
        view.setEnabled(false);
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                // Rounds up so the first tick shows the full count. With 90000 ms, the first tick
                // arrives with slightly less left, say 89950, and (89950+999)/1000 gives 90 rather
                // than 89.
                long seconds = (left + 999) / 1000;
                view.setText(withText ? text + "(" + seconds + "s)" : seconds + "s");
            }

            @Override
            public void onFinish() {
                view.setText(text);
                view.setEnabled(true);
            }
        }.start();
    }
}
