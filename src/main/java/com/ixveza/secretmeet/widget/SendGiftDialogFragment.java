/*
 * Shows a bottom gift picker that pages gift templates eight per page in a ViewPager2, together
 * with the user's VIP level progress and diamond balance. onViewCreated reads the creation
 * arguments, installs an empty page adapter and asks the presenter for templates. The presenter
 * answers in onLoadGiftTemplatesBack, which fills the adapter and installs the send handler. A
 * send click stores the gift in currentGiftData and, for type 1 with a non-zero clubId, asks the
 * presenter for an invite. The invite, apply and send success callbacks each post a DiamondEvent,
 * update the diamond count, notify successListener and dismiss the dialog.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.club.GiftCollectionBean;
import com.ixveza.secretmeet.entiy.club.GiftSendData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateData;
import com.ixveza.secretmeet.entiy.club.GiftTemplateMap;
import com.ixveza.secretmeet.entiy.fish.BasketBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.DiamondEvent;
import com.ixveza.secretmeet.presenter.club.SendGiftContract;
import com.ixveza.secretmeet.presenter.club.SendGiftPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.DisplayUtil;
import com.ixveza.secretmeet.utils.GlideUtils;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendGiftDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter>
    implements SendGiftContract.View, View.OnClickListener {

  @BindView(R.id.tv_user_vip) TextView tvUserRank;
  @BindView(R.id.tv_vip_level_info) TextView tvVipLevelInfo;
  @BindView(R.id.progress_level) ProgressBar progressLevel;
  @BindView(R.id.tv_privilege) TextView tvPrivilege;
  @BindView(R.id.iv_close) ImageView ivClose;
  @BindView(R.id.vp_gift) ViewPager2 vpGift;
  @BindView(R.id.tv_balance) TextView tvBalance;
  @BindView(R.id.tv_recharge) TextView tvRecharge;
  @BindView(R.id.ll_indicator_container) LinearLayout llIndicatorContainer;

  /**
   * Only the value 1 makes a send click issue a request; any other type just records the chosen
   * gift.
   */
  private int type;
  private String targetUserId;
  /**
   * Stays 0 when the fragment was built with the two-argument newInstance, and 0 suppresses the
   * invite request.
   */
  private int clubId;
  private ViewPagerAdapter viewPagerAdapter;
  private UserInfo userInfo;
  private ISendGiftSuccessListener successListener;
  /**
   * Written on every send click and read back by onApplySuccess and onInviteSuccess, which receive
   * no gift of their own.
   */
  private GiftTemplateData currentGiftData; // 选中的礼物

  /**
   * No clubId is stored here, so onViewCreated reads the default 0 for it.
   */
  public static SendGiftDialogFragment newInstance(int type, String targetUserId) {
    Bundle bundle = new Bundle();
    SendGiftDialogFragment fragment = new SendGiftDialogFragment();
    bundle.putInt("type", type);
    bundle.putString("targetUserId", targetUserId);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static SendGiftDialogFragment newInstance(int type, String targetUserId, int clubId) {
    Bundle bundle = new Bundle();
    SendGiftDialogFragment fragment = new SendGiftDialogFragment();
    bundle.putInt("type", type);
    bundle.putString("targetUserId", targetUserId);
    bundle.putInt("clubId", clubId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * successListener is dereferenced without a null check in every success callback, so it must be
   * set before any send can succeed.
   */
  public void setSendGiftSuccessListener(ISendGiftSuccessListener listener) {
    successListener = listener;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_send_gift, container, false);
  }

  @Override
  protected SendGiftPresenter getPresenter() {
    return new SendGiftPresenter();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // getArguments() is dereferenced directly, so the fragment has to be created through one of
    // the newInstance factories.
    type = getArguments().getInt("type", 0);
    targetUserId = getArguments().getString("targetUserId");
    clubId = getArguments().getInt("clubId", 0);
    viewPagerAdapter = new ViewPagerAdapter();
    vpGift.setAdapter(viewPagerAdapter);
    viewPagerAdapter.notifyDataSetChanged();
    userInfo = MyApplication.getInstance().getUserData();
    // Templates reach the adapter only through the onLoadGiftTemplatesBack callback; until then
    // the pager has zero pages.
    mPresenter.loadGiftTemplates();
    tvRecharge.setVisibility(userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
    int vip = userInfo.getVip();
    tvUserRank.setText(String.format("VIP%d", vip));
    String upGradeStr = "VIP" + (vip + 1);
    int money;
    int max;
    int progress;
    String levelUpNeedStr;
    // For sex 1 the target is money: userCharge is fixed at 0, so the amount still needed is
    // getNextVipNeedMoney() truncated to int, and max is MoneyOfVip of the level after the current
    // one, with VIP0 treated as VIP1.
    if (userInfo.getSex() == 1) {
      float userCharge = 0;
      int curToNextVipLevelNeedRecharge = (int)(userInfo.getNextVipNeedMoney() - userCharge);
      max = CommonUtil.MoneyOfVip((userInfo.getVip() == 0 ? 1 : userInfo.getVip()) + 1);
      progress = max - curToNextVipLevelNeedRecharge;
      levelUpNeedStr = "充值 ¥ " + curToNextVipLevelNeedRecharge;
    } else {
      // Throws NumberFormatException if the consumed-diamond string is not an integer.
      money = Integer.parseInt(userInfo.getTotalConsumeDiamond());
      // VIP0 uses a fixed 12000-diamond target; for example, 2000 consumed gives needDiamond 10000
      // and progress = max - 10000.
      int needDiamond = (userInfo.getVip() != 0 ? userInfo.getNextVipNeedDiamond() : 12000) - money;
      // Uses the same MoneyOfVip level as the other branch, multiplied by 12.
      max = CommonUtil.MoneyOfVip((userInfo.getVip() == 0 ? 1 : userInfo.getVip()) + 1) * 12;
      progress = max - needDiamond;
      levelUpNeedStr = "消费" + needDiamond + "钻石";
    }
    progressLevel.setMax(max);
    progressLevel.setProgress(progress);
    String str = "距离  " + upGradeStr + "  还需" + levelUpNeedStr;
    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
    int color = Color.parseColor("#FFC299");
    // The text starts with "距离" plus two spaces, so for VIP2 the label "VIP3" is found at index 4
    // and the span colours characters 4 to 7.
    int uLevel = str.indexOf(upGradeStr);
    int uLevelLastIndex = uLevel + upGradeStr.length();
    ssb.setSpan(new ForegroundColorSpan(color), uLevel, uLevelLastIndex,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    tvVipLevelInfo.setText(ssb);
    String balance = userInfo.getAssetDiamond();
    tvBalance.setText(String.format("余额：%s", balance));
  }


  /**
   * Handles both the ButterKnife-bound clicks and direct listener calls, choosing the action by
   * view id.
   */
  @Override
  @OnClick({ R.id.iv_close, R.id.tv_privilege, R.id.tv_recharge })
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.iv_close) {
      dismiss();
    } else if (id == R.id.tv_privilege) {
      WebviewActivity.enterWebViewActivity(mActivity, Constants.USER_VIP, true);
    } else if (id == R.id.tv_recharge) {
      startActivity(new Intent(mActivity, BoyAssetActivity.class));
    }
  }

  @Override
  public void onLoadGiftTemplatesCollection(List<GiftCollectionBean> giftCollectionBeans) {

  }

  @Override
  public void onLoadGiftTemplatesBack(GiftTemplateMap giftTemplateMap) {
    // The adapter keeps this list reference as its data for paging.
    viewPagerAdapter.setGiftTemplateDataList(giftTemplateMap.getTalkGiftTempList());
    viewPagerAdapter.setOnSendClickListener(new ViewPagerAdapter.OnSendClickListener() {
      @Override
      public void onSendClick(int position, GiftTemplateData giftTemplate) {
        // Saved before the request so that the success callbacks can report this gift's diamond
        // price.
        currentGiftData = giftTemplate;
        if (type == 1) { // 进群礼物
          if (clubId != 0) {
            mPresenter.inviteGroupNeedGift(clubId, targetUserId, giftTemplate.getGiftTemplateId());
          }
        }
      }
    });
    viewPagerAdapter.notifyDataSetChanged();
  }

  @Override
  public void onSendGiftFail() {

  }

  @Override
  public void onBasketList(List<BasketBean> basketBeans) {

  }

  @Override
  public void onSendGiftSuccess(GiftTemplateData giftTemplate, GiftSendData giftSendData) {
    // The same event is both posted on the default EventBus and passed to
    // CommonUtil.updateDiamond.
    DiamondEvent event = new DiamondEvent(2, String.valueOf(giftTemplate.getDiamond()));
    EventBus.getDefault().post(event);
    CommonUtil.updateDiamond(event);
    successListener.onSendGiftSuccess(giftTemplate);
    dismiss();
  }

  @Override
  public void onApplySuccess() {
    // Relies on currentGiftData having been set by the send click that triggered the request.
    DiamondEvent event = new DiamondEvent(2, String.valueOf(currentGiftData.getDiamond()));
    EventBus.getDefault().post(event);
    CommonUtil.updateDiamond(event);
    successListener.onSendGiftSuccess(currentGiftData);
    dismiss();
  }

  @Override
  public void onInviteSuccess() {
    DiamondEvent event = new DiamondEvent(2, String.valueOf(currentGiftData.getDiamond()));
    EventBus.getDefault().post(event);
    CommonUtil.updateDiamond(event);
    successListener.onSendGiftSuccess(currentGiftData);
    dismiss();
  }

  /**
   * Each adapter item is one page of up to PAGE_SIZE gift tiles, built by hand into the page's
   * container; the selection is shared across all pages.
   */
  static class ViewPagerAdapter extends RecyclerView.Adapter<GiftPageViewHolder> {
    private static final int PAGE_SIZE = 8;
    /**
     * Starts empty so getItemCount returns 0 before templates arrive.
     */
    private List<GiftTemplateData> giftTemplateDataList = new ArrayList<>();
    private OnSendClickListener onSendClickListener;
    /**
     * Compared by reference, so after the list is replaced no tile matches the old selection.
     */
    private GiftTemplateData currentSelectGift;

    void setGiftTemplateDataList(List<GiftTemplateData> giftTemplateDataList) {
      this.giftTemplateDataList = giftTemplateDataList;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
      onSendClickListener = listener;
    }

    public interface OnSendClickListener {
      void onSendClick(int position, GiftTemplateData giftTemplate);
    }

    @NonNull
    @Override
    public GiftPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_view_pager_dilog_send_gift, parent, false);
      return new GiftPageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftPageViewHolder holder, int position) {
      Context context = holder.itemView.getContext();
      ViewGroup llGiftContainer = holder.llGiftContainer;
      // Pages are recycled, so tiles from the previous binding must be removed before new ones are
      // added.
      llGiftContainer.removeAllViews();
      int screenWidth = DisplayUtil.getScreenWidth(context);
      // The container's layout params are cast to MarginLayoutParams so its horizontal margins can
      // be taken out of the screen width; for example, 1080 px with 30 px margins gives tiles 255
      // px wide.
      ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) llGiftContainer
          .getLayoutParams();
      // four gifts per row
      int itemWidth = (screenWidth - ll.leftMargin - ll.rightMargin) / 4;
      // Page 2 covers indexes 16 to 23; with 19 gifts the break below stops it after index 18.
      int start = position * PAGE_SIZE;
      int end = start + PAGE_SIZE;
      int listSize = giftTemplateDataList.size();
      for (int i = start; i < end; i++) {
        if (i >= listSize) {
          break;
        }
        GiftTemplateData giftTemplateData = giftTemplateDataList.get(i);
        boolean isSelected = giftTemplateData == currentSelectGift;
        View view = LayoutInflater.from(context)
            .inflate(R.layout.item_gift_dialog_send_gift, llGiftContainer, false);
        view.setSelected(isSelected);
        ImageView ivGift = view.findViewById(R.id.iv_gift);
        GlideUtils.showImage(ivGift, giftTemplateData.getLogo());
        TextView tvName = view.findViewById(R.id.tv_gift_name);
        tvName.setText(giftTemplateData.getName());
        TextView tvPrice = view.findViewById(R.id.tv_gift_price);
        tvPrice.setText(String.valueOf(giftTemplateData.getDiamond()));
        TextView tvSend = view.findViewById(R.id.tv_send_gift);
        tvSend.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (onSendClickListener != null) {
              // position is the page index, not the gift's index in the list.
              onSendClickListener.onSendClick(position, giftTemplateData);
            }
          }
        });
        // The selected tile hides its name and shows the send button in its place.
        tvName.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        tvSend.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = itemWidth;
        llGiftContainer.addView(view);
        // Tapping a tile selects it and rebinds every page, so the previously selected tile is
        // drawn unselected again.
        view.setOnClickListener(v -> {
          currentSelectGift = giftTemplateData;
          notifyDataSetChanged();
        });
      }
    }

    @Override
    public int getItemCount() {
      // Ceiling division: 19 gifts give 2 full pages plus 1 partial page, 16 give exactly 2, and 0
      // give none.
      int totalItemCount = giftTemplateDataList.size();
      int pageCount = totalItemCount / PAGE_SIZE;
      pageCount = totalItemCount % PAGE_SIZE == 0 ? pageCount : pageCount + 1;
      return pageCount;
    }

  }

  static class GiftPageViewHolder extends RecyclerView.ViewHolder {
    ViewGroup llGiftContainer;

    GiftPageViewHolder(@NonNull View itemView) {
      super(itemView);
      llGiftContainer = itemView.findViewById(R.id.ll_gift_container);
    }
  }

  /**
   * Receives the gift template after a successful send, apply or invite, just before the dialog
   * dismisses.
   */
  public interface ISendGiftSuccessListener {
    void onSendGiftSuccess(GiftTemplateData giftTemplateData);
  }
}
