/*
 * Shows a user's gift wall in a four-column grid. Three radio buttons switch the grid between sent
 * gifts, received gifts and the full gift list, and tapping a gift opens a dialog with its image,
 * name and diamond price. initView reads the user and a type string from the arguments and sets up
 * the grid, and loadData asks the presenter for the gift map of that user's id. onGiftMapSuccess
 * stores the result, writes the counts into the button labels and wires up the buttons. setData
 * and the radio listener both read giftListBean, so they work only after the presenter has
 * answered.
 */
package com.ixveza.secretmeet.view.my.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.entiy.club.GiftCollectionDetailBean;
import com.ixveza.secretmeet.entiy.login.UserData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.GiftListBean;
import com.ixveza.secretmeet.presenter.my.GiftMapContract;
import com.ixveza.secretmeet.presenter.my.GiftMapPresenter;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.my.adapter.GiftUserAdapter;
import com.ixveza.secretmeet.widget.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserDataFragment extends BaseMvpFragment<GiftMapPresenter> implements GiftMapContract.View {

    @BindView(R.id.rb_send)
    RadioButton rbSend;
    @BindView(R.id.rb_receive)
    RadioButton rbReceive;
    @BindView(R.id.rb_gift_list)
    RadioButton rbGiftList;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.layout_gift_wall)
    LinearLayout layout_gift_wall;
    private GiftListBean giftListBean;
    private GiftUserAdapter giftUserAdapter;
    private UserData userData;
    private UserInfo userInfo;
    /**
     * Only the value "1" changes behaviour: it preselects the received tab once data arrives.
     */
    private String type;


    public static UserDataFragment newInstance(String type, UserData data) {
        Bundle args = new Bundle();
        UserDataFragment fragment = new UserDataFragment();
        args.putString("type", type);
        args.putSerializable("userData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_data;
    }

    @Override
    protected GiftMapPresenter getPresenter() {
        return new GiftMapPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        userData = (UserData) getArguments().getSerializable("userData");
        type = getArguments().getString("type");
        // Without user data the grid is not set up and userInfo stays null.
        if (userData == null) return;
        userInfo = userData.getUserInfo();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        mPresenter.giftMap(userInfo.getUserId());
        // The gift wall is made visible right after the request is sent, before any data has
        // arrived.
        layout_gift_wall.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void setData() {
        // Each label gets its count in parentheses. The third label shows lockCount over the size
        // of the full gift list, so 3 of 20 gifts gives "(3/20)".
        rbSend.setText(String.format("已送出(%s)", this.giftListBean.getTotalSendCount()));
        rbReceive.setText(String.format("已收到(%s)", this.giftListBean.getTotalReceiveCount()));
        rbGiftList.setText(String.format("图鉴(%s/%s)", this.giftListBean.getLockCount(), this.giftListBean.getGiftTempList().size()));
    }

    private void initRecyclerView() {
        giftUserAdapter = new GiftUserAdapter(new ArrayList<>());
        rvGift.setLayoutManager(new GridLayoutManager(mActivity, 4));
        // The first argument matches the four columns of the layout manager; the other two are
        // spacing values, 0 and dimen_8 converted to pixels.
        rvGift.addItemDecoration(new GridSpaceItemDecoration(4, 0, (int) mActivity.getResources().getDimension(R.dimen.dimen_8)));
        rvGift.setAdapter(giftUserAdapter);
        // Items are cast to GiftTempListBean, so every list given to the adapter must hold that
        // type.
        giftUserAdapter.setOnItemClickListener((adapter, view, position) -> giftDialog((GiftListBean.GiftTempListBean) adapter.getItem(position)));
    }

    private void intRadioButton() {
        // Starts on the sent list. setType is not called here, so the adapter keeps whatever type
        // it already had.
        giftUserAdapter.setNewData(this.giftListBean.getSendGifttempList());
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_gift_list:
                    // Each case sets the adapter type before swapping in its list: 2 for the full
                    // list, 1 for received and 0 for sent.
                    giftUserAdapter.setType(2);
                    giftUserAdapter.setNewData(this.giftListBean.getGiftTempList());
                    break;
                case R.id.rb_receive:
                    giftUserAdapter.setType(1);
                    giftUserAdapter.setNewData(this.giftListBean.getReceiveGifttempList());
                    break;
                case R.id.rb_send:
                    giftUserAdapter.setType(0);
                    giftUserAdapter.setNewData(this.giftListBean.getSendGifttempList());
                    break;
                default:
                    break;
            }
        });
        // check runs after the listener is set, so it fires the listener and the grid switches to
        // the received list with type 1.
        if ("1".equals(type)) {
            radioGroup.check(R.id.rb_receive);
        }
    }

    private void giftDialog(GiftListBean.GiftTempListBean giftTempListBean) {
        AlertDialog show = new AlertDialog.Builder(mActivity).create();
        // An empty ColorDrawable replaces the default dialog background, and the padding reset
        // below lets the content reach the window edges.
        show.getWindow().setBackgroundDrawable(new ColorDrawable());
        show.show();
        show.setCanceledOnTouchOutside(true);
        Window window = show.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The content is set after show(). The views looked up below come from dialog_user_gift,
        // so that layout must contain iv_gift, tv_name, tv_price and iv_close.
        window.setContentView(R.layout.dialog_user_gift);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        ImageView iv_gift = window.findViewById(R.id.iv_gift);
        TextView tv_name = window.findViewById(R.id.tv_name);
        TextView tv_price = window.findViewById(R.id.tv_price);
        ImageView iv_close = window.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(v -> show.dismiss());
        // An isLock of 1 shows the normal logo; any other value, such as 0, shows the shadow logo.
        if (giftTempListBean.getIsLock() == 1) {
            GlideUtils.showImage(iv_gift, giftTempListBean.getLogo());
        } else {
            GlideUtils.showImage(iv_gift, giftTempListBean.getShadowLogo());
        }
        tv_name.setText(giftTempListBean.getName());
        tv_price.setText(String.valueOf(giftTempListBean.getDiamond()));
    }

    @Override
    public void onGiftMapSuccess(GiftListBean giftListBean) {
        this.giftListBean = giftListBean;
        setData();
        intRadioButton();
    }

    @Override
    public void onGiftCollectionSuccess(List<GiftCollectionDetailBean> dataList) {

    }
}
