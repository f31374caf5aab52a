/*
 * Application subclass that records itself as a process-wide instance when the app starts and
 * lazily builds one Volley request queue shared by every caller; requests added through it carry a
 * tag so they can later be cancelled by tag.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.Helper;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();


    private RequestQueue requestQueue;

    private static AppController instance;



    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        getRequestQueue().add(req);
    }




    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built from the application context on first use, so every later call reuses the same
            // queue.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


}
