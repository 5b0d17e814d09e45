/*
 * Lets the club owner set one member as secretary with a single tap. initData reads ClubData from
 * the intent, lists every member except type 1 through SelectAdminAdapter, and a tap on a row
 * calls setAdmin with that member at once, with no confirmation. setAdmin sends the club id and
 * the member's user id with the signed-in user's id and token, and only when the server answers
 * code 1 does it return the member's id and nickname with RESULT_OK and close.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.ixveza.secretmeet.view.club.adapter.SelectAdminAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The club owner picks the secretary among the members (the owner, type 1, is not listed). The
 * choice goes back (request 0) as "targetUserId" and "targetUserName".
 */
public class SelectAdminActivity extends BaseActivity {

    /**
     * Request code 0 still delivers a result, since startActivityForResult leaves out the result
     * only for negative codes.
     */
    private static final int REQUEST_SELECT_ADMIN = 0;

    private RecyclerView recycleView;
    private TextView tvTitle;
    private TextView tvTitleCancel;
    private TextView tvTitleFinish;

    /**
     * Kept for setAdmin, which needs the club id after initData.
     */
    private ClubData clubData;

    public static void enterSelectAdminActivity(Activity activity, ClubData clubData) {
        Intent intent = new Intent(activity, SelectAdminActivity.class);
        intent.putExtra("clubData", clubData);
        activity.startActivityForResult(intent, REQUEST_SELECT_ADMIN);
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
        tvTitle.setText("设置秘书");
        tvTitleCancel.setText("取消");
        // The confirm button of the shared layout is hidden because a tap on a row already commits
        // the choice.
        tvTitleFinish.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Precondition: start this screen through enterSelectAdminActivity; a missing extra leaves
        // clubData null and the loop throws.
        clubData = (ClubData) getIntent().getSerializableExtra("clubData");
        List<MemberData> members = new ArrayList<>();
        for (MemberData memberData : clubData.getMemberList()) {
            if (memberData.getType() != 1) {
                members.add(memberData);
            }
        }
        // Adapter positions follow members as filtered here, unsorted, which the click handler
        // below relies on when it reads members.get(position).
        SelectAdminAdapter adapter = new SelectAdminAdapter(members, 0);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> setAdmin(members.get(position)));
    }

    @Override
    protected void onClick() {
        tvTitleCancel.setOnClickListener(v -> finish());
    }

    /**
     * No presenter offers this request, so it is made here, as VideoCallActivity does for its own.
     */
    private void setAdmin(MemberData memberData) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Each of the two handlers below dismisses this progress before anything else.
        showProgress("");
        // The request runs on an IO thread and is handled on the main thread, where the toasts,
        // setResult and finish must run.
        RetrofitFactory.getRetrofit().create(RetrofitService.class)
                .updateClubAdmin(userInfo.getUserId(), userInfo.getToken(), clubData.getClubId(), memberData.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    dismissProgress();
                    // On a code other than 1 the server's message is shown and the list stays open
                    // for another pick.
                    if (data.getCode() != 1) {
                        showToast(data.getMsg());
                        return;
                    }
                    // The extras come from the member captured from the tapped row, not from the
                    // server reply.
                    Intent intent = new Intent();
                    intent.putExtra("targetUserId", memberData.getUserId());
                    intent.putExtra("targetUserName", memberData.getNickname());
                    setResult(RESULT_OK, intent);
                    finish();
                }, e -> {
                    // On a network or parsing error the screen stays open and nothing is returned.
                    dismissProgress();
                    showToast("网络错误，请检查网络～");
                });
    }
}
