package pelrirex.fitnessapp.a10dailyexercises.befit21.Helper;

import android.app.Application;
import android.text.TextUtils;

import com.a.a.a.j;
import com.a.a.l;
import com.a.a.m;

public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();


    private m requestQueue;

    private static AppController instance;



    /**
     * Set in onCreate, so callers get null until the application object has been created.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(l<T> req, String tag) {
        // set the default tag if tag is empty
        req.a((Object) (TextUtils.isEmpty(tag) ? TAG : tag));

        getRequestQueue().a(req);
    }




    /**
     * Built on first use from the application context and then reused for every later request.
     */
    public m getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = j.a(getApplicationContext());
        }

        return requestQueue;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


}
