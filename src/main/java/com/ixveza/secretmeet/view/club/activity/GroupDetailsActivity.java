/*
 * Shows and edits the settings of one club whose chat group is found through EMClient, then
 * reflects the current user's role in which rows and buttons are visible. initData reads the club
 * id and chat group id from the Intent and asks the presenter for the club details; setClubData
 * stores them in clubDetail and refreshView rebuilds the screen. Presenter callbacks such as
 * setSuccess, changeClubNameSuccess, exitClubSuccess and cancelSuccess patch clubDetail and the
 * views after server actions. Dialog callbacks, activity results, EventBus events and chat command
 * messages feed back into the same clubDetail and member list, so most handlers expect clubDetail
 * to be loaded first.
 */
package com.ixveza.secretmeet.view.club.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseExpandGridView;
import com.hyphenate.exceptions.HyphenateException;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.easemob.utils.MessageUtil;
import com.ixveza.secretmeet.entiy.club.ClubData;
import com.ixveza.secretmeet.entiy.club.MemberData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.CancelAdminEvent;
import com.ixveza.secretmeet.event.ClubListEvent;
import com.ixveza.secretmeet.event.WhiteMemberListEvent;
import com.ixveza.secretmeet.presenter.club.ClubDetailContract;
import com.ixveza.secretmeet.presenter.club.ClubDetailPresenter;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.club.adapter.ClubMemberAdapter;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.club.dialog.EditClubNameDialogFragment;
import com.ixveza.secretmeet.view.my.activity.UserHomepageActivity;
import com.ixveza.secretmeet.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupDetailsActivity extends BaseMvpActivity<ClubDetailPresenter>
        implements ClubDetailContract.View, ClubCommonDialogFragment.ViewClick,
        EditClubNameDialogFragment.EditNameClick, EMMessageListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_club_redpacket_diamond)
    TextView tvClubRedpacketDiamond;
    @BindView(R.id.member_grid_view)
    EaseExpandGridView memberGridView;
    @BindView(R.id.iv_more_members)
    ImageView iv_more_members;
    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.tv_club_admin)
    TextView tvClubAdmin;
    @BindView(R.id.tv_club_desc)
    TextView tvClubDesc;
    @BindView(R.id.tv_club_redpacket_time)
    TextView tvClubRedpacketTime;
    @BindView(R.id.sw_club_hide_member)
    SwitchButton swClubHideMember;
    @BindView(R.id.sw_club_need_photo)
    SwitchButton swClubNeedPhoto;
    @BindView(R.id.sw_club_open_day)
    SwitchButton swClubOpenDay;
    @BindView(R.id.tv_unread_msg_number)
    TextView tvUnreadMsgNumber;
    @BindView(R.id.sw_club_message)
    SwitchButton swClubMessage;
    @BindView(R.id.tv_exit_club)
    TextView tvExitClub;
    @BindView(R.id.layout_club_admin)
    FrameLayout layoutClubAdmin;
    @BindView(R.id.layout_club_open_day)
    FrameLayout layoutClubOpenDay;
    @BindView(R.id.layout_daliy_redpacket)
    FrameLayout layoutDaliyRedpacket;
    @BindView(R.id.layout_club_member_hidden)
    FrameLayout layoutClubMemberHidden;
    @BindView(R.id.layout_club_need_photo)
    FrameLayout layoutClubNeedPhoto;
    @BindView(R.id.layout_club_message)
    FrameLayout layoutClubMessage;
    @BindView(R.id.tv_club_task)
    TextView tvClubTask;
    @BindView(R.id.layout_club_task)
    FrameLayout layoutClubTask;
    @BindView(R.id.layout_user_name)
    FrameLayout layoutUserName;
    @BindView(R.id.layout_club_desc)
    FrameLayout layoutClubDesc;
    @BindView(R.id.tv_admin_clear_message)
    TextView tvAdminClearMessage;
    @BindView(R.id.tv_owner_clear_message)
    TextView tvOwnerClearMessage;
    @BindView(R.id.layout_admin_button)
    LinearLayout layoutAdminButton;
    @BindView(R.id.tv_cancel_admin)
    TextView tvCancelAdmin;
    @BindView(R.id.im_add_member)
    ImageView imAddMember;
    @BindView(R.id.im_delete_member)
    ImageView imDeleteMember;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    /**
     * Loaded club details. It stays null until setClubData runs, and onViewClicked ignores every
     * click while it is null.
     */
    private ClubData clubDetail;
    /**
     * Server-side club id from the Intent, defaulting to 0 when the extra is absent; it is sent
     * with every presenter request.
     */
    private int clubId;

    private EMGroup group;
    /**
     * Chat group id from the Intent. It is used for the local group lookup and for the no-push
     * list check and update.
     */
    private String easemobId;

    /**
     * Remembers which confirm dialog is open so onDialogButtonClick knows what to do: 1 clears
     * chat history, 2 leaves the club. Both dialogs share one fragment class and tag.
     */
    private int clubCommonDialogButtonType;

    /**
     * Kept so changeClubNameSuccess can dismiss the dialog once the server accepts the edit.
     */
    private EditClubNameDialogFragment editClubNameDialogFragment;
    private EMGroup easeGroup;

    private ClubMemberAdapter memberAdapter;

    /**
     * Full member list taken from clubDetail, so it is the same list object. showMemberDatas holds
     * at most its first five entries for the grid preview.
     */
    private List<MemberData> memberDatas = new ArrayList<>();
    private List<MemberData> showMemberDatas = new ArrayList<>();

    /**
     * Text from the last non-empty edit. changeClubNameSuccess applies it to either the name or
     * the description, depending on the type it is given.
     */
    private String newName;

    /**
     * Closes the progress indicator and sets the mute switch from the message code: what == 1
     * means checked, and any other code means unchecked.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            dismissProgress();
            if (msg.what == 1) {
                swClubMessage.setChecked(true);
            } else {
                swClubMessage.setChecked(false);
            }


        }
    };


    @Override
    protected ClubDetailPresenter getPresenter() {
        return new ClubDetailPresenter();
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar = new TitleBar(this);
        // Display title in the app's language; the bar colour is a fixed dark ARGB value.
        titleBar.setTitle("俱乐部详情");
        titleBar.setTitleBarBackground(Color.parseColor("#1B1D21"));
        // Registration happens here and is undone in onDestroy, which checks isRegistered first so
        // a second unregister cannot fail.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        clubId = getIntent().getIntExtra("clubId", 0);
        easemobId = getIntent().getStringExtra("easemobId");
        // Looks the group up in the local chat store only. If it is not found there, the screen
        // closes at once and no club request is made.
        group = EMClient.getInstance().groupManager().getGroup(easemobId);    //环信群
        if (group == null) {
            finish();
        } else {
            // The loaded details come back through setClubData, which triggers refreshView.
            mPresenter.getClubDetail(clubId);
        }
    }

    @OnClick({R.id.layout_club_admin,
            R.id.tv_admin_clear_message, R.id.tv_exit_club, R.id.iv_more_members,
            R.id.layout_user_name, R.id.layout_club_desc, R.id.tv_owner_clear_message,
            R.id.im_add_member, R.id.im_delete_member})
    public void onViewClicked(View view) {

        // Clicks that arrive before the details load would hit a null clubDetail, so they are
        // dropped.
        if (clubDetail == null) return;

        switch (view.getId()) {
            case R.id.layout_club_admin:
                // Type 1 opens admin selection, and its result returns through onActivityResult.
                // Type 2 asks the server to drop the current user's own admin status, which ends
                // in cancelSuccess. Other types do nothing here.
                if (clubDetail.getClubUser().getType() == 1){
                    SelectAdminActivity.enterSelectAdminActivity(this, clubDetail);
                }else if (clubDetail.getClubUser().getType() == 2){
                    UserInfo userInfo = MyApplication.getInstance().getUserData();
                    mPresenter.cancelClubAdmin(userInfo.getUserId(), userInfo.getToken(), clubDetail.getClubId());
                }
                break;
            case R.id.tv_admin_clear_message:
            case R.id.tv_owner_clear_message:
                // Set before the dialog is shown so the shared confirm callback routes to
                // clearGroupHistory.
                clubCommonDialogButtonType = 1;
                ClubCommonDialogFragment.newInstance("确认清空聊天记录？", "确定", R.drawable.ch_bg_dialog_single_confirm)
                        .show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                break;
            case R.id.tv_exit_club:
                clubCommonDialogButtonType = 2;
                ClubCommonDialogFragment.newInstance("是否退出此俱乐部？", "确定", R.drawable.ch_bg_dialog_single_confirm)
                        .show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                break;
            case R.id.im_add_member:
                GroupPickContactsActivity.enterGroupPickContactsActivity(this);
                break;
            case R.id.im_delete_member:
                GroupRemoveMembersActivity.enterGroupRemoveMembersActivity(this, clubDetail);
                break;
            case R.id.iv_more_members:
                PickAtUserActivity.enterPickAtUserActivity(this, clubDetail);
                break;

            case R.id.layout_user_name:
                // Edit mode 0 edits the name and mode 1 edits the introduction. onEditNameClick
                // receives the same mode back.
                editClubNameDialogFragment = EditClubNameDialogFragment.newInstance(0, clubDetail.getName());
                editClubNameDialogFragment.show(getSupportFragmentManager(), "EditClubNameDialogFragment");
                break;
            case R.id.layout_club_desc:
                editClubNameDialogFragment = EditClubNameDialogFragment.newInstance(1, clubDetail.getIntroduce());
                editClubNameDialogFragment.show(getSupportFragmentManager(), "EditClubNameDialogFragment");
                break;


        }
    }

    @Override
    public void setClubData(ClubData clubData) {
        // The scroll view is made visible only once data exists, so the settings are never shown
        // empty.
        scrollView.setVisibility(View.VISIBLE);
        this.clubDetail = clubData;
        refreshView();
    }

    @Override
    public void changeClubNameSuccess(int type) {
        // newName is only stored when non-empty, but it starts out null. This check therefore also
        // skips the update if a success arrives without a stored edit.
        if (!TextUtils.isEmpty(newName)) {
            if (type == 0) {
                clubDetail.setName(newName);
                setTextViewData(false, tvClubName, newName);
            } else {
                clubDetail.setIntroduce(newName);
                setTextViewData(false, tvClubDesc, newName);
            }
        }
        if (editClubNameDialogFragment != null) {
            editClubNameDialogFragment.dismiss();
        }
    }

    @Override
    public void setSuccess(int type, int value) {
        // Type 1 is the real-photo requirement and any other type is member hiding. A value of 1
        // means on and turns the matching switch on.
        if (type == 1){
            clubDetail.setIsRealphoto(value);
            swClubNeedPhoto.setChecked(value == 1);
        }else {
            clubDetail.setIsHide(value);
            swClubHideMember.setChecked(value == 1);
        }

        showToast("设置成功");
    }

    @Override
    public void exitClubSuccess() {
        EventBus.getDefault().post(new ClubListEvent());
        finish();
    }

    @Override
    public void cancelSuccess() {
        // The notice goes into the group chat first; then other screens get a CancelAdminEvent and
        // this one closes.
        MessageUtil.sendNoticeMessage(MyApplication.getInstance().getUserData().getNickname(), "取消了秘书", clubDetail.getEasemobGroupId(), "cancel_secret");
        EventBus.getDefault().post(new CancelAdminEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat listener is only attached while the screen is in the foreground.
        // onCmdMessageReceived can therefore close it only during that time.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /**
     * 刷新数据
     */
    public void refreshView() {
        // Holds the same list that clubDetail owns. Role changes made later by setMemberChecked
        // are therefore seen through clubDetail too.
        memberDatas = clubDetail.getMemberList();

        showMemberDatas.clear();
        // Copies at most the first five members into the preview. For example, 8 members show
        // indices 0 to 4.
        for (int i = 0; i < memberDatas.size(); i++) {
            if (i < 5) {
                showMemberDatas.add(memberDatas.get(i));
            }
        }

        memberAdapter = new ClubMemberAdapter(this, showMemberDatas);
        memberGridView.setAdapter(memberAdapter);
        memberGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Because the preview is a prefix of memberDatas, grid position i is the same
                // member at index i in the full list.
                UserHomepageActivity.enterUserHomepageActivity(GroupDetailsActivity.this, memberDatas.get(i).getUserId());
            }
        });



        // The switch cannot be toggled directly; it only mirrors state, and the layout click below
        // changes it. Checked means the group is in the SDK's no-push list.
        swClubMessage.setEnabled(false);
        List<String> groupIds = EMClient.getInstance().pushManager().getNoPushGroups();
        if (groupIds != null){
            if (groupIds.contains(easemobId)){
                swClubMessage.setChecked(true);
            }else {
                swClubMessage.setChecked(false);
            }
        }else {
            swClubMessage.setChecked(false);
        }


        // A tap flips the push setting for this one group. When the switch is checked, push is
        // turned back on and the switch cleared; otherwise push is turned off and the switch set.
        // The preference key is the club's chat group id.
        layoutClubMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> groupList = new ArrayList<>();
                groupList.add(easemobId);
                showProgress("");

                if (swClubMessage.isChecked()){
                    // The SDK push update runs on a worker thread. Every UI change, including the
                    // progress dismiss on failure, is posted back with runOnUiThread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The saved boolean is written before the SDK call, so it is
                                // stored even if that call throws.
                                SPUtil.saveboolean(clubDetail.getEasemobGroupId(), false);
                                EMClient.getInstance().pushManager().updatePushServiceForGroup(groupList, false);
                                runOnUiThread(  new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        swClubMessage.setChecked(false);
                                    }
                                });
                            } catch(Exception e){
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dismissProgress();
                                        showToast("操作失败，请重试");
                                    }
                                });
                            }
                        }
                    }).start();
                }else{
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                SPUtil.saveboolean(clubDetail.getEasemobGroupId(), true);
                                EMClient.getInstance().pushManager().updatePushServiceForGroup(groupList, true);
                                runOnUiThread(  new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        swClubMessage.setChecked(true);
                                    }
                                });
                            } catch(Exception e){
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgress();
                                        showToast("操作失败，请重试");
                                    }
                                });
                            }
                        }
                    }).start();
                }
            }
        });

        tvClubName.setText(clubDetail.getName());

        // Integer division by 12 drops remainders. For example, a daily total of 100 shows 8 per
        // person.
        tvClubRedpacketDiamond.setText(String.format("X %s/人", String.valueOf(clubDetail.getDayDiamond() / 12)));

        // Pads one-digit hours with a leading zero. For example, 7 displays as 07:00 and 15 as
        // 15:00.
        tvClubRedpacketTime.setText(String.format("每日%s:00",
                String.valueOf(clubDetail.getDiamondSendHour() < 10 ? "0" + clubDetail.getDiamondSendHour() : clubDetail.getDiamondSendHour())));


        // These switches also only mirror state. Changes go through the row click listeners set
        // below, and they update only after the server confirms in setSuccess.
        swClubHideMember.setEnabled(false);
        swClubHideMember.setChecked(clubDetail.getIsHide() == 1);
        swClubNeedPhoto.setEnabled(false);
        swClubNeedPhoto.setChecked(clubDetail.getIsRealphoto() == 1);

        //判断身份
        if (clubDetail.getClubUser().getType() == 3 || clubDetail.getClubUser().getType() == 4) {
            layoutClubAdmin.setVisibility(View.GONE);
            layoutClubOpenDay.setVisibility(View.GONE);
            layoutUserName.setVisibility(View.GONE);
            layoutClubDesc.setVisibility(View.GONE);
            layoutClubMessage.setVisibility(View.VISIBLE);
            tvOwnerClearMessage.setVisibility(View.GONE);
            layoutAdminButton.setVisibility(View.VISIBLE);
            imDeleteMember.setVisibility(View.GONE);
            return;
        } else if (clubDetail.getClubUser().getType() == 1) {
            layoutClubAdmin.setVisibility(View.VISIBLE);
            tvClubAdmin.setVisibility(View.VISIBLE);
            tvCancelAdmin.setVisibility(View.GONE);
            layoutClubOpenDay.setVisibility(View.VISIBLE);
            layoutUserName.setVisibility(View.VISIBLE);
            layoutClubDesc.setVisibility(View.VISIBLE);
            layoutClubMessage.setVisibility(View.VISIBLE);
            tvOwnerClearMessage.setVisibility(View.VISIBLE);
            layoutAdminButton.setVisibility(View.GONE);
            imDeleteMember.setVisibility(View.VISIBLE);
        } else if (clubDetail.getClubUser().getType() == 2) {
            layoutClubAdmin.setVisibility(View.VISIBLE);
            tvClubAdmin.setVisibility(View.GONE);
            tvCancelAdmin.setVisibility(View.VISIBLE);
            layoutClubOpenDay.setVisibility(View.GONE);
            layoutUserName.setVisibility(View.VISIBLE);
            layoutClubDesc.setVisibility(View.VISIBLE);
            layoutClubMessage.setVisibility(View.VISIBLE);
            tvOwnerClearMessage.setVisibility(View.GONE);
            layoutAdminButton.setVisibility(View.VISIBLE);
            imDeleteMember.setVisibility(View.VISIBLE);
        }

        // getAdminName loops over the member list, and this line calls it twice. A null result
        // means no member has type 2, which shows the dim placeholder.
        if (getAdminName() != null) {
            setTextViewData(false, tvClubAdmin, getAdminName());
        } else {
            setTextViewData(true, tvClubAdmin, "未设置");
        }

        // Any introduction containing the four letters null gets the placeholder, not only the
        // exact text null.
        if (clubDetail.getIntroduce().contains("null")) {
            setTextViewData(true, tvClubDesc, "未填写");
        } else {
            setTextViewData(false, tvClubDesc, clubDetail.getIntroduce());
        }

        // The hide-members row only becomes clickable above VIP level 37, and the real-photo row
        // above 34. The request sends the opposite of the current value, so 1 becomes 0 and 0
        // becomes 1.
        if (clubDetail.getVip() > 37) {
            layoutClubMemberHidden.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfo userInfo = MyApplication.getInstance().getUserData();
                    mPresenter.setClubHidden(userInfo.getUserId(), userInfo.getToken(), clubId, clubDetail.getIsHide() == 1 ? 0 : 1);
                }
            });
        }


        if (clubDetail.getVip() > 34) {
            layoutClubNeedPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserInfo userInfo = MyApplication.getInstance().getUserData();
                    mPresenter.setClubNeedPhoto(userInfo.getUserId(), userInfo.getToken(), clubId, clubDetail.getIsRealphoto() == 1 ? 0 : 1);
                }
            });
        }


        // The switch is unchecked when there is no open record or its club id is 0. Otherwise it
        // is checked only while the current epoch-millisecond time lies between readyTime and
        // endTime, both ends included.
        swClubOpenDay.setEnabled(false);
        if (clubDetail.getOpen() == null || clubDetail.getOpen().getClubId() == 0) {
            swClubOpenDay.setChecked(false);
        } else {
            long startTime = clubDetail.getOpen().getReadyTime();
            long endTime = clubDetail.getOpen().getEndTime();
            long currentTime = System.currentTimeMillis();

            if (currentTime < startTime || currentTime > endTime) {

            } else {
                swClubOpenDay.setChecked(true);
            }
        }


        layoutClubOpenDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swClubOpenDay.isChecked()) {

                } else {

                }
            }
        });


    }

    //查找管理员
    public String getAdminName() {
        // Returns the nickname of the first member with type 2, or null when there is none.
        for (int i = 0; i < clubDetail.getMemberList().size(); i++) {
            if (clubDetail.getMemberList().get(i).getType() == 2) {
                return clubDetail.getMemberList().get(i).getNickname();
            }
        }
        return null;
    }

    //加载字符
    public void setTextViewData(boolean isDefault, TextView textView, String str) {
        // Placeholder text uses a dim semi-transparent white, and real values use a brighter one.
        if (isDefault) {
            textView.setTextColor(Color.parseColor("#33FFFFFF"));
        } else {
            textView.setTextColor(Color.parseColor("#C7FFFFFF"));
        }
        textView.setText(str);
    }

    // 弹窗按钮回调

    @Override
    public void onDialogButtonClick() {
        // The type was set by whichever button opened the confirm dialog. For exit, the group
        // notice is sent before the server request.
        if (clubCommonDialogButtonType == 1) {  //清空消息
            clearGroupHistory();
        } else if (clubCommonDialogButtonType == 2) {   //退出俱乐部
            UserInfo userData = MyApplication.getInstance().getUserData();
            MessageUtil.sendNoticeMessage(userData.getNickname(), "退出了俱乐部", clubDetail.getEasemobGroupId(), "club_exit");
            mPresenter.exitClub(userData.getUserId(), userData.getToken(), clubId);
        }
    }

    @Override
    public void onEditNameClick(int type, String newName) {
        // An empty entry shows a prompt that matches the edit mode and sends no request. Because
        // newName is not updated, a stale value cannot be applied later.
        if (TextUtils.isEmpty(newName)) {
            if (type == 0) {
                showToast("请输入俱乐部名称");
            } else {
                showToast("请输入俱乐部介绍");
            }
            return;
        }

        this.newName = newName;
        UserInfo userData = MyApplication.getInstance().getUserData();
        if (type == 0) {
            mPresenter.changeClubName(userData.getUserId(), userData.getToken(), clubId, newName);
        } else {
            mPresenter.changeClubDesc(userData.getUserId(), userData.getToken(), clubId, newName);
        }
    }

    //更新成员白名单状态
    @Subscribe
    public void onEvent(WhiteMemberListEvent event) {
        int position = event.getPosition();
        int status = event.getStatus();
        // Event positions are offset by one against memberDatas, so position 0 updates the member
        // at index 1.
        memberDatas.get(position + 1).setIsWhite(status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 with RESULT_OK follows admin selection. A remove command is always sent
        // first. Data with a target then announces the new admin and relabels the members. Null
        // data passes "-1", so no member matches and everyone except type 1 becomes type 3 under
        // the placeholder label.
        if (requestCode == 0 && resultCode == RESULT_OK) {

            MessageUtil.sendRemoveSecretCmdMessage(clubDetail.getEasemobGroupId()); //取消秘书

            if (data != null) {
                MessageUtil.sendNoticeMessage(data.getStringExtra("targetUserName"), "设为了秘书", clubDetail.getEasemobGroupId(), "set_secret");
                setTextViewData(false, tvClubAdmin, setMemberChecked(data.getStringExtra("targetUserId")));

            } else {
                setTextViewData(true, tvClubAdmin, setMemberChecked("-1"));
            }

        }

        // Request code 4 with RESULT_OK reloads the full club details. refreshView then rebuilds
        // the screen from the server copy.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            mPresenter.getClubDetail(clubId);
        }
    }

    /**
     * Keeps the part before the first colon as an integer with leading zeros dropped, so "08:30"
     * gives "8". Integer.valueOf throws NumberFormatException if that part is not numeric.
     */
    public String getPackageTime(String str) {
        return String.valueOf(Integer.valueOf(str.split(":")[0]));
    }


    //选择管理员
    private String setMemberChecked(String adminId) {
        String adminName = "未设置";
        // Type 1 members are never touched. Every other member becomes type 2 if its userId equals
        // adminId and type 3 otherwise. The returned name comes from the last match, or stays at
        // the placeholder when nothing matches.
        for (int i = 0; i < memberDatas.size(); i++) {
            if (memberDatas.get(i).getType() != 1) {
                if (memberDatas.get(i).getUserId().equals(adminId)) {
                    adminName = memberDatas.get(i).getNickname();
                }

                memberDatas.get(i).setType(memberDatas.get(i).getUserId().equals(adminId) ? 2 : 3);
            }

        }

        return adminName;
    }

    //清除聊天记录
    private void clearGroupHistory() {
        // Clears only the local group conversation, if one exists. The success toast is shown even
        // when no conversation was found.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(clubDetail.getEasemobGroupId(), EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        showToast("聊天记录清空成功");
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
        for (EMMessage message : list) {
            try {
                // A command whose message_type attribute is remove_secret ends the screen with
                // RESULT_OK. A message without that attribute throws HyphenateException, which is
                // logged before the loop moves on.
                if ("remove_secret".equals(message.getStringAttribute("message_type"))) {
                    setResult(RESULT_OK);
                    finish();
                }
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }
}
