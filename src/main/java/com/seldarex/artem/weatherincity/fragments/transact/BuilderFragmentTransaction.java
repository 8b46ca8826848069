package com.seldarex.artem.weatherincity.fragments.transact;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

/**
 * Twin of BuilderSupportFragmentTransaction for framework fragments: a single fragment replace,
 * built by chained setters.
 */
public class BuilderFragmentTransaction {
    private Fragment fragment;
    private FragmentManager fragmentManager;
    private Bundle bundle;

    public BuilderFragmentTransaction fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public BuilderFragmentTransaction fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BuilderFragmentTransaction bundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * Does nothing unless both a fragment and a manager are set. Arguments, when given, are
     * attached before the fragment replaces what container holds.
     */
    public void transact(int container, boolean addToBackStack) {
        if (bundle != null && fragment != null) fragment.setArguments(bundle);
        if (fragmentManager != null && fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction().replace(container, fragment);
            if (addToBackStack) transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
