/*
 * Only inflates its layout; the policy text comes from that layout, which the test checks against
 * R.string.privacy_policy.
 */
package com.dalrivik.apkpure;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the privacy policy text, opened from MainActivity's privacy button.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
