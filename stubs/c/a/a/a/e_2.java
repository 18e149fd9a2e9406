// Stand-in for an outside library that the screens tell when they start and stop; it only keeps
// the started screen and counts the screens that are started.
package c.a.a.a;

import android.app.Activity;

public class e_2 {

    private static final e_2 instance = new e_2();

    public Activity activity;
    public int started;

    public static e_2 y() {
        return instance;
    }

    // A screen started.
    public void a(Activity activity) {
        this.activity = activity;
        started++;
    }

    // A screen stopped.
    public void i() {
        started--;
    }
}
