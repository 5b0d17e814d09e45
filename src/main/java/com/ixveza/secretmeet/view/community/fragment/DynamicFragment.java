package com.ixveza.secretmeet.view.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.view.square.SquareVoiceFragment;

/**
 * The main screen's dynamic tab: a row of tabs over one frame, each tab a page added once and then
 * shown or hidden (the pages stop their playback in onHiddenChanged): all posts, the following
 * feed, the recommended feed and the voice square.
 */
public class DynamicFragment extends Fragment {

    /**
     * TABS[i], pages[i] and the tag String.valueOf(i) must refer to the same page, so all three
     * keep the same order.
     */
    private static final int[] TABS = {R.id.tab_dynamic_all, R.id.tab_dynamic_follow, R.id.tab_dynamic_recommend, R.id.tab_dynamic_square};

    private final Fragment[] pages = new Fragment[4];
    /**
     * -1 means no page is shown yet. The first showPage then runs, and onHiddenChanged has nothing
     * to hide or show.
     */
    private int currentIndex = -1;

    public DynamicFragment() {
        super(R.layout.fragment_dynamic);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fresh pages are built on every new view. The loop below swaps in any that the manager
        // still holds.
        pages[0] = CommunityListFragment.newInstance("1", null);
        pages[1] = CommunityListFragment.newInstance("2", null);
        pages[2] = CommunityRecommendFragment.newInstance("1", null);
        pages[3] = new SquareVoiceFragment();
        // Pages the system restored are reused, so a page is never added twice.
        for (int i = 0; i < pages.length; i++) {
            // The tag is the index string used when a page is added in showPage.
            Fragment restored = getChildFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                pages[i] = restored;
            }
        }
        RadioGroup group = view.findViewById(R.id.dynamic_radioGroup);
        // A checkedId not in TABS, such as -1 when the check is cleared, selects no page.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) {
                    showPage(i);
                }
            }
        });
        showPage(0);
    }

    private void showPage(int index) {
        // This guard also ends the loop started by setChecked below, which fires the listener
        // again with the same index.
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment page : pages) {
            // Only added pages can be hidden. A page never shown is not in the manager yet.
            if (page != pages[index] && page.isAdded()) {
                transaction.hide(page);
            }
        }
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.frame_dynamic, pages[index], String.valueOf(index));
        }
        // Does not throw after state is saved, though the change may then be lost. The radio
        // button is checked afterwards so the group matches a page shown from code.
        transaction.commitAllowingStateLoss();
        ((RadioButton) getView().findViewById(TABS[index])).setChecked(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The page on screen goes with the tab, so leaving the tab stops its playback as well.
        if (currentIndex != -1) {
            // The child page is hidden and shown along with this fragment, so its own
            // onHiddenChanged runs.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            (hidden ? transaction.hide(pages[currentIndex]) : transaction.show(pages[currentIndex])).commitAllowingStateLoss();
        }
    }
}
