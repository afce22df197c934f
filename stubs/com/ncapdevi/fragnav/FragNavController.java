package com.ncapdevi.fragnav;

import android.support.v4.app.Fragment;

/** Stand-in for ncapdevi's FragNavController, which no registry serves: the two listeners that MainActivity implements. */
public class FragNavController {
    public interface TransactionListener {
        void onTabTransaction(Fragment fragment, int index);

        void onFragmentTransaction(Fragment fragment);
    }

    public interface RootFragmentListener {
        Fragment getRootFragment(int index);
    }
}
