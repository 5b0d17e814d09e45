/*
 * Bottom-anchored gift dialog. onViewCreated reads the target and relation flags from the
 * arguments, shows the diamond balance and asks the presenter for gift collections. The presenter
 * answers through onLoadGiftTemplatesCollection, which builds one tab label and one pager page per
 * collection. Tab clicks and page swipes then keep the highlighted tab and currentGiftData in
 * step, and setGiftData can also push a selection in. The send button checks the balance, the
 * typed quantity and per-template limits before calling sendGift, whose success or failure
 * callback may call the IGiftSuccessListener and then closes the dialog.
 */
package com.ixveza.secretmeet.view.main.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.easemob.DemoHelper;
import com.ixveza.secretmeet.entiy.club.GiftCollectionBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateMap;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.presenter.club.SendGiftContract;
import com.ixveza.secretmeet.presenter.club.SendGiftPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.main.adapter.GiftCollectionPagerAdapter;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;
import com.ixveza.secretmeet.view.my.dialog.CommonDialogFragment;
import com.ixveza.secretmeet.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 礼物弹窗
 */
public class GiftCollectionDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter> implements SendGiftContract.View {


    

    @BindView(R.id.tv_asset_diamond)
    TextView tvAssetDiamond;
    @BindView(R.id.tv_gift_number)          //选择礼物的数量
            EditText tvGiftNumber;
    @BindView(R.id.recycler_view_number)
    RecyclerView recyclerViewNumber;
    @BindView(R.id.btn_recharge)
    TextView btn_recharge;//前往充值
    @BindView(R.id.iv_boxes)
    ImageView ivBoxes;
    @BindView(R.id.iv_empty_boxes)
    ImageView ivEmptyBoxes;

    @BindView(R.id.layout_check)
    LinearLayout layoutCheck;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.layout_gift_collection)
    HorizontalScrollView layoutGiftCollection;

    /**
     * Holds one TextView per collection, in the same order as the pager pages. setCurrentTab and
     * itemOnClick both rely on child index i matching page i.
     */
    @BindView(R.id.layout_gift_collection_tab)
    LinearLayout layoutGiftCollectionTab;

    /**
     * Copied from the arguments in onViewCreated and passed to sendGift. targetUserId is also the
     * argument of the talkRelation request and the isAteenService check.
     */
    private String targetId, targetUserId;
    /**
     * An isTalkRelation of 0 lets the send path request talkRelation before sending. With the
     * five-argument newInstance it is 1 only when the contact list has an entry for targetUserId.
     */
    private int targetType, isTalkRelation;
    private boolean isSameSex;
    private boolean isChat;


    /**
     * Both result callbacks call this listener (onSendGiftFail only when sex is 1), so it must be
     * set before a send completes.
     */
    private IGiftSuccessListener giftSuccessListener;
    private GiftCollectionPagerAdapter giftCollectionPagerAdapter;

    /**
     * Set to the parsed quantity just before sendGift, so onSendGiftSuccess can report the same
     * count.
     */
    private int giftNumber = 1;
    /**
     * Null until a page change or setGiftData supplies a gift. While it is null, the send click
     * and updateViewByGift return early.
     */
    private GiftTemplateData currentGiftData;

    /**
     * Mirrors the pager's selected index, written in onPageSelected.
     */
    private int currentPage = 0;

    private int mainPage = 0;

    public void setGiftSuccessListener(IGiftSuccessListener giftSuccessListener) {
        this.giftSuccessListener = giftSuccessListener;
    }

    /**
     * Handles both bound clicks. For send, the checks below run in order and the first that fails
     * stops the send without calling the presenter.
     */
    @OnClick({R.id.btn_recharge, R.id.tv_gift_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                startActivity(new Intent(mActivity, BoyAssetActivity.class));
                dismiss();
                break;
            case R.id.tv_gift_send:
                if (currentGiftData == null){
                    return;
                }
                // The balance string is parsed as a double here; a non-numeric value throws
                // NumberFormatException, and a balance under 1 closes the dialog after showing the
                // recharge prompt where it outlives the dialog.
                if (Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond()) < 1) {
                    //您的余额不足，请前往充值
                    CommonDialogFragment dialog = CommonDialogFragment.newInstance("您的余额不足，请前往充值", "充值", R.drawable.ch_bg_dialog_single_confirm);
                    dialog.show(getParentFragmentManager(), "CommonDialogFragment");
                    dialog.setDialogConfirmCallBack(new CommonDialogFragment.DialogConfirmCallBack() {
                        @Override
                        public void onConfirm() {
                            // Uses mActivity rather than this fragment, because the dialog has
                            // already been dismissed by the time the user confirms.
                            mActivity.startActivity(new Intent(mActivity, BoyAssetActivity.class));
                        }
                    });
                    dismiss();
                    return;
                }
                // Empty or whitespace-only input is rejected before parsing, since
                // Integer.parseInt throws on an empty string.
                if (tvGiftNumber.getText().toString().trim().length() < 1) {
                    showToast("数量必须要大于等于1");
                    return;
                }
                int number = Integer.parseInt(tvGiftNumber.getText().toString().trim());
                // A parsed value of 0 is rejected by this same check with the same message.
                if (number < 1) {
                    showToast("数量必须要大于等于1");
                    return;
                }
                // A second guard behind updateViewByGift, which already sets the field to 1 and
                // disables it for template 88.
                if (currentGiftData.getGiftTemplateId() == 88 && number != 1){
                    showToast("盲盒每次只能赠送一个");
                    return;
                }
                // When no relation exists yet and the current user's sex is 1, the relation is
                // requested first, unless CommonUtil.isAteenService returns true for the target.
                // This method does not wait for that request before calling sendGift.
                if (isTalkRelation == 0 && MyApplication.getInstance().getUserData().getSex() == 1 && !CommonUtil.isAteenService(targetUserId)) {
                    mPresenter.talkRelation(targetUserId);
                }
                giftNumber = number;

                // The checkbox state becomes the isWall flag, 1 when checked and 0 otherwise.
                int isWall = checkBox.isChecked() ? 1 : 0;

                // The outcome returns through onSendGiftSuccess or onSendGiftFail, which both
                // dismiss the dialog.
                mPresenter.sendGift(targetUserId, targetId, currentGiftData, giftNumber, targetType, isSameSex, isChat, isWall);
                break;
        }
    }


    /**
     * The caller supplies isTalkRelation directly. All values go into the arguments bundle, so
     * they survive fragment re-creation and are read back in onViewCreated.
     */
    public static GiftCollectionDialogFragment newInstance(String targetUserId, String targetId, int targetType, boolean isSameSex, boolean isChat, int isTalkRelation) {

        Bundle args = new Bundle();
        GiftCollectionDialogFragment fragment = new GiftCollectionDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putInt("targetType", targetType);
        args.putBoolean("isSameSex", isSameSex);
        args.putBoolean("isChat", isChat);
        args.putInt("isTalkRelation", isTalkRelation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but derives isTalkRelation from DemoHelper's contact list: 1 when
     * an entry exists for targetUserId, otherwise 0.
     */
    public static GiftCollectionDialogFragment newInstance(String targetUserId, String targetId, int targetType, boolean isSameSex, boolean isChat) {

        Bundle args = new Bundle();
        GiftCollectionDialogFragment fragment = new GiftCollectionDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putInt("targetType", targetType);
        args.putBoolean("isSameSex", isSameSex);
        args.putBoolean("isChat", isChat);
        args.putInt("isTalkRelation", DemoHelper.getInstance().getContactList().get(targetUserId) != null ? 1 : 0);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's XML layout params are not applied; onStart sizes the
        // window instead.
        return inflater.inflate(R.layout.dialog_gift_collection, null);
    }

    @Override
    protected SendGiftPresenter getPresenter() {
        // Returns a new SendGiftPresenter each time it is called.
        return new SendGiftPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Shows the stored balance string as is, without formatting.
        tvAssetDiamond.setText(MyApplication.getInstance().getUserData().getAssetDiamond());

        // getArguments() is non-null only when the dialog is created through newInstance;
        // otherwise these reads throw.
        targetUserId = getArguments().getString("targetUserId");
        targetId = getArguments().getString("targetId");
        targetType = getArguments().getInt("targetType");
        isSameSex = getArguments().getBoolean("isSameSex");
        isChat = getArguments().getBoolean("isChat");
        isTalkRelation = getArguments().getInt("isTalkRelation");

        // Starts the load. Tabs and pages appear only when the presenter calls
        // onLoadGiftTemplatesCollection.
        mPresenter.getGiftTemplatesCollection();

        //初始化充值按钮
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            // Uses the same sex value 1 that gates the recharge callback in onSendGiftFail.
            btn_recharge.setVisibility(View.VISIBLE);
        } else {
            btn_recharge.setVisibility(View.GONE);
        }

        // Opens the gift's intro page in a web view, with the user id and token appended as query
        // parameters. The literal text "null" from getIntroUrl counts as no page, and a null
        // selection is ignored.
        ivBoxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentGiftData != null && !"null".equals(currentGiftData.getIntroUrl())) {
                    UserInfo userInfo = MyApplication.getInstance().getUserData();
                    String urlString = currentGiftData.getIntroUrl() + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
                    WebviewActivity.enterWebViewActivity(mActivity, urlString);
                }
            }
        });

        // The placeholder shown when a gift has no intro picture closes the dialog when tapped.
        ivEmptyBoxes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Makes the whole row toggle the checkbox, not only the box itself.
        layoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
    }


    @Override
    public void onStart() {
        // Runs each time the dialog starts. It sets a transparent background so the layout's own
        // shape shows, removes decor padding, and pins the window to the bottom at full width and
        // content height.
        super.onStart();
        // requireNonNull throws when the fragment runs without a dialog, for example when shown as
        // a plain embedded fragment.
        Window window = Objects.requireNonNull(getDialog()).getWindow();

        //设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置动画
        window.setWindowAnimations(R.style.dialog_translate_animation);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width comes from display metrics, so it equals the screen's pixel width, e.g. 1080
        // on a display 1080 pixels wide.
        lp.width = window.getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setLayout(lp.width, lp.height);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Only the collection request drives this dialog, so this callback does nothing.
     */
    @Override
    public void onLoadGiftTemplatesBack(GiftTemplateMap giftTemplateMap) {
    }

    /**
     * Builds tab i and page i from the same list entry, so index i names the same collection in
     * the tab row, the adapter and setGiftDataByPosition.
     */
    @Override
    public void onLoadGiftTemplatesCollection(List<GiftCollectionBean> giftCollectionBeans) {
        addCollectionTab(giftCollectionBeans);
        List<GiftCollectionItemFragment> giftCollectionItemFragments = new ArrayList<>();
        for (int i = 0; i < giftCollectionBeans.size(); i++) {
            giftCollectionItemFragments.add(GiftCollectionItemFragment.newInstance(giftCollectionBeans.get(i).getGiftTemplateList()));
        }
        // Pages live in the child fragment manager, which ties them to this dialog's lifecycle.
        // Only the current page is resumed.
        giftCollectionPagerAdapter = new GiftCollectionPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, giftCollectionItemFragments);
        viewPager.setAdapter(giftCollectionPagerAdapter);
        // onPageSelected does not fire for the initial page 0. Until the user changes page or
        // setGiftData is called, currentGiftData stays null and send does nothing.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                setCurrentTab(i);
                setGiftDataByPosition(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With n collections, a limit of n covers the other n-1 pages, so none is destroyed while
        // switching; for example, 4 collections give a limit of 4.
        viewPager.setOffscreenPageLimit(giftCollectionBeans.size());
    }

    /**
     * 添加Tab
     */
    private void addCollectionTab(List<GiftCollectionBean> giftCollectionBeans) {
        // A null list yields no tabs instead of an exception.
        if (giftCollectionBeans == null) {
            giftCollectionBeans = new ArrayList<>();
        }
        for (int i = 0; i < giftCollectionBeans.size(); i++) {
            GiftCollectionBean giftCollectionBean = giftCollectionBeans.get(i);
            // Inflated against the tab row for its layout params but not attached (attachToRoot
            // false); addView below adds it.
            TextView textView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.item_gift_collection_title, layoutGiftCollectionTab, false);
            textView.setText(giftCollectionBean.getCollectionName());
            // Only the first tab starts highlighted, matching the pager's initial page 0. The
            // others keep the layout's default colour.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_gift_tab_underline);
            }
            textView.setOnClickListener(itemOnClick);
            layoutGiftCollectionTab.addView(textView);
        }
    }


    /**
     * The tab at position gets white text and the underline drawable; every other tab gets grey
     * text and no drawable.
     */
    private void setCurrentTab(int position) {
        for (int i = 0; i < layoutGiftCollectionTab.getChildCount(); i++) {
            TextView textView = (TextView) layoutGiftCollectionTab.getChildAt(i);
            if (position == i) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_gift_tab_underline);
            } else {
                textView.setTextColor(Color.parseColor("#888888"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    /**
     * Reads the selection held by the page fragment at index i, then refreshes the views. It does
     * nothing before the adapter exists.
     */
    private void setGiftDataByPosition(int i) {
        if (giftCollectionPagerAdapter != null) {
            currentGiftData = giftCollectionPagerAdapter.getItem(i).getCurrentGiftData();
            updateViewByGift();
        }
    }

    /**
     * Finds the tapped tab's index by identity among the row's children and moves the pager there.
     * That page change fires onPageSelected, which restyles the tabs again and loads that page's
     * gift.
     */
    private View.OnClickListener itemOnClick = v -> {
        for (int i = 0; i < layoutGiftCollectionTab.getChildCount(); i++) {
            TextView textView = (TextView) layoutGiftCollectionTab.getChildAt(i);
            if (textView == v) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_gift_tab_underline);
                // Skipping the page already shown avoids a redundant page change.
                if (viewPager.getCurrentItem() != i) {
                    viewPager.setCurrentItem(i);
                }
            } else {
                textView.setTextColor(Color.parseColor("#888888"));
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }
    };

    /**
     * Replaces the selection and refreshes the picture, quantity field and wall row in one step.
     */
    public void setGiftData(GiftTemplateData giftData) {
        this.currentGiftData = giftData;
        updateViewByGift();
    }

    /**
     * Applies three independent rules to the current gift: picture or placeholder, whether the
     * quantity is editable, and whether the wall checkbox row shows.
     */
    public void updateViewByGift() {
        if (currentGiftData == null) {
            return;
        }
        // Only the literal text "null" selects the placeholder; any other value, null included,
        // goes to GlideUtils.
        if (!"null".equals(currentGiftData.getIntroPic())) {
            GlideUtils.showSmallImage(ivBoxes, currentGiftData.getIntroPic());
            ivBoxes.setVisibility(View.VISIBLE);
            ivEmptyBoxes.setVisibility(View.GONE);
        } else {
            ivEmptyBoxes.setVisibility(View.VISIBLE);
            ivBoxes.setVisibility(View.GONE);
        }
        // For templates 88 and 400 the quantity is reset to 1 and locked. For others the field is
        // enabled again but keeps whatever was typed.
        if (currentGiftData.getGiftTemplateId() == 88 || currentGiftData.getGiftTemplateId() == 400) {
            tvGiftNumber.setText("1");
            tvGiftNumber.setEnabled(false);
        } else {
            tvGiftNumber.setEnabled(true);
        }
        // The wall row shows when isWall is 1 or the template id is 88, 188 or 400. For example, a
        // gift with isWall 0 and id 188 still shows it.
        if (currentGiftData.getIsWall() == 1 || currentGiftData.getGiftTemplateId() == 88 || currentGiftData.getGiftTemplateId() == 188 || currentGiftData.getGiftTemplateId() == 400) {
            layoutCheck.setVisibility(View.VISIBLE);
        } else {
            layoutCheck.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, GiftSendData giftSendData) {
        // Reports giftNumber as stored just before sendGift, so the count matches what was sent.
        giftSuccessListener.onSendGiftSuccess(giftTemplateData, giftNumber, giftSendData);
        dismiss();
    }

    @Override
    public void onSendGiftFail() {
        // Only a user whose sex is 1 triggers the recharge callback; the dialog closes either way.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            giftSuccessListener.onShowRecharge();
        }
        dismiss();
    }

    /**
     * These contract callbacks have no role in the gift dialog and are left as no-ops.
     */
    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onInviteSuccess() {

    }

    @Override
    public void onBasketList(List<BasketBean> basketList) {

    }

    /**
     * Host-side callbacks. Success carries the sent gift, the count and the send result;
     * onShowRecharge asks the host to offer a top-up.
     */
    public interface IGiftSuccessListener {
        void onSendGiftSuccess(GiftTemplateData giftTemplateData, int giftNumber, GiftSendData giftSendData);

        void onShowRecharge();
    }
}
