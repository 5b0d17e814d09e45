/*
 * Shows the user's contacts as a list sorted by name initial and returns the tapped one to the
 * caller. initData asks IntimacyPresenter for the list, and setList, the contract callback that
 * receives the members, gives each one its sort letter and sorts the list in place through
 * setLetters before the adapter is built on that same list. Tapping a row reads the member at that
 * position from the sorted list, puts its id, nickname and avatar into the result with RESULT_OK
 * and closes the screen; the cancel text closes it with no result.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.presenter.club.IntimacyContract;
import com.ixveza.secretmeet.presenter.club.IntimacyPresenter;
import com.ixveza.secretmeet.utils.CharacterParser;
import com.ixveza.secretmeet.view.club.adapter.PickContactAdapter;

import java.util.Collections;
import java.util.List;

/**
 * Picks one friend. The chosen friend goes back to the caller (request 100) as "targetUserId",
 * "targetUserName" and "targetAvatar".
 */
public class GroupPickContactsActivity extends BaseMvpActivity<IntimacyPresenter> implements IntimacyContract.View {

    /**
     * Request code the caller's onActivityResult receives; both enter methods use it, so a caller
     * tells this result from others by the value 100.
     */
    private static final int REQUEST_PICK_CONTACT = 100;

    private RecyclerView recycleView;
    private TextView tvTitle;
    private TextView tvTitleCancel;
    private TextView tvTitleFinish;

    public static void enterGroupPickContactsActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GroupPickContactsActivity.class), REQUEST_PICK_CONTACT);
    }

    /**
     * Started through the fragment, so the result reaches that fragment's onActivityResult.
     */
    public static void enterGroupPickContactsActivity(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), GroupPickContactsActivity.class), REQUEST_PICK_CONTACT);
    }

    @Override
    protected IntimacyPresenter getPresenter() {
        return new IntimacyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_at_user;
    }

    @Override
    protected void initView() {
        super.initView();
        recycleView = findViewById(R.id.recycleView);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleCancel = findViewById(R.id.tv_title_cancel);
        tvTitleFinish = findViewById(R.id.tv_title_finish);
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择好友");
        tvTitleCancel.setText("取消");
        // A tap on a row already finishes the pick, so the confirm button of the shared layout is
        // hidden.
        tvTitleFinish.setVisibility(View.GONE);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // Only starts the load; the list itself is built later, in setList.
        mPresenter.getList(1);
    }

    @Override
    protected void onClick() {
        tvTitleCancel.setOnClickListener(v -> finish());
    }

    @Override
    public void updateLetterList(String[] letterList) {
    }

    @Override
    public void setList(List<MemberData> list) {
        // Must run before the adapter is made: it sorts list in place, and the click handler below
        // indexes the same list, so positions match the rows shown.
        setLetters(list);
        PickContactAdapter adapter = new PickContactAdapter(list, 1);
        // With no members the empty layout is shown in the list's place.
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // The position is a row of the sorted list, because the adapter shows that same list
            // object.
            MemberData memberData = list.get(position);
            Intent intent = new Intent();
            intent.putExtra("targetUserId", memberData.getUserId());
            intent.putExtra("targetUserName", memberData.getNickname());
            intent.putExtra("targetAvatar", memberData.getAvatar());
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Gives every member the first letter of the name's pinyin ("#" when it is not A to Z), which
     * the list's headers and the sort need, and sorts the list.
     */
    static void setLetters(List<MemberData> list) {
        for (MemberData memberData : list) {
            String selling = CharacterParser.getInstance().getSelling(memberData.getNickname());
            // An empty pinyin gives an empty letter, which fails the A to Z test below and so
            // becomes "#".
            String letter = selling.isEmpty() ? "" : selling.substring(0, 1).toUpperCase();
            // Example: a pinyin "li" gives "L"; one starting with "3" gives "3", which is not in A
            // to Z, so "#".
            memberData.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        }
        // Uses MemberData's own compareTo and sorts in place, so callers see the new order in the
        // list they passed.
        Collections.sort(list);
    }
}
