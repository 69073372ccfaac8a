package app.view;

import androidx.fragment.app.Fragment;

/**
 * Contract for fragment-hosted views that show a loading state.
 */
public interface FragmentView {

    void showLoading();

    void hideLoading();

    /**
     * To Get the fragment of this view
     */
    Fragment getFragment();
}
