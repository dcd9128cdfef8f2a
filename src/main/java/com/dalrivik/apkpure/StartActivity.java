/*
 * Sends all five series buttons to one click handler, which turns the tapped view's id into a
 * 1-based series number and starts Channel_list from inside the ad callback.
 */
package com.dalrivik.apkpure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import extras.guide.app.ads.AdManager;

/**
 * The five series, opened from HomeActivity's start button. Each opens Channel_list with its
 * number in "pos" once the ad has closed.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The order matters: a button's index plus one is its series number, so seri4 at index 3 gives
     * pos 4.
     */
    public static final int[] seriesIds = {R.id.seri1, R.id.seri2, R.id.seri3, R.id.seri4, R.id.seri5};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        for (int id : seriesIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < seriesIds.length; i++) {
            if (seriesIds[i] == view.getId()) {
                // Copied to an effectively final local so the callback can capture it, since i
                // keeps changing.
                int pos = i + 1;
                // The start waits on the ad callback, so nothing opens until the ad reports that
                // it closed.
                AdManager.showAd(this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed(boolean showNativeAd) {
                        startActivity(new Intent(StartActivity.this, Channel_list.class).putExtra("pos", pos));
                    }
                });
            }
        }
    }
}
