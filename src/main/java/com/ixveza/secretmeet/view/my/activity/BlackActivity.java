/*
 * Shows the user's blacklist as a list grouped by the first letter of each nickname's pinyin, with
 * a letter side bar for jumping between groups. The presenter loads the list, and onBlackList
 * assigns each entry a sort letter, sorts the list, rebuilds the side-bar index and creates the
 * adapter the first time. A long press on a row opens a popup whose item passes that row's user id
 * to the presenter. onCancelBlackSuccess then removes the row and rebuilds the index. The field
 * targetPosition carries the long-pressed row from the popup to that callback.
 */
package com.ixveza.secretmeet.view.my.activity;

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
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.contact.model.SortAdapter;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.presenter.my.BlackContract;
import com.ixveza.secretmeet.presenter.my.BlackPresenter;
import com.ixveza.secretmeet.utils.CharacterParser;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.activity.UserDetailActivity;
import com.ixveza.secretmeet.widget.SideBar;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class BlackActivity extends BaseMvpActivity<BlackPresenter> implements BlackContract.View, SideBar.OnTouchingLetterChangedListener {

    private static final int REQUEST_CODE_CONTEXT_MENU = 1;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.tv_current_select_letter)
    TextView tvCurrentSelectLetter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first onBlackList call, which builds it and attaches every listener once;
     * later loads only swap its data.
     */
    SortAdapter sortAdapter;
    /**
     * Adapter position of the last long-pressed row; the popup's menu click and
     * onCancelBlackSuccess both read it to find that row.
     */
    int targetPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black;
    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("黑名单");
        // The first load; the result arrives in onBlackList.
        mPresenter.getBlackList();
        // Lets the side bar show the currently touched letter in this text view.
        sideBar.setTextView(tvCurrentSelectLetter);
        swipeLayout.setColorSchemeResources(R.color.text_5b5aaa_color);
        // Pull-to-refresh repeats the same load, and onBlackList stops the spinner when the data
        // arrives.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getBlackList();
            }
        });
    }

    @Override
    protected BlackPresenter getPresenter() {
        return new BlackPresenter();
    }

    @Override
    public void onBlackList(List<MemberData> blackList) {
        // Only a pull-to-refresh turns the spinner on, so the initial load skips this.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        //未按照a-z排序，手动提前字母List
        setLetters(blackList);

        //根据拼音确认side key
        HashSet<String> hashSet = new HashSet<>();
        // The set keeps one copy of each sort letter; ten members under "A" give a single "A"
        // entry.
        for (MemberData data : blackList) {
            String sortLetters = data.getSortLetters();
            hashSet.add(sortLetters);
        }
        String[] letters = hashSet.toArray(new String[0]);
        // Puts "#" after every letter and orders the rest alphabetically, so {"#", "C", "A"}
        // becomes A, C, #.
        Arrays.sort(letters, (o1, o2) -> {
            if ("#".equals(o1)) {
                return 1;
            } else if ("#".equals(o2)) {
                return -1;
            } else {
                return o1.compareTo(o2);
            }
        });
        sideBar.setLetterIndexList(letters);

        // Later loads reuse the adapter and its listeners and hand it the newly sorted list.
        if (sortAdapter != null) {
            sortAdapter.refreshData(blackList);
            sortAdapter.setNewData(blackList);
        } else {
            sortAdapter = new SortAdapter(blackList,2);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Shown by the adapter in place of rows when the list is empty.
            sortAdapter.setEmptyView(R.layout.layout_data, recyclerView);
            recyclerView.setAdapter(sortAdapter);
            // Attached only after the adapter exists, because onTouchingLetterChanged dereferences
            // sortAdapter.
            sideBar.setOnTouchingLetterChangedListener(this);
            // A tap opens the detail screen of the blacklisted user, not of the current user.
            sortAdapter.setOnItemClickListener((adapter, view, position) -> {
                MemberData memberData = (MemberData) adapter.getItem(position);
                if (memberData != null) {
                    UserDetailActivity.enterUserDetailActivity(BlackActivity.this, memberData.getTargetUserId());
                }
            });
            // Stores the position before showing the popup, because the menu callback runs later
            // and reads the field instead of this lambda's argument.
            sortAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                targetPosition = position;
                PopupMenu popupMenu = new PopupMenu(BlackActivity.this, view);
                // PopupMenu.setGravity exists only from API 23, so older devices keep the default
                // alignment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    popupMenu.setGravity(Gravity.END);
                }
                popupMenu.getMenuInflater().inflate(R.menu.black, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Depends on targetPosition still pointing at the long-pressed row;
                        // onCancelBlackSuccess removes the row at that same index.
                        MemberData memberData = sortAdapter.getItem(targetPosition);
                        if (memberData != null) {
                            mPresenter.blackUser(memberData.getTargetUserId());
                        }
                        return false;
                    }
                });
                popupMenu.show();
                // Returning true consumes the long press, so the tap listener does not also open
                // the detail screen.
                return true;
            });
        }

    }

    /**
     * Fills in each entry's sort letter and sorts the list in place. A pinyin of "wang" gives "W",
     * while an empty pinyin or one starting with a digit or symbol gives "#". Null or empty input
     * returns before anything is sorted.
     */
    public void setLetters(List<MemberData> sortModelList) {
        if (sortModelList == null || sortModelList.size() < 1) {
            return;
        }
        for (int i = 0; i < sortModelList.size(); i++) {
            String pinyin = CharacterParser.getInstance().getSelling(sortModelList.get(i).getNickname());
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModelList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                sortModelList.get(i).setSortLetters("#");
            }
        }
        // Sorting uses MemberData's own ordering and reorders the caller's list object, so adapter
        // positions follow the new order.
        Collections.sort(sortModelList);
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onCancelBlackSuccess() {
        showToast("取消成功");
        // Removes the row the user long-pressed, then re-derives letters and the side-bar index
        // from the remaining data so emptied letter groups disappear.
        sortAdapter.remove(targetPosition);
        sortAdapter.refreshData(sortAdapter.getData());
        setLetters(sortAdapter.getData());

        //根据拼音确认side key
        HashSet<String> hashSet = new HashSet<>();
        for (MemberData data : sortAdapter.getData()) {
            String sortLetters = data.getSortLetters();
            hashSet.add(sortLetters);
        }
        String[] letters = hashSet.toArray(new String[0]);
        Arrays.sort(letters, (o1, o2) -> {
            if ("#".equals(o1)) {
                return 1;
            } else if ("#".equals(o2)) {
                return -1;
            } else {
                return o1.compareTo(o2);
            }
        });
        sideBar.setLetterIndexList(letters);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // A result of -1 means no row sits under the touched letter, so the list stays where it
        // is.
        int position = sortAdapter.getPositionForSection(letter.charAt(0));
        if (position == -1) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager != null) {
            // An offset of 0 puts the first row of that letter group at the top of the list.
            manager.scrollToPositionWithOffset(position, 0);
        }
    }
}
