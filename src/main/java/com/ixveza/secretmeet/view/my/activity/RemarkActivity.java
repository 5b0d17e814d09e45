/*
 * Lets the user edit the remark name shown for another user. initData reads the UserData extra,
 * fills the edit box and nickname label, and adds a save button to the title bar that sends the
 * user id and text to the presenter. When the save succeeds, onUserRemarkSuccess stores an updated
 * contact and returns RESULT_OK to the caller. A cleared remark is passed as the literal string
 * "null", both when sending and when reading it back.
 */
package com.ixveza.secretmeet.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.dynamic.DynamicData;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.dynamic.DynamicListContract;
import com.ixveza.secretmeet.presenter.dynamic.DynamicListPresenter;
import com.ixveza.secretmeet.utils.TitleBar;

import java.util.List;

public class RemarkActivity extends BaseMvpActivity<DynamicListPresenter> implements DynamicListContract.View {

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    /**
     * Set from the intent in initData and used there and in onUserRemarkSuccess without a null
     * check, so the "userData" extra and its user info must be present.
     */
    UserData targetUserData;
    @Override
    protected void initData() {
        targetUserData = (UserData) getIntent().getSerializableExtra("userData");

        // The title reads "Remark name" and the right button reads "Save".
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("备注名");
        titleBar.getRight().setText("保存");
        titleBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = etRemark.getText().toString();
                // Blank or whitespace-only input, e.g. "  ", is sent as "null", the value this
                // screen treats as no remark.
                if (remark.trim().length() == 0) {
                    remark = "null";
                }
                mPresenter.userRemark(targetUserData.getUserInfo().getUserId(), remark);
            }
        });
        // The reverse of the save rule: a stored "null" shows as an empty box instead of the word
        // itself.
        etRemark.setText("null".equals(targetUserData.getUserInfo().getRemark())? "" : targetUserData.getUserInfo().getRemark());
        tvNickname.setText(String.format("昵称：%s", targetUserData.getUserInfo().getNickname()));
    }

    /**
     * Starts this screen for a result with request code 121; only a successful save sets
     * RESULT_OK.
     */
    public static void enterRemarkActivity(Fragment fragment, UserData userData) {
        Intent intent = new Intent(fragment.getActivity(), RemarkActivity.class);
        intent.putExtra("userData", userData);
        fragment.startActivityForResult(intent, 121);
    }


    @Override
    protected DynamicListPresenter getPresenter() {
        return new DynamicListPresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remark;
    }

    @Override
    public void onUserRemarkSuccess(String remark) {

        // When the remark is "null", the contact's name falls back to the nickname; otherwise the
        // remark becomes the name.
        String nickname = "null".equals(remark) ? targetUserData.getUserInfo().getNickname() : remark;
        MemberData memberData = new MemberData(targetUserData.getUserInfo().getUserId(), nickname, targetUserData.getUserInfo().getAvatar(),
                targetUserData.getUserInfo().getSex(), targetUserData.getUserInfo().getCharmValue(),targetUserData.getUserInfo().getVip());
        memberData.setMoreParams(memberData, targetUserData.getUserInfo());
        // The contact is saved before the result is set and the screen closes.
        DemoHelper.getInstance().saveContact(memberData);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * This and the callbacks below exist only to satisfy DynamicListContract.View; this screen
     * calls only userRemark, so they are left empty.
     */
    @Override
    public void onDynamicListBack(List<DynamicData> result, boolean refresh) {

    }

    @Override
    public void onDynamicListFailed() {

    }

    @Override
    public void onPraiseSuccess() {

    }

    @Override
    public void onAttentionSuccess() {

    }

    @Override
    public void onBlackSuccess() {

    }

    @Override
    public void onDeleteDynamicSuccess(String dynamicId, int position) {

    }

    @Override
    public void onTokenExpired() {

    }

    @Override
    public void userDetailSuccess(UserData userData) {

    }

    @Override
    public void onDeleteFriendSuccess() {

    }

    @Override
    public void onLoadUserInfoBack(UserData data, boolean focusOnHost) {

    }

    @Override
    public void onLoadUserInfoFailed() {

    }

    @Override
    public void onRewardSuccess() {

    }

    @Override
    public void onAccostGiftSuccess(GiftTemplateData data) {

    }

    @Override
    public void onVoiceOverSuccess() {

    }

    @Override
    public void onUpdateHomeCoverSuccess(String avatar) {

    }

    @Override
    public void setUserBasicInfo(UserInfo responseData) {

    }
}
