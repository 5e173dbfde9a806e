package com.lorvaria.cleaner.base.fragment;

import androidx.fragment.app.Fragment;

/** A fragment whose {@link #lazyInit()} runs once, the first time it is shown (resumed). */
public abstract class LazyAndroidXFragment extends Fragment {

    private boolean initialized;

    @Override
    public void onResume() {
        super.onResume();
        if (!initialized) {
            initialized = true;
            lazyInit();
        }
    }

    public abstract void lazyInit();
}
