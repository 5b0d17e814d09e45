/*
 * Lets the club owner tick several club members and removes them in one server request. initData
 * reads the ClubData passed by enterGroupRemoveMembersActivity, drops the owner, sorts the rest
 * with GroupPickContactsActivity.setLetters and shows them in a PickContactAdapter, where a tap
 * passes the row to setCheckedByPosition. The finish button collects the checked ids from the
 * adapter and, if there are any, calls removeMembers, which sends them with the signed-in user's
 * id and token and finishes with RESULT_OK only when the server answers code 1.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.view.club.adapter.PickContactAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The club owner ticks members and removes them from the club; the caller (request 4) then
 * reloads the club.
 */
public class GroupRemoveMembersActivity extends BaseActivity {

    /**
     * Request code the caller sees in onActivityResult for this screen.
     */
    private static final int REQUEST_REMOVE_MEMBERS = 4;

    private RecyclerView recycleView;
    private TextView tvTitle;
    private TextView tvTitleCancel;
    private TextView tvTitleFinish;

    /**
     * Read once in initData and used again in removeMembers for the club id.
     */
    private ClubData clubData;
    /**
     * Kept as a field because the finish button's handler reads the checked ids from it.
     */
    private PickContactAdapter adapter;

    public static void enterGroupRemoveMembersActivity(Activity activity, ClubData clubData) {
        Intent intent = new Intent(activity, GroupRemoveMembersActivity.class);
        intent.putExtra("clubData", clubData);
        activity.startActivityForResult(intent, REQUEST_REMOVE_MEMBERS);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_at_user;
    }

    @Override
    protected void initView() {
        recycleView = findViewById(R.id.recycleView);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleCancel = findViewById(R.id.tv_title_cancel);
        tvTitleFinish = findViewById(R.id.tv_title_finish);
        tvTitle.setText("移除成员");
        tvTitleCancel.setText("取消");
        tvTitleFinish.setText("移除");
    }

    @Override
    protected void initData() {
        // Precondition: the screen must be started through enterGroupRemoveMembersActivity;
        // without the extra this is null and the loop below throws.
        clubData = (ClubData) getIntent().getSerializableExtra("clubData");
        // The owner (type 1) cannot be removed.
        List<MemberData> members = new ArrayList<>();
        for (MemberData memberData : clubData.getMemberList()) {
            if (memberData.getType() != 1) {
                members.add(memberData);
            }
        }
        // Sorts members in place before the adapter is built, so adapter positions follow the
        // sorted order.
        GroupPickContactsActivity.setLetters(members);
        adapter = new PickContactAdapter(members);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        recycleView.setAdapter(adapter);
        // A tap only changes the adapter's checked state; nothing is sent until the finish button
        // is pressed.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> adapter.setCheckedByPosition(position));
    }

    @Override
    protected void onClick() {
        tvTitleCancel.setOnClickListener(v -> finish());
        tvTitleFinish.setOnClickListener(v -> {
            String userIds = adapter.getCheckedUserIds();
            // Nothing checked gives an empty string, so a toast asks for a choice and no request
            // is made.
            if (TextUtils.isEmpty(userIds)) {
                showToast("请选择成员");
                return;
            }
            removeMembers(userIds);
        });
    }

    /**
     * No presenter offers this request, so it is made here, as VideoCallActivity does for its own.
     */
    private void removeMembers(String userIds) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Each of the two handlers below dismisses this progress before anything else.
        showProgress("");
        // The call runs on an IO thread and its result is handled on the main thread, where the
        // toasts, setResult and finish must run.
        RetrofitFactory.getRetrofit().create(RetrofitService.class)
                .removeClubMembers(userInfo.getUserId(), userInfo.getToken(), clubData.getClubId(), userIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dismissProgress();
                    // Any code other than 1 shows the server's message and keeps the screen open
                    // with its ticks, so the owner can try again.
                    if (data.getCode() != 1) {
                        showToast(data.getMsg());
                        return;
                    }
                    // No data goes back; the caller only gets RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }, e -> {
                    // A network or parsing failure lands here; the screen stays open and nothing
                    // is returned.
                    dismissProgress();
                    showToast("网络错误，请检查网络～");
                });
    }
}
