/*
 * Shows the blacklist as a list grouped by first letter, with a letter side bar for jumping and
 * pull-to-refresh. The presenter is asked for the list in initView and on every refresh, and
 * answers through onBlackList. onBlackList assigns each member a letter, sorts the list, rebuilds
 * the side bar letters and fills the adapter. A long press stores the row position and offers a
 * menu whose action goes back to the presenter. onCancelBlackSuccess then removes that row and
 * recomputes the letters.
 */
package com.ixveza.secretmeet.view.club.fragment;

import android.os.Build;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.contact.model.SortAdapter;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.presenter.my.BlackContract;
import com.ixveza.secretmeet.presenter.my.BlackPresenter;
import com.ixveza.secretmeet.utils.CharacterParser;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.widget.SideBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @Description: 黑名单
 */

public class BlackFragment extends BaseMvpFragment<BlackPresenter> implements BlackContract.View, SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideBar sideBar; //字母表
    @BindView(R.id.tv_current_select_letter)
    TextView tvCurrentSelectLetter; //右侧字母表当前选中的字母

    /**
     * Row of the last long press. It is read when a menu item is picked and again when the removal
     * succeeds.
     */
    int targetPosition;
    SortAdapter sortAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_black;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BlackPresenter getPresenter() {
        return new BlackPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // The request goes out before the side bar and refresh listener are set up; its answer
        // arrives later through onBlackList.
        mPresenter.getBlackList();

        sideBar.setTextView(tvCurrentSelectLetter);
        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);

        //SwipeRefreshLayout加载
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getBlackList();
            }
        });
    }


    @Override
    public void onBlackList(List<MemberData> blackList) {
        // Stops the spinner only when a pull-to-refresh started this load.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        // This must run before the letters are collected, since it sets each member's sort letter
        // and reorders the list in place.
        setLetters(blackList);
        //使用set集合元素不重复
        Set set = new HashSet();
        for (MemberData memberData : blackList) {
            set.add(memberData.getSortLetters());
        }

        // The set keeps one copy of each letter. The comparator puts "#" after every letter, so
        // {"B", "#", "A"} becomes A, B, #.
        String[] letters = (String[]) set.toArray(new String[set.size()]);
        Arrays.sort(letters, (o1, o2) -> {
            if ("#".equals(o1)) {
                return 1;
            }
            if ("#".equals(o2)) {
                return -1;
            }
            return o1.compareTo(o2);
        });

        sideBar.setLetterIndexList(letters);
        // Later results update the existing adapter. Only the first result builds it, so the
        // click, long-click and side bar listeners are registered once.
        if (sortAdapter != null) {
            sortAdapter.refreshData(blackList);
            sortAdapter.setNewData(blackList);
        } else {
            sortAdapter = new SortAdapter(blackList, 2);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(layoutManager);
            sortAdapter.setEmptyView(R.layout.layout_data, recyclerView);
            recyclerView.setAdapter(sortAdapter);
            sideBar.setOnTouchingLetterChangedListener(this);
            //事件
            sortAdapter.setOnItemClickListener((adapter, view, position) -> {
                MemberData item = (MemberData) adapter.getItem(position);
                if (item != null) {
                    UserDetailActivity.enterUserDetailActivity(BlackFragment.this, item.getTargetUserId());
                }
            });
            sortAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                targetPosition = position;
                PopupMenu popupMenu = new PopupMenu(mActivity, view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    popupMenu.setGravity(Gravity.END);
                }
                // Every item in this menu leads to the same presenter call for the stored row.
                popupMenu.getMenuInflater().inflate(R.menu.black, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        MemberData memberData = sortAdapter.getItem(targetPosition);
                        if (memberData != null) {
                            mPresenter.blackUser(memberData.getTargetUserId());
                        }
                        return false;
                    }
                });
                popupMenu.show();
                // Returning true marks the long press as handled.
                return true;
            });
        }

    }

    /**
     * Gives each member a sort letter: the first character of the string CharacterParser returns
     * for the nickname, uppercased. Letters A to Z are kept and anything else becomes "#"; a
     * spelling "li" gives "L", "9x" gives "#". The list is then sorted in place through
     * MemberData's ordering, so the caller's own list changes. Null or empty lists return
     * untouched.
     */
    public void setLetters(List<MemberData> people) {
        if (people == null || people.size() < 1) {
            return;
        }

        for (int i = 0; i < people.size(); i++) {
            // An empty spelling has no first letter, so it is sorted under "#".
            String selling = CharacterParser.getInstance().getSelling(people.get(i).getNickname());
            String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
            String regex = "[A-Z]";
            if (sortString.matches(regex)) {
                people.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                people.get(i).setSortLetters("#");
            }
        }

        Collections.sort(people);
    }

    @Override
    public void onCancelBlackSuccess() {
        showToast("取消成功");
        // Removes the row from the last long press. The letters are then re-derived from the
        // remaining rows, so the side bar drops any letter with no members left.
        sortAdapter.remove(targetPosition);
        sortAdapter.refreshData(sortAdapter.getData());
        setLetters(sortAdapter.getData());

        Set set = new HashSet();
        for (MemberData memberData : sortAdapter.getData()) {
            set.add(memberData.getSortLetters());
        }

        String[] letters = (String[]) set.toArray(new String[set.size()]);
        Arrays.sort(letters, (o1, o2) -> {
            if ("#".equals(o1)) {
                return 1;
            }
            if ("#".equals(o2)) {
                return -1;
            }
            return o1.compareTo(o2);
        });

        sideBar.setLetterIndexList(letters);

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = sortAdapter.getPositionForSection(s.charAt(0));
        // A letter with no rows gives -1 and leaves the list where it is.
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // An offset of 0 puts that letter's first row at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }
}
