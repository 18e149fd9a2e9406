/*
 * Keeps the app's single Volley request queue, made in onCreate. It exposes itself through a
 * static instance so that code without a Context can queue requests.
 */
package pk.briralix.gallery;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {

    private static MyApplication instance;
    private RequestQueue requestQueue;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance answers null until this line has run.
        instance = this;
        requestQueue = Volley.newRequestQueue(this);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
