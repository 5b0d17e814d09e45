/*
 * Lets the user pick a club member from an alphabetically indexed list. The picked member or the
 * checked usernames can be returned to the caller, or the member's homepage can be opened instead.
 * The static entry methods pack the member list into the "members" extra. The Fragment entry
 * starts for a result and sets no "type" extra, so type defaults to 1, while the Activity entries
 * set type 2. initData gives each member an initial letter from its nickname's pinyin, sorts the
 * list and hands it to the adapter, and the side bar scrolls to the first row of a touched letter.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.utils.CharacterParser;
import com.ixveza.secretmeet.view.club.adapter.PickContactAdapter;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 选择联系人
 */
public class PickAtUserActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    public static final int REQUEST_CODE_SELECT_AT_USER = 15;
    public static final int REQUEST_CODE_SELECT_GIFT_USER = 16;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;

    private PickContactAdapter adapter;
    private List<MemberData> memberDatas;

    //1:At某人 2:查看好友主页
    private int type;

    /**
     * With REQUEST_CODE_SELECT_AT_USER the full member list is sent. Any other request code sends
     * only members other than the current user whose getSex() returns 2. Nothing is started when
     * clubData is null.
     */
    public static void enterPickAtUserActivity(Fragment fragment, ClubData clubData, int requestCode) {
        if (clubData == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), PickAtUserActivity.class);
        if (requestCode == REQUEST_CODE_SELECT_AT_USER) {
            intent.putExtra("members", (Serializable) clubData.getMemberList());
        } else {
            //送礼物给ta的列表
            List<MemberData> clubList = clubData.getMemberList();
            // Removal goes through the Iterator so elements can be dropped while walking the list
            // without a ConcurrentModificationException.
            Iterator<MemberData> iterator = clubList.iterator();
            while (iterator.hasNext()) {
                MemberData memberData = iterator.next();
                if (MyApplication.getInstance().getUserData().getUserId().equals(memberData.getUserId())) {
                    iterator.remove();
                }
            }
            List<MemberData> memberData = new ArrayList<>();
            for (int i = 0; i < clubList.size(); i++) {
                if (clubList.get(i).getSex() == 2) {
                    memberData.add(clubList.get(i));
                }
            }
            intent.putExtra("members", (Serializable) memberData);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void enterPickAtUserActivity(Activity activity, ClubData clubData) {
        if (clubData == null) {
            return;
        }
        Intent intent = new Intent(activity, PickAtUserActivity.class);
        intent.putExtra("members", (Serializable) clubData.getMemberList());
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

    /**
     * Sends no "members" extra, so initData reads null and setLetters returns at once.
     */
    public static void enterPickAtUserActivity(Activity activity) {
        Intent intent = new Intent(activity, PickAtUserActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_at_user;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when no "type" extra is present, which is the case for the Fragment entry
        // method.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            tvTitleCancel.setText("取消");
            tvTitleCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTitle.setText("选择用户");
        } else {
            tvTitleCancel.setText("");
            tvTitleCancel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ch_icon_world_back, 0, 0, 0);
            tvTitle.setText("选择好友");
        }
        sidebar.setOnTouchingLetterChangedListener(this);

    }

    @Override
    protected void initData() {
        memberDatas = (List<MemberData>) getIntent().getSerializableExtra("members");
        setLetters(memberDatas);
        adapter = new PickContactAdapter(memberDatas, 1);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void onClick() {
        // Depends on adapter, which initData creates. In type 1 a tapped member is returned as
        // "memberData" with RESULT_OK and the screen closes. In any other type the member's
        // homepage opens and this screen stays.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            MemberData memberData = (MemberData) adapter.getItem(position);
            if (memberData == null) {
                return;
            }
            if (type == 1) {
                Intent intent = new Intent();
                intent.putExtra("memberData", (Serializable) memberData);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                UserHomepageActivity.enterUserHomepageActivity(this, memberData.getUserId());
            }
        });
    }

    @Override
    public void onTouchingLetterChanged(String s) {

        // Looks up the first adapter position for the touched letter's first character. A result
        // of -1 means no member has that letter, so nothing scrolls. An offset of 0 puts the found
        // row at the top of the list.
        int position = adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Sets each member's sort letter in place and then sorts the list by MemberData's natural
     * order. Null or empty input is left untouched. In type 1 the current user is removed first,
     * so they are not listed.
     */
    public void setLetters(List<MemberData> mList) {
        if (mList == null || mList.size() < 1) {
            return;
        }
        if (type == 1) {
            removeMy(mList);
        }

        for (int i = 0; i < mList.size(); i++) {
            //汉字转换成拼音
            String pinyin = CharacterParser.getInstance().getSelling(mList.get(i).getNickname());
            // An empty pinyin gives "#". For example, "zhang" becomes "Z".
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // A nickname whose pinyin starts with a digit, say "9abc", gives "9", which fails
                // the [A-Z] test and is filed under "#" by the else branch.
                mList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                mList.get(i).setSortLetters("#");
            }
        }
        Collections.sort(mList);
    }

    @OnClick({R.id.tv_title_cancel, R.id.tv_title_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                finish();
                break;
            case R.id.tv_title_finish:
                // A null or empty string from getCheckedUserNames keeps the screen open with a
                // prompt. Otherwise the names go back as "usernames" with RESULT_OK.
                String usernames = adapter.getCheckedUserNames();
                if (TextUtils.isEmpty(usernames)) {
                    showToast("请选择成员");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("usernames", usernames);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Drops every entry whose userId equals the logged-in user's id, so it needs MyApplication to
     * hold user data.
     */
    public void removeMy(List<MemberData> memberData) {
        Iterator<MemberData> iterator = memberData.iterator();
        while (iterator.hasNext()) {
            MemberData memberData1 = iterator.next();
            if (MyApplication.getInstance().getUserData().getUserId().equals(memberData1.getUserId())) {
                iterator.remove();
            }
        }
    }
}
