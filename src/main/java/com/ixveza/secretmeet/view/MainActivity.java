package com.ixveza.secretmeet.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.event.ClubMessageRefreshEvent;
import com.ixveza.secretmeet.event.FreeSummonCountEvent;
import com.ixveza.secretmeet.event.MessageRefreshEvent;
import com.ixveza.secretmeet.event.NewOrderEvent;
import com.ixveza.secretmeet.event.SummonFreeCountEvent;
import com.ixveza.secretmeet.event.UnreadCountEvent;
import com.ixveza.secretmeet.presenter.MainContract;
import com.ixveza.secretmeet.presenter.MainPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.club.fragment.ClubFragment;
import com.ixveza.secretmeet.view.community.fragment.DynamicFragment;
import com.ixveza.secretmeet.view.home.dialog.CheckInDialogFragment;
import com.ixveza.secretmeet.view.home.fragment.GirlHomeFragment;
import com.ixveza.secretmeet.view.home.fragment.IndexFragment;
import com.ixveza.secretmeet.view.microphone.fragment.ChatSummonFragment;
import com.ixveza.secretmeet.view.microphone.fragment.MicrophoneFragment;
import com.ixveza.secretmeet.view.my.fragment.MyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: five tabs over one container, each tab a fragment added once and then shown or
 * hidden. Women get the girl home and the order list, men the home and the chat summon list.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, EMMessageListener {

    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tab_index)
    RadioButton tabIndex;
    @BindView(R.id.tab_list)
    RadioButton tabList;
    @BindView(R.id.tab_dynamic)
    RadioButton tabDynamic;
    @BindView(R.id.tab_message)
    RadioButton tabMessage;
    @BindView(R.id.tab_my)
    RadioButton tabMy;
    @BindView(R.id.main_radioGroup)
    RadioGroup mainRadioGroup;
    @BindView(R.id.dynamic_unread_msg_number)
    TextView dynamicUnreadMsgNumber;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.unread_order)
    TextView unreadOrder;

    private final Fragment[] fragments = new Fragment[5];
    private int currentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter getPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        boolean girl = MyApplication.getInstance().getUserData().getSex() == 2;
        fragments[0] = girl ? new GirlHomeFragment() : new IndexFragment();
        fragments[1] = girl ? new MicrophoneFragment() : new ChatSummonFragment();
        fragments[2] = new DynamicFragment();
        fragments[3] = ClubFragment.newInstance();
        fragments[4] = new MyFragment();
        // Fragments the system restored are reused, so a tab is never added twice.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        dynamicUnreadMsgNumber.setVisibility(View.GONE);
        unreadOrder.setVisibility(View.GONE);
        showTab(0);
        refreshUnreadCount();
        EMClient.getInstance().chatManager().addMessageListener(this);
        mPresenter.getMixList();
    }

    @Override
    protected void onClick() {
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_index:
                        showTab(0);
                        break;
                    case R.id.tab_list:
                        showTab(1);
                        break;
                    case R.id.tab_dynamic:
                        showTab(2);
                        break;
                    case R.id.tab_message:
                        showTab(3);
                        break;
                    case R.id.tab_my:
                        showTab(4);
                        break;
                }
            }
        });
    }

    private void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        // The index is set first: the fragments check it when they resume.
        currentIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != fragments[index] && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.frame, fragments[index], String.valueOf(index));
        }
        transaction.commitAllowingStateLoss();
        new RadioButton[]{tabIndex, tabList, tabDynamic, tabMessage, tabMy}[index].setChecked(true);
        if (index == 1) {
            unreadOrder.setVisibility(View.GONE);
            SPUtil.saveInt("OrderUnreadCount", 0);
        } else if (index == 4 && fragments[4] instanceof MyFragment) {
            ((MyFragment) fragments[4]).refreshAsset();
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void showCheckDialog() {
        CheckInDialogFragment fragment = new CheckInDialogFragment();
        fragment.show(getSupportFragmentManager(), "CheckInDialogFragment");
    }

    /**
     * The message badge counts the unread messages of every conversation.
     */
    private void refreshUnreadCount() {
        int count = 0;
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        unreadMsgNumber.setText(count > 99 ? "99+" : String.valueOf(count));
        unreadMsgNumber.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // New summon orders are counted under "OrderUnreadCount" until the list tab is shown.
        if (SPUtil.getInt("OrderUnreadCount") > 0 && currentIndex != 1) {
            unreadOrder.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadCountEvent event) {
        refreshUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRefreshEvent event) {
        refreshUnreadCount();
        ((ClubFragment) fragments[3]).refreshClubMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClubMessageRefreshEvent event) {
        refreshUnreadCount();
    }

    /**
     * A new summon order: the list tab gets its badge unless it is showing, and the order lists
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewOrderEvent event) {
        if (currentIndex != 1) {
            unreadOrder.setVisibility(View.VISIBLE);
        }
        if (fragments[0] instanceof GirlHomeFragment) {
            ((GirlHomeFragment) fragments[0]).refreshOrderList();
        }
        if (fragments[1] instanceof MicrophoneFragment) {
            ((MicrophoneFragment) fragments[1]).refreshOrderList();
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        runOnUiThread(this::refreshUnreadCount);
    }

    @Override
    public void onLoadUserInfoBack(boolean scan, UserData data) {
        // The profile answer carries no token, so the stored one is kept.
        data.getUserInfo().setToken(MyApplication.getInstance().getUserData().getToken());
        MyApplication.getInstance().setUserData(data);
        // The free chat orders left today, as the backend counts them after an order.
        EventBus.getDefault().post(new FreeSummonCountEvent());
        EventBus.getDefault().post(new SummonFreeCountEvent());
    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(this, "登录信息已过期，请重新登录");
    }

    @Override
    public void onLoadUserFail() {
    }

    @Override
    public void onMixSuccess() {
    }

    @Override
    public void onUploadChannelPay() {
    }

    @Override
    public void onVersionSuccess(boolean force) {
    }

    @Override
    public void onVersionFail() {
    }

    @Override
    public void addSuccess() {
    }

    @Override
    public void addFail(String msg) {
    }

    @Override
    public void onRelationCount(int count) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadCount();
        mPresenter.loadUserInfo(false);
        // A task claimed or diamonds earned or spent on another screen show on return.
        if (fragments[0] instanceof GirlHomeFragment && fragments[0].isAdded()) {
            ((GirlHomeFragment) fragments[0]).refreshTaskList();
        }
        if (fragments[4] instanceof MyFragment) {
            ((MyFragment) fragments[4]).refreshAsset();
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
