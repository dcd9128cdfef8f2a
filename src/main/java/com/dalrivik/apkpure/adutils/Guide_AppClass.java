/*
 * Opens one private SharedPreferences file, named after the package, as soon as the process
 * starts.
 */
package com.dalrivik.apkpure.adutils;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * The application. It holds the preferences that every screen reads its ad settings from
 * ("isNative", "qureka_type" and the "qurekalink" keys), which the ad side writes.
 */
public class Guide_AppClass extends Application {

    /**
     * Null until onCreate runs; Android creates the Application before any activity, which the
     * screens rely on.
     */
    public static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }
}
