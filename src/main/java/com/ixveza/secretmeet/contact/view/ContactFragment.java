/*
 * Shows the signed-in user's contacts as a list grouped by letter. loadData copies the cached
 * contacts from DemoHelper, gives each one a sort letter and sorts them. It then rebuilds the side
 * bar index and hands the same list to the adapter. Pull-to-refresh and friend events run it
 * again, and a touch on the side bar scrolls to the first row of that letter, using the adapter's
 * section lookup.
 */
package com.ixveza.secretmeet.contact.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseFragment;
import com.ixveza.secretmeet.contact.model.SortAdapter;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.event.FriendEvent;
import com.ixveza.secretmeet.event.RemoveFriendEvent;
import com.ixveza.secretmeet.utils.CharacterParser;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.SideBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The local contacts (the users chatted with), sorted by the first letter of their names with a
 * side bar index, "#" last. A tap opens the user's homepage. It reloads when friends are added or
 * removed.
 */
public class ContactFragment extends BaseFragment implements SideBar.OnTouchingLetterChangedListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView contactRecycleView;
    private SideBar sideBar;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Holds both the shown rows and the list its section lookup scans; loadData sets both to the
     * same list so their positions agree.
     */
    private SortAdapter sortAdapter;

    @Override
    protected int getLayoutId() {
        // The same list, side bar and refresh layout as the intimacy page.
        return R.layout.fragment_intimacy;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contactRecycleView = view.findViewById(R.id.recycle_contact);
        sideBar = view.findViewById(R.id.side_bar);
        swipeLayout = view.findViewById(R.id.swipeLayout);
        sideBar.setTextView((TextView) view.findViewById(R.id.tv_current_select_letter));
        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Starts with an empty list, so the empty view set below shows until loadData fills it.
        sortAdapter = new SortAdapter(new ArrayList<MemberData>(), 1);
        contactRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        sortAdapter.setEmptyView(R.layout.layout_data, contactRecycleView);
        contactRecycleView.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(this);
        sideBar.setOnTouchingLetterChangedListener(this);
        // Paired with the unregister in onDestroyView, so a recreated view registers once again;
        // registering while still registered would throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** A friend application was accepted, or a friend removed here: the contacts are read again. */
    @Subscribe
    public void onEvent(FriendEvent event) {
        // With no thread mode given, these handlers run on the posting thread, and loadData
        // touches views, so the events must be posted on the main thread.
        loadData();
    }

    /** A friend removed this user. */
    @Subscribe
    public void onEvent(RemoveFriendEvent event) {
        loadData();
    }

    @Override
    protected void loadData() {
        // Copied into a list so it can be sorted. The copy is shallow, so setSortLetters below
        // also changes the MemberData held in DemoHelper's cache.
        List<MemberData> list = new ArrayList<>(DemoHelper.getInstance().getContactList().values());
        List<String> letters = new ArrayList<>();
        for (MemberData member : list) {
            String name = member.getNickname() == null ? "" : member.getNickname();
            String spelling = CharacterParser.getInstance().getSelling(name).toUpperCase();
            // Only a spelling that starts with A to Z keeps its first letter: one starting with
            // 'L' gives "L", while an empty name or one starting with '7' gives "#".
            String letter = spelling.length() > 0 && spelling.charAt(0) >= 'A' && spelling.charAt(0) <= 'Z'
                    ? spelling.substring(0, 1) : "#";
            member.setSortLetters(letter);
        }
        Collections.sort(list, new Comparator<MemberData>() {
            @Override
            public int compare(MemberData m1, MemberData m2) {
                // '#' sorts before 'A' but '~' sorts after 'Z', so comparing "#" as "~" puts that
                // section last. Equal letters keep the map's order, since Collections.sort is
                // stable.
                String l1 = "#".equals(m1.getSortLetters()) ? "~" : m1.getSortLetters();
                String l2 = "#".equals(m2.getSortLetters()) ? "~" : m2.getSortLetters();
                return l1.compareTo(l2);
            }
        });
        // Collected after sorting, so the index holds each letter once, in list order, with "#"
        // last.
        for (MemberData member : list) {
            if (!letters.contains(member.getSortLetters())) {
                letters.add(member.getSortLetters());
            }
        }
        sideBar.setLetterIndexList(letters.toArray(new String[0]));
        // refreshData must get the same list that setNewData shows, or the headers and side-bar
        // jumps would point at the wrong rows.
        sortAdapter.refreshData(list);
        sortAdapter.setNewData(list);
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MemberData memberData = (MemberData) adapter.getItem(position);
        if (memberData != null) {
            UserHomepageActivity.enterUserHomepageActivity(getActivity(), memberData.getUserId());
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Touching "B" scrolls the first B row to the top; a letter with no row does nothing.
        int position = sortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            ((LinearLayoutManager) contactRecycleView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }
}
