/*
 * A Dagger module that binds Activity to the host activity of the fragment it wraps.
 */
package com.quabevo.storymer.dragger.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quabevo.storymer.dragger.scope.FragmentScope;

import dagger.Provides;

@dagger.Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentScope
    @Provides
    public Activity provideActivity() {
        // Null while the fragment is detached, which the provider factory turns into an exception.
        return fragment.getActivity();
    }
}
