// Stand-in for a picker library's time-selected listener, under the obfuscated name its caller uses
// (com.b.a.d.e, not served): a(date, view) receives the chosen time.
package com.b.a.d;

import android.view.View;

import java.util.Date;

public interface e {

    void a(Date date, View v);
}
