/*
 * Hosts the app's main screens in one container behind a five-tab bottom bar. onCreate registers
 * itself with Preferences and clears this app's notifications. It then copies the bundled date
 * database out of the assets when no databases folder exists, builds the bar and shows the start
 * fragment. Each tab selection starts LoadingAdsActivity and then swaps a new instance of that
 * tab's fragment into the container through switchFragment. copyStream performs the asset copy and
 * closes both of its streams.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import pelrirex.fitnessapp.a10dailyexercises.befit21.LoadingActivity.LoadingAdsActivity;
import pelrirex.fitnessapp.a10dailyexercises.befit21.data.Preferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeActivity extends AppCompatActivity {
    AHBottomNavigation bottomNavigation;


    private void initBottomNavigation() {
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.tab_1, R.drawable.home, R.color.green_bg);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.tab_2, R.drawable.exercises, R.color.green_bg);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.tab_3, R.drawable.calender, R.color.green_bg);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.tab_4, R.drawable.settings, R.color.green_bg);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(R.string.tab_5, R.drawable.more_app, R.color.green_bg);

        // Add items
        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);
        bottomNavigation.addItem(item5);

        bottomNavigation.setDefaultBackgroundColor(Color.parseColor("#FEFEFE"));

        // Change colors
        bottomNavigation.setAccentColor(Color.parseColor("#F63D2B"));
        bottomNavigation.setInactiveColor(Color.parseColor("#747474"));

        // Force to tint the drawable
        bottomNavigation.setForceTint(true);

        // Manage titles
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        // This second setTitleState call overrides the first, so titles are shown on every item,
        // not only on the active one.
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        // Customize notification background
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));

        // Show a notification badge on the last item
        bottomNavigation.setNotification("1", 4);

        // Set listeners
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {



                // wasSelected is not checked, so tapping the tab that is already active still
                // starts LoadingAdsActivity and replaces the fragment with a fresh instance. A
                // position outside 0 to 4 does neither and just returns true.
                if (position == 0){

                    Intent intent = new Intent(HomeActivity.this, LoadingAdsActivity.class);
                    startActivity(intent);
                    switchFragment(new ExerciseStartFragment());
                } else if (position == 1){

                    Intent intent = new Intent(HomeActivity.this, LoadingAdsActivity.class);
                    startActivity(intent);
                switchFragment(new ViewExercisesFragment());
                }else if (position == 2){
                    Intent intent = new Intent(HomeActivity.this, LoadingAdsActivity.class);
                    startActivity(intent);
                    switchFragment(new CalendarFragment());
                } else if (position==3){

                    Intent intent = new Intent(HomeActivity.this, LoadingAdsActivity.class);
                    startActivity(intent);
                switchFragment(new SettingsFragment());
                }
                else if (position==4){
                    Intent intent = new Intent(HomeActivity.this, LoadingAdsActivity.class);
                    startActivity(intent);
                    switchFragment(new MoreAppsFragment());
                }
                else return true;

                return true;
            }
        });
        // The position listener has an empty body, so position changes reported by the bar cause
        // no action here.
        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int position) {
            }
        });
    }



    /**
     * Copies in 1024-byte chunks until read reports the end of the stream; a 2500-byte asset goes
     * through as 1024, 1024 and 452 bytes. Both streams are closed in finally even when a read or
     * write throws, and the exception still reaches the caller.
     */
    public void copyStream(InputStream inputS,OutputStream outputS) throws IOException{

        // Buffer the file
        byte[] buffer = new byte[1024];
        int fLength=0;

        // Copy the input stream into the output stream
        try {
            while((fLength = inputS.read(buffer))>0){
                outputS.write(buffer, 0, fLength);
            }
        } finally {
            inputS.close();
            outputS.close();
        }

    }

    /**
     * Replaces whatever fragment occupies container_full_frame with the given one and commits at
     * once. Because each call replaces rather than adds, only one tab fragment is attached to the
     * container at a time.
     */
    public void switchFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.anim_in,R.anim.anim_out);
        fragmentTransaction.addToBackStack(null);


        fragmentManager.beginTransaction()
                .replace(R.id.container_full_frame, fragment).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Set the current activity for the preferences helper
        Preferences.activity = this;

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, each time this activity is created.
        nm.cancelAll();

        // Copying database into application folder
        // Whether the databases folder exists is the only check. Once the folder exists for
        // any reason, the asset is never copied again.
        String outputPath = getApplicationInfo().dataDir + "/databases";
        File file = new File(outputPath);
        try {
            // Only copy the database when the folder does not exist yet
            if (file.exists() == false) {
                file.mkdirs();
                file.createNewFile();

                InputStream inputStream = this.getBaseContext().getAssets()
                        .open("exercisedatedb");

                // The asset opened as exercisedatedb is written into the databases folder under
                // the name ExerciseDateDB.
                OutputStream outStream = new FileOutputStream(outputPath
                        + "/ExerciseDateDB");

                copyStream(inputStream, outStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy goes with its folder, so the next start copies the asset again.
            new File(outputPath + "/ExerciseDateDB").delete();
            file.delete();
        }



        // The bar is built before the first fragment is shown, so its listener is in place as soon
        // as the screen appears.
        initBottomNavigation();


        //Show Exercise start fragment when we launch activity
        switchFragment(new ExerciseStartFragment());

    }

}
