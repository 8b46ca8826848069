/*
 * Collects a fragment, a fragment manager and an optional argument bundle through chained setters,
 * then transact replaces whatever fills a container view with that fragment in one committed
 * transaction.
 */
package com.seldarex.artem.weatherincity.fragments.transact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class BuilderSupportFragmentTransaction {
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;


    public BuilderSupportFragmentTransaction fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BuilderSupportFragmentTransaction fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BuilderSupportFragmentTransaction bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * The bundle is attached only when both it and the fragment are set; without a manager or a
     * fragment nothing is committed.
     */
    public void transact(int container) {
        if (bundle != null && fragment != null) fragment.setArguments(bundle);
        if(fragmentManager != null && fragment != null){
            fragmentManager.beginTransaction().replace(container, fragment).commit();
        }
    }
}
