/*
 * Routes the framework's view creation and destroy callbacks to short hook methods, and wraps
 * getContext, getActivity and startActivity under short names.
 */
package com.example.samplestickerapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments. Subclasses build their view in a(), and override y() to act when
 * the fragment is destroyed.
 */
public class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the default a() this returns null, so the fragment has no view unless a subclass
        // overrides it.
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Context k() {
        return getContext();
    }

    public FragmentActivity m() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void y() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hook runs after super.onDestroy, so subclasses clean up once the fragment's own
        // teardown is done.
        y();
    }
}
