package com.ixveza.secretmeet.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Loads its data once, the first time the fragment is resumed while shown. Pagers that resume
 * only the current page therefore load each page when it is first selected.
 */
public abstract class BaseLazyFragment extends Fragment {
    private boolean isLoaded;

    /**
     * Runs at most once for each view: on the first resume, or on the first show, while not
     * hidden.
     */
    protected abstract void lazyLoadData();

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments switched with hide/show are resumed while hidden; they load when shown.
        if (!hidden && isResumed()) {
            loadIfVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view loads again.
        isLoaded = false;
    }

    private void loadIfVisible() {
        if (!isLoaded && !isHidden()) {
            // Set before the call, so a load that throws is not retried until the view is rebuilt.
            isLoaded = true;
            lazyLoadData();
        }
    }
}
