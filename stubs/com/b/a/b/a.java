// Stand-in for a picker library's time picker builder, under the obfuscated names its caller uses
// (com.b.a.b.a, not served). The builder sets which fields show (year, month, day, hour, minute,
// second), the button and title texts, sizes and colours, the start date and the allowed day
// range; a() builds the picker, whose c() shows a dialog of number wheels. The submit button hands
// the chosen Date to the listener.
package com.b.a.b;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.b.a.d.e;

import java.util.Calendar;

public class a {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final e listener;
    private boolean[] type = {true, true, true, false, false, false};
    private String submitText = "", cancelText = "", titleText = "";
    private int buttonSize = 16, titleSize = 18, contentSize = 18, itemsVisible = 3;
    private int titleColor, submitColor, cancelColor;
    private Calendar date = Calendar.getInstance();
    private Calendar rangeStart, rangeEnd;

    public a(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second show. */
    public a a(boolean[] type) {
        this.type = type;
        return this;
    }

    public a a(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public a b(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public a c(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /** Text size (sp) of the two buttons. */
    public a d(int size) {
        buttonSize = size;
        return this;
    }

    /** Text size (sp) of the wheels. */
    public a e(int size) {
        contentSize = size;
        return this;
    }

    /** Text size (sp) of the title. */
    public a f(int size) {
        titleSize = size;
        return this;
    }

    /** Number of rows a wheel shows. */
    public a g(int count) {
        itemsVisible = count;
        return this;
    }

    public a c(int color) {
        titleColor = color;
        return this;
    }

    public a a(int color) {
        submitColor = color;
        return this;
    }

    public a b(int color) {
        cancelColor = color;
        return this;
    }

    public a a(Calendar date) {
        this.date = (Calendar) date.clone();
        return this;
    }

    /** Days from start to end, both included, can be chosen. */
    public a a(Calendar start, Calendar end) {
        rangeStart = (Calendar) start.clone();
        rangeEnd = (Calendar) end.clone();
        return this;
    }

    public Picker a() {
        return new Picker();
    }

    public class Picker {
        private final Dialog dialog = new Dialog(context);
        private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

        Picker() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            TextView cancel = text(cancelText, buttonSize, cancelColor);
            TextView title = text(titleText, titleSize, titleColor);
            TextView submit = text(submitText, buttonSize, submitColor);
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            root.addView(bar);

            LinearLayout row = new LinearLayout(context);
            int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize * 2,
                    context.getResources().getDisplayMetrics());
            for (int i = 0; i < FIELDS.length; i++) {
                if (i < type.length && type[i]) {
                    NumberPicker wheel = new NumberPicker(context);
                    int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
                    wheel.setMinValue(FIELDS[i] == Calendar.YEAR ? 1900 : date.getActualMinimum(FIELDS[i]) + offset);
                    wheel.setMaxValue(FIELDS[i] == Calendar.YEAR ? 2100 : date.getActualMaximum(FIELDS[i]) + offset);
                    wheel.setValue(date.get(FIELDS[i]) + offset);
                    wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                            context.getResources().getDisplayMetrics()));
                    wheels[i] = wheel;
                    row.addView(wheel, new LinearLayout.LayoutParams(0, rowHeight * itemsVisible, 1));
                }
            }
            root.addView(row);

            cancel.setOnClickListener(v -> dialog.dismiss());
            submit.setOnClickListener(v -> {
                Calendar chosen = (Calendar) date.clone();
                for (int i = 0; i < FIELDS.length; i++) {
                    if (wheels[i] != null) {
                        chosen.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
                    }
                }
                clampDay(chosen);
                dialog.dismiss();
                listener.a(chosen.getTime(), v);
            });
            dialog.setContentView(root);
        }

        private TextView text(String text, int size, int color) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        /** Moves the day, keeping the time of day, into the range if one is set. */
        private void clampDay(Calendar chosen) {
            for (Calendar bound : new Calendar[]{rangeStart, rangeEnd}) {
                if (bound == null) {
                    continue;
                }
                int cmp = Integer.compare(dayOf(chosen), dayOf(bound));
                if (bound == rangeStart ? cmp < 0 : cmp > 0) {
                    chosen.set(bound.get(Calendar.YEAR), bound.get(Calendar.MONTH), bound.get(Calendar.DAY_OF_MONTH));
                }
            }
        }

        private int dayOf(Calendar c) {
            return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
        }

        public void c() {
            dialog.show();
        }
    }
}
