/*
 * Shows a bottom-anchored gift picker dialog with two tabs, a gift list and a backpack (catch)
 * list, and sends the chosen item through SendGiftPresenter to the target given to newInstance.
 * onViewCreated reads the arguments and asks the presenter for gift templates. The presenter
 * answers through onLoadGiftTemplatesBack and onBasketList, which split each list into pages of
 * eight for a horizontally snapping RecyclerView with a dot indicator. Selection lives in
 * currentGiftData, currentCatchData and mainPage, and the click handler reads it when sending. On
 * a send result the dialog reports to IGiftSuccessListener and dismisses itself.
 */
package com.ixveza.secretmeet.view.microphone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.club.GiftCollectionBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateMap;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import com.ixveza.secretmeet.presenter.club.SendGiftContract;
import com.ixveza.secretmeet.presenter.club.SendGiftPresenter;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.microphone.adapter.CatchGiftAdapter;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * MVP dialog whose presenter comes from getPresenter; the presenter calls back into the
 * SendGiftContract.View methods below, and the ButterKnife-bound fields are only usable once the
 * view has been created.
 */
public class GiftDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter> implements SendGiftContract.View {

    /**
     * Tracks whether the quantity list under tv_gift_number is currently shown, so each tap on the
     * number field flips it.
     */
    private boolean isShowNumber = false;
    @BindView(R.id.iv_boxes)
    ImageView ivBoxes;
    @BindView(R.id.iv_empty_boxes)
    ImageView ivEmptyBoxes;
    @BindView(R.id.iv_luck)
    ImageView ivLuck;
    @BindView(R.id.tv_gift_number)
    EditText tvGiftNumber;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_luck)
    TextView tvLuck;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.catch_recycleView)
    RecyclerView catchRecycleView;
    @BindView(R.id.recycler_view_number)
    RecyclerView recyclerViewNumber;
    @BindView(R.id.layout_gift)
    LinearLayout layoutGift;
    @BindView(R.id.layout_catch)
    LinearLayout layoutCatch;
    @BindView(R.id.layout_luck_gift)
    FrameLayout layoutLuckGift;
    @BindView(R.id.tv_catch_number)
    EditText tvCatchNumber;
    @BindView(R.id.tv_asset_diamond)
    TextView tvAssetDiamond;
    @BindView(R.id.recycler_view_dot)
    RecyclerView recyclerViewDot;
    @BindView(R.id.catch_recycler_view_dot)
    RecyclerView catchRecyclerViewDot;
    private GiftNumberAdapter giftNumberAdapter;
    private String targetUserId;
    private String targetId;
    private int targetType;

    /**
     * Quantity of the last send request; onSendGiftSuccess passes this value to the listener, so
     * it must be set before the presenter is called.
     */
    private int giftNumber = 1;
    /**
     * Set once to the first template of the loaded list and used only by the quick-send buttons,
     * whereas currentGiftData follows the user's selection.
     */
    private GiftTemplateData currentGift;
    @BindView(R.id.layout_check)
    LinearLayout layoutCheck;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    private IGiftSuccessListener giftSuccessListener;
    private boolean isSameSex;
    private boolean isChat;
    @BindView(R.id.btn_recharge)
    TextView btn_recharge;
    /**
     * Gift currently selected on the gift tab; null until templates load, and the send and
     * intro-image handlers return early while it is null.
     */
    private GiftTemplateData currentGiftData;
    /**
     * Index of the first visible gift page, compared on every scroll so the dot adapter is only
     * updated when the page actually changes.
     */
    private int currentPage = 0;
    private int currentCatchPage = 0;
    @BindView(R.id.layout_luck_title)
    LinearLayout layoutLuckTitle;
    /**
     * Backpack entry currently selected on the catch tab; its count caps the quantity that can be
     * sent.
     */
    private BasketBean currentCatchData;
    /**
     * Visible tab, 0 for gifts and 1 for the backpack; the init methods only touch the public
     * checkbox row when their own tab is the visible one.
     */
    private int mainPage = 0;

    //添加成功回调接口
    public void setGiftSuccessListener(IGiftSuccessListener giftSuccessListener) {
        this.giftSuccessListener = giftSuccessListener;
    }

    /**
     * Single click dispatcher for the bound buttons; each case either switches tab, toggles the
     * quantity list or validates input and hands a send request to the presenter.
     */
    @OnClick({R.id.btn_recharge, R.id.layout_gift_title, R.id.layout_luck_title, R.id.tv_catch_send, R.id.tv_gift_number, R.id.tv_gift_send
            , R.id.tv_hundred, R.id.tv_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Opens the asset screen and closes the picker so the user returns to a fresh
                // dialog after recharging.
                Intent intent = new Intent(mActivity, BoyAssetActivity.class);
                startActivity(intent);
                dismiss();
                break;
            case R.id.tv_gift_number:
                if (isShowNumber) {
                    isShowNumber = false;
                    recyclerViewNumber.setVisibility(View.GONE);
                } else {
                    isShowNumber = true;
                    recyclerViewNumber.setVisibility(View.VISIBLE);
                }
                break;
            // Quick-send buttons use currentGift, the first loaded template, rather than the
            // selected gift, and always send with the public flag 0.
            case R.id.tv_hundred:
                giftNumber = 100;
                if (currentGift == null) return;
                mPresenter.sendGift(targetUserId, targetId, currentGift, giftNumber, targetType, isSameSex, isChat,0);
                break;
            case R.id.tv_ten:
                giftNumber = 10;
                if (currentGift == null) return;
                mPresenter.sendGift(targetUserId, targetId, currentGift, giftNumber, targetType, isSameSex, isChat,0);
                break;
            case R.id.tv_one:
                giftNumber = 1;
                if (currentGift == null) return;
                mPresenter.sendGift(targetUserId, targetId, currentGift, giftNumber, targetType, isSameSex, isChat,0);
                break;
            case R.id.layout_gift_title:
                // Tapping the already visible tab does nothing, which keeps mainPage and the
                // checkbox row unchanged.
                if (layoutGift.getVisibility() == View.VISIBLE) return;
                mainPage = 0;
                // The public checkbox row is offered only for gifts whose isWall is 1.
                if (currentGiftData!=null && currentGiftData.getIsWall()==1){
                    layoutCheck.setVisibility(View.VISIBLE);
                }else {
                    layoutCheck.setVisibility(View.GONE);
                }
                if (currentGiftData != null) {
                    // Templates 88 and 188 show their intro picture unless the picture string is
                    // the literal text "null"; every other gift shows the empty box image instead.
                    if (currentGiftData.getGiftTemplateId() == 88 || currentGiftData.getGiftTemplateId() == 188) {
                        if (!"null".equals(currentGiftData.getIntroPic())) {
                            GlideUtils.showSmallImage(ivBoxes, currentGiftData.getIntroPic());
                            ivBoxes.setVisibility(View.VISIBLE);
                            ivEmptyBoxes.setVisibility(View.GONE);
                        } else {
                            ivBoxes.setVisibility(View.GONE);
                            ivEmptyBoxes.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ivBoxes.setVisibility(View.GONE);
                        ivEmptyBoxes.setVisibility(View.VISIBLE);
                    }
                }
                layoutGift.setVisibility(View.VISIBLE);
                layoutCatch.setVisibility(View.GONE);
                // The inactive tab title is grey and the active one white.
                tvLuck.setTextColor(Color.parseColor("#888888"));
                tvGift.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.layout_luck_title:
                // Same guard as the gift tab: no work if the backpack tab is already showing.
                if (layoutCatch.getVisibility() == View.VISIBLE) return;
                mainPage = 1;
                // Reads isWall from the nested gift template of the selected backpack entry.
                if (currentCatchData!=null && currentCatchData.getGiftTemplate().getIsWall()==1){
                    layoutCheck.setVisibility(View.VISIBLE);
                }else {
                    layoutCheck.setVisibility(View.GONE);
                }
                // The intro image is never shown on the backpack tab.
                ivBoxes.setVisibility(View.GONE);
                ivEmptyBoxes.setVisibility(View.VISIBLE);
                layoutGift.setVisibility(View.GONE);
                layoutCatch.setVisibility(View.VISIBLE);
                tvGift.setTextColor(Color.parseColor("#888888"));
                tvLuck.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.tv_catch_send:
                // Backpack send rejects an empty field, a number below 1 and a number above the
                // entry's count, showing a toast and keeping the dialog open in each case.
                if (currentCatchData == null) return;
                if (tvCatchNumber.getText().toString().trim().length() < 1) {
                    showToast("数量必须要大于等于1");
                    return;
                }
                // The field was checked to be non-empty, so parsing only sees the trimmed text;
                // for example " 3 " becomes 3.
                int finalNumber = Integer.parseInt(tvCatchNumber.getText().toString().trim());
                if (finalNumber < 1) {
                    showToast("数量必须要大于等于1");
                    return;
                }
                giftNumber = finalNumber;
                // With a count of 5, entering 6 stops here with the toast, while 5 proceeds.
                if (giftNumber > currentCatchData.getCount()) {
                    showToast("数量不能大于背包礼物数");
                    return;
                }
                // The checkbox state becomes the isPublic argument, 1 when checked and 0
                // otherwise.
                int isPublic = checkBox.isChecked() ? 1 : 0;
                mPresenter.sendBasket(targetUserId, targetId, currentCatchData.getGiftTemplate(), giftNumber, targetType, isSameSex, isChat,isPublic);
                break;
            case R.id.tv_gift_send:
                // Gift send first checks the diamond balance from the cached user data, then the
                // quantity, then the per-gift limit.
                if (currentGiftData == null) return;
                // A balance below 1 diamond shows a recharge dialog whose confirm button opens the
                // asset screen, and the picker dismisses without sending.
                if (Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond()) < 1) {
                    CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                    commonDialogFragment.show(getChildFragmentManager(), "CommonSampleDialogFragment");
                    commonDialogFragment.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(mActivity, BoyAssetActivity.class);
                            startActivity(intent);
                        }
                    });
                    dismiss();
                    return;
                }
                if (tvGiftNumber.getText().toString().trim().length() < 1) {
                    showToast("数量必须要大于等于1");
                    return;
                }
                int finalNumber1 = Integer.parseInt(tvGiftNumber.getText().toString().trim());
                if (finalNumber1 < 1) {
                    showToast("数量必须要大于等于1");
                    return;
                }
                // Template 88 may only be sent with a quantity of exactly 1; initAdapter and
                // chooseGift also lock its number field to "1".
                if (currentGiftData.getGiftTemplateId()==88&&finalNumber1!=1){
                    showToast("盲盒每次只能赠送一个");
                    return;
                }
                // giftNumber is stored before the request so the success callback reports the same
                // quantity that was sent.
                giftNumber = finalNumber1;
                int isPublic1 = checkBox.isChecked() ? 1 : 0;
                mPresenter.sendGift(targetUserId, targetId, currentGiftData, finalNumber1, targetType, isSameSex, isChat,isPublic1);
                break;

        }
    }

    /**
     * All five values travel in the argument bundle and are read back in onViewCreated.
     */
    public static GiftDialogFragment newInstance(String targetUserId, String targetId, int targetType,boolean isSameSex,boolean isChat) {
        Bundle bundle = new Bundle();
        GiftDialogFragment dialogFragment = new GiftDialogFragment();
        bundle.putString("targetUserId", targetUserId);
        bundle.putString("targetId", targetId);
        bundle.putInt("targetType", targetType);
        bundle.putBoolean("isSameSex",isSameSex);
        bundle.putBoolean("isChat",isChat);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the dialog window sizes the root, which onStart sets.
        View view = inflater.inflate(R.layout.dialog_gift, null);
        return view;
    }

    @Override
    protected SendGiftPresenter getPresenter() {
        return new SendGiftPresenter();
    }

    /**
     * Window settings are applied in onStart, after the dialog exists, so getDialog is expected to
     * be non-null here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A transparent background and zero decor padding let the layout's own background fill the
        // window edge to edge.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Context context = window.getContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Full screen width and content height, pinned to the bottom, give a sheet that slides up
        // with the translate animation.
        window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The balance is shown from the cached user data and is not refreshed while the dialog
        // stays open.
        tvAssetDiamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());
        targetUserId = getArguments().getString("targetUserId");
        targetId = getArguments().getString("targetId");
        targetType = getArguments().getInt("targetType");
        isSameSex= getArguments().getBoolean("isSameSex");
        isChat= getArguments().getBoolean("isChat");
        // The reply arrives in onLoadGiftTemplatesBack, which builds the gift pages; onBasketList
        // fills the backpack tab whenever the presenter delivers a basket list.
        mPresenter.loadGiftTemplates();
        // Only users whose sex code is 1 see the recharge button, and the backpack tab title stays
        // hidden in both branches.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            btn_recharge.setVisibility(View.VISIBLE);
            layoutLuckTitle.setVisibility(View.GONE);
        } else {
            btn_recharge.setVisibility(View.GONE);
            layoutLuckTitle.setVisibility(View.GONE);
        }
        // Tapping the intro picture opens the gift's intro URL in a web view, but only for
        // templates 88 and 188 and only when the URL is not the literal text "null".
        ivBoxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentGiftData != null) {
                    if (currentGiftData.getGiftTemplateId() == 88 || currentGiftData.getGiftTemplateId() == 188) {
                        if (!"null".equals(currentGiftData.getIntroUrl())) {
                            WebviewActivity.enterWebViewActivity(mActivity, currentGiftData.getIntroUrl());
                        }
                    }
                }
            }
        });
        // The empty box image acts as a close button.
        ivEmptyBoxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The whole row toggles the checkbox, so taps outside the box itself still change the
        // public flag.
        layoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }

    /**
     * Removes only the first template whose isLuck is 1, because the loop breaks after one
     * removal; the list is modified in place through the iterator.
     */
    private void removeLuckGift(List<GiftTemplateData> originalList) {
        Iterator<GiftTemplateData> iterator = originalList.iterator();
        while (iterator.hasNext()) {
            if (1 == iterator.next().getIsLuck()) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Selects the first template, updates the intro image, number field and checkbox row for it,
     * then builds the paged gift grid and its dot indicator.
     */
    private void initAdapter(List<GiftTemplateData> originalList) {
        if (originalList.size() > 0) {
            // The static GiftAdapter.giftTemplateId is set to the first item's id, and
            // onSendGiftSuccess resets it to 0.
            GiftAdapter.giftTemplateId = originalList.get(0).getGiftTemplateId();
            currentGiftData = originalList.get(0);
            if (currentGiftData.getGiftTemplateId() == 88 || currentGiftData.getGiftTemplateId() == 188) {
                if (!"null".equals(currentGiftData.getIntroPic())) {
                    GlideUtils.showSmallImage(ivBoxes, currentGiftData.getIntroPic());
                    ivBoxes.setVisibility(View.VISIBLE);
                    ivEmptyBoxes.setVisibility(View.GONE);
                } else {
                    ivBoxes.setVisibility(View.GONE);
                    ivEmptyBoxes.setVisibility(View.VISIBLE);
                }
            } else {
                ivBoxes.setVisibility(View.GONE);
                ivEmptyBoxes.setVisibility(View.VISIBLE);
            }

            // Template 88 locks the quantity at 1 by disabling the field; any other selection
            // re-enables it but keeps whatever text is already there.
            if (currentGiftData.getGiftTemplateId()==88){
                tvGiftNumber.setText("1");
                tvGiftNumber.setEnabled(false);
            }else {
                tvGiftNumber.setEnabled(true);
            }
            // The checkbox row belongs to the visible tab, so it is only updated here while the
            // gift tab is showing.
            if (mainPage==0){
                if (currentGiftData.getIsWall()==1){
                    layoutCheck.setVisibility(View.VISIBLE);
                }else {
                    layoutCheck.setVisibility(View.GONE);
                }
            }
        }
        // Splits the flat list into pages of at most eight; for example 19 templates give pages of
        // 8, 8 and 3, exactly 16 give two full pages, and an empty list gives no pages.
        List<List<GiftTemplateData>> mList = new ArrayList<>();
        List<GiftTemplateData> list = null;
        for (GiftTemplateData giftTemplateData : originalList) {
            //初始化第一页list
            if (list == null) {
                list = new ArrayList<>();
            }
            //添加数据，如果集合已经有8条数据就不再添加
            if (list.size() != 8) {
                list.add(giftTemplateData);
            }
            //如果集合长度为8，开启新的一页
            if (list.size() == 8) {
                mList.add(list); //将当前页数据添加到集合中
                list = new ArrayList<>(); //开启下一页
            }
        }
        //如果最后一页数据不满8条就将剩余数据添加至集合中
        if (list != null && list.size() != 0) {
            mList.add(list);
        }

        // Each adapter item is a whole page of up to eight templates.
        GiftAdapter adapter = new GiftAdapter(mList);
        //设置横向LinearLayout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        // Snapping makes each horizontal swipe settle on exactly one page.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycleView);
        //选择礼物
        adapter.setOnChooseGift(new GiftAdapter.GiftChooseListen() {
            @Override
            public void chooseGift(GiftTemplateData data) {
                currentGiftData = data;
                if (currentGiftData.getGiftTemplateId() == 88 || currentGiftData.getGiftTemplateId() == 188) {
                    if (!"null".equals(currentGiftData.getIntroPic())) {
                        GlideUtils.showSmallImage(ivBoxes, currentGiftData.getIntroPic());
                        ivBoxes.setVisibility(View.VISIBLE);
                        ivEmptyBoxes.setVisibility(View.GONE);
                    } else {
                        ivEmptyBoxes.setVisibility(View.VISIBLE);
                        ivBoxes.setVisibility(View.GONE);
                    }
                } else {
                    ivEmptyBoxes.setVisibility(View.VISIBLE);
                    ivBoxes.setVisibility(View.GONE);
                }
                if (currentGiftData.getGiftTemplateId()==88){
                    tvGiftNumber.setText("1");
                    tvGiftNumber.setEnabled(false);
                }else {
                    tvGiftNumber.setEnabled(true);
                }
                // Unlike the initial setup, this does not check mainPage, since a choice can only
                // be made while the gift grid is showing.
                if (currentGiftData.getIsWall()==1){
                    layoutCheck.setVisibility(View.VISIBLE);
                }else {
                    layoutCheck.setVisibility(View.GONE);
                }
            }
        });

        // One dot per page; for 19 templates the indicator gets positions 0, 1 and 2.
        List<Integer> dotList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            dotList.add(i);
        }
        DotAdapter dotAdapter = new DotAdapter(dotList);
        //设置横向LinearLayout
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewDot.setLayoutManager(linearLayoutManager1);
        recyclerViewDot.setAdapter(dotAdapter);

        // On each scroll the first visible page is read and, if it differs from currentPage, the
        // matching dot is highlighted.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int i = linearLayoutManager.findFirstVisibleItemPosition();
                if (currentPage != i) {
                    currentPage = i;
                    dotAdapter.setChoosePosition(currentPage);
                }
            }
        });

    }

    /**
     * Required by SendGiftContract.View; this dialog takes no action on these results.
     */
    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onInviteSuccess() {

    }

    /**
     * Chat sends use the talk list and every other send uses the dynamic list.
     */
    @Override
    public void onLoadGiftTemplatesBack(GiftTemplateMap templateMap) {
        List<GiftTemplateData> data;
        if (isChat){
            data=templateMap.getTalkGiftTempList();
        } else {
            data=templateMap.getDynamicGiftTempList();
        }
        // An empty list leaves currentGift null and the gift grid unbuilt, so the send buttons
        // return early.
        if (data.size()==0){
            return;
        }
        // The quick-send buttons read this first template as their gift.
        currentGift = data.get(0);
        initAdapter(data);
    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftData, GiftSendData sendData) {
        // Clears the static preselection of whichever tab was visible, so the next dialog starts
        // from its first item again.
        if (layoutGift.getVisibility() == View.VISIBLE) {
            GiftAdapter.giftTemplateId = 0;
        } else {
            CatchGiftAdapter.basketId = "";
        }
        // Reports the gift, the stored quantity and the server data to the listener, then closes
        // the picker.
        giftSuccessListener.onSendGiftSuccess(giftData, giftNumber, sendData);
        dismiss();
    }

    /**
     * On failure, users with sex code 1 are asked to recharge through the listener; the dialog
     * closes for every user.
     */
    @Override
    public void onSendGiftFail() {
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            giftSuccessListener.onShowRecharge();
        }
        dismiss();
    }

    @Override
    public void onLoadGiftTemplatesCollection(List<GiftCollectionBean> data) {

    }

    /**
     * Backpack data arrives from the presenter and is rendered the same way as the gift list.
     */
    @Override
    public void onBasketList(List<BasketBean> data) {
        initBasketAdapter(data);
    }

    /**
     * Selects the first backpack entry, updates the checkbox row if the backpack tab is showing,
     * then builds the paged grid and its dot indicator.
     */
    private void initBasketAdapter(List<BasketBean> originalList) {
        if (originalList.size() > 0) {
            // The static CatchGiftAdapter.basketId is set to the first entry's id, and
            // onSendGiftSuccess resets it to "".
            CatchGiftAdapter.basketId = originalList.get(0).getBasketId();
            currentCatchData = originalList.get(0);
            if (mainPage == 1) {
                if (currentCatchData.getGiftTemplate().getIsWall() == 1) {
                    layoutCheck.setVisibility(View.VISIBLE);
                } else {
                    layoutCheck.setVisibility(View.GONE);
                }
            }
        }
        // Same eight-per-page split as initAdapter; for example 10 entries give pages of 8 and 2.
        List<List<BasketBean>> mList = new ArrayList<>();
        List<BasketBean> list = null;
        for (BasketBean giftTemplateData : originalList) {
            //初始化第一页list
            if (list == null) {
                list = new ArrayList<>();
            }
            //添加数据，如果集合已经有8条数据就不再添加
            if (list.size() != 8) {
                list.add(giftTemplateData);
            }
            //如果集合长度为8，开启新的一页
            if (list.size() == 8) {
                mList.add(list); //将当前页数据添加到集合中
                list = new ArrayList<>(); //开启下一页
            }
        }
        //如果最后一页数据不满8条就将剩余数据添加至集合中
        if (list != null && list.size() != 0) {
            mList.add(list);
        }

        // Each CatchGiftAdapter item is a page of up to eight backpack entries.
        CatchGiftAdapter adapter = new CatchGiftAdapter(mList);
        //设置横向LinearLayout
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        catchRecycleView.setLayoutManager(linearLayoutManager);
        catchRecycleView.setAdapter(adapter);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(catchRecycleView);
        //选择礼物
        adapter.setOnChooseGift(new CatchGiftAdapter.CatchGiftChooseListen() {
            @Override
            public void chooseGift(BasketBean data) {
                currentCatchData = data;
                if (currentCatchData.getGiftTemplate().getIsWall() == 1) {
                    layoutCheck.setVisibility(View.VISIBLE);
                } else {
                    layoutCheck.setVisibility(View.GONE);
                }
            }
        });

        // One dot per backpack page, highlighted as catchRecycleView scrolls.
        List<Integer> dotList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            dotList.add(i);
        }
        DotAdapter dotAdapter = new DotAdapter(dotList);
        //设置横向LinearLayout
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        catchRecyclerViewDot.setLayoutManager(linearLayoutManager1);
        catchRecyclerViewDot.setAdapter(dotAdapter);

        // Tracks the visible backpack page in currentCatchPage and moves the dot only when it
        // changes.
        catchRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int i = linearLayoutManager.findFirstVisibleItemPosition();
                if (currentCatchPage != i) {
                    currentCatchPage = i;
                    dotAdapter.setChoosePosition(currentCatchPage);
                }
            }
        });

    }

    /**
     * Implemented by the host to learn the outcome of a send; both methods are called just before
     * the dialog dismisses itself.
     */
    public interface IGiftSuccessListener {
        //赠送成功回调的方法
        void onSendGiftSuccess(GiftTemplateData giftData, int giftTemplateNum, GiftSendData giftSendData);

        /**
         * Called after a failed send, only for users whose sex code is 1.
         */
        void onShowRecharge();
    }

}
