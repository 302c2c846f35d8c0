/*
 * Hosts the status list fragment directly in the window's content area, with no layout of its own.
 */
package com.example.samplestickerapp;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.example.samplestickerapp.fragments.WhatsAppMediaFragment;

/**
 * The app's start: shows the list of WhatsApp statuses.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would show a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WhatsAppMediaFragment()).commit();
        }
    }
}
