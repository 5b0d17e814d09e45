/*
 * Drives the home screen for the girl-side account: it lays out the dashboard cards, wires their
 * taps to dialogs and activities, and asks SummonGirlPresenter for summon orders, gift walls,
 * income and tasks. Results come back through the SummonGirlContract.View callbacks, which fill
 * the views and keep the current order batch, its index and an in-flight flag shared with the
 * ignore and reply buttons. A Handler posts message 0 every 5 seconds to auto-advance the gift
 * ViewPager. Lifecycle, visibility and touch callbacks start and stop that carousel, so at most
 * one pending message 0 is wanted at a time.
 */
package com.ixveza.secretmeet.view.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.Constants;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpFragment;
import com.ixveza.secretmeet.easemob.order.IncomeTypeBean;
import com.ixveza.secretmeet.easemob.order.LastIncomeBean;
import com.ixveza.secretmeet.entiy.BannerBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.entiy.summon.AwardBean;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.GiftWallBean;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlContract;
import com.ixveza.secretmeet.presenter.microphone.SummonGirlPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.LayoutParamsUtils;
import com.ixveza.secretmeet.utils.LogUtil;
import com.ixveza.secretmeet.view.MainActivity;
import com.ixveza.secretmeet.view.club.dialog.ClubCommonDialogFragment;
import com.ixveza.secretmeet.view.community.activity.GiftWallActivity;
import com.ixveza.secretmeet.view.community.activity.GirlRankActivity;
import com.ixveza.secretmeet.view.community.adapter.GiftWallPagerAdapter;
import com.ixveza.secretmeet.view.home.activity.IncomeDetailActivity;
import com.ixveza.secretmeet.view.home.activity.TaskListActivity;
import com.ixveza.secretmeet.view.home.dialog.CheckInDialogFragment;
import com.ixveza.secretmeet.view.home.dialog.CpDialogFragment;
import com.ixveza.secretmeet.view.main.activity.WebviewActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallGameActivity;
import com.ixveza.secretmeet.view.microphone.activity.CallOrderActivity;
import com.ixveza.secretmeet.view.microphone.dialog.QuickChatDialogFragment;
import com.ixveza.secretmeet.view.microphone.dialog.SummonReplyDialogFragment;
import com.ixveza.secretmeet.view.my.activity.AccostTemplateActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GirlHomeFragment extends BaseMvpFragment<SummonGirlPresenter> implements SummonGirlContract.View {
    @BindView(R.id.giftViewpager)
    ViewPager giftViewpager;
    @BindView(R.id.layout_index_title)
    FrameLayout layoutIndexTitle;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.layout_summon_detail)
    LinearLayout layoutSummonDetail;
    @BindView(R.id.layout_order)
    FrameLayout layoutOrder;
    @BindView(R.id.layout_operation)
    LinearLayout layoutOperation;
    @BindView(R.id.tv_topic_content)
    TextView tvTopicContent;
    @BindView(R.id.layout_ignore)
    FrameLayout layoutIgnore;
    @BindView(R.id.layout_reply)
    FrameLayout layoutReply;
    @BindView(R.id.iv_home_sign)
    ImageView ivHomeSign;
    @BindView(R.id.iv_home_rank)
    ImageView ivHomeRank;
    @BindView(R.id.layout_girl_index_cp)
    LinearLayout layoutGirlIndexCp;
    @BindView(R.id.layout_girl_index_intro)
    LinearLayout layoutGirlIndexIntro;
    @BindView(R.id.layout_girl_home_gift)
    LinearLayout layoutGirlHomeGift;
    @BindView(R.id.tv_home_today_income)
    TextView tvHomeTodayIncome;
    @BindView(R.id.tv_home_income_diff)
    TextView tvHomeIncomeDiff;
    @BindView(R.id.layout_girl_index_income)
    LinearLayout layoutGirlIndexIncome;
    @BindView(R.id.layout_girl_task)
    LinearLayout layoutGirlTask;
    @BindView(R.id.tv_home_task_more)
    TextView tvHomeTaskMore;


    /**
     * Last non-empty order batch from the presenter; an empty response leaves the previous batch
     * in place.
     */
    private List<ChatOrderBean> chatOrderBeanList;
    private List<GiftWallBean> giftWallBeanList;
    /**
     * Order currently on screen; null means the empty-state panel is shown and the reply button
     * does nothing.
     */
    private ChatOrderBean chatOrderBean;
    /**
     * Position of chatOrderBean inside chatOrderBeanList, reset to 0 on every successful fetch.
     */
    private int currentIndex;
    /**
     * Set by initData before requesting orders and cleared by both success and failure callbacks,
     * so repeated refreshes don't stack requests.
     */
    private boolean isRequest;
    /**
     * Created on the first gift wall result and reused afterwards so the ViewPager keeps the same
     * adapter.
     */
    private GiftWallPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_girl_home;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected SummonGirlPresenter getPresenter() {
        return new SummonGirlPresenter();
    }


    @Override
    protected void initView() {
        super.initView();
        // The title bar is pushed down by the status bar height so it isn't drawn under the system
        // bar.
        int statusHeight = CommonUtil.getStatusHeightPx(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        params.setMargins(0, statusHeight, 0, 0);
        layoutIndexTitle.setLayoutParams(params);

        // Two cards share each row. With a 1080 px screen and 120 px for dimen_40, cardWidth is
        // 480, short cards are 480*60/170 = 169 px and tall cards 480*120/170 = 338 px, with
        // integer division truncating.
        int cardWidth = (CommonUtil.getScreenWidth(mActivity) - getResources().getDimensionPixelOffset(R.dimen.dimen_40)) / 2;
        int cardHeight = cardWidth * 60 / 170;
        int tallCardHeight = cardWidth * 120 / 170;
        LayoutParamsUtils.setViewParamsUtils(layoutGirlIndexIntro, cardWidth, cardHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutGirlHomeGift, cardWidth, cardHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutGirlIndexCp, cardWidth, tallCardHeight);
        LayoutParamsUtils.setViewParamsUtils(layoutGirlIndexIncome, cardWidth, tallCardHeight);

        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/bebasneue.otf");
        tvHomeTodayIncome.setTypeface(typeface);


        ivHomeSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside MainActivity the check-in dialog is left to the activity; any other host
                // shows its own CheckInDialogFragment.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).showCheckDialog();
                } else {
                    CheckInDialogFragment fragment = new CheckInDialogFragment();
                    fragment.show(getChildFragmentManager(), "CheckInDialogFragment");
                }

            }
        });

        ivHomeRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, GirlRankActivity.class));

            }
        });

        layoutGirlIndexCp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CpDialogFragment cpDialogFragment = new CpDialogFragment();
                // The CP dialog only reports which call type was picked; this fragment opens the
                // matching activity.
                cpDialogFragment.setCpDialogListener(new CpDialogFragment.ICpDialogListener() {
                    @Override
                    public void onVoiceCallActivity() {
                        Intent intent = new Intent(getActivity(), CallOrderActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onGameCallActivity() {
                        Intent intent = new Intent(getActivity(), CallGameActivity.class);
                        startActivity(intent);
                    }
                });
                cpDialogFragment.show(getChildFragmentManager(), "CpDialogFragment");
            }
        });

        layoutGirlHomeGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, GiftWallActivity.class));
            }
        });

        layoutGirlIndexIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guide page gets the current user id and token as query parameters, so
                // getUserData must not be null here.
                UserInfo userData = MyApplication.getInstance().getUserData();
                String url = String.format("%s?user_id=%s&token=%s", Constants.NEW_GUIDE_URL, userData.getUserId(),
                        userData.getToken());
                WebviewActivity.enterWebViewActivity(mActivity, url);
            }
        });

        layoutGirlIndexIncome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), IncomeDetailActivity.class));
            }
        });

        tvHomeTaskMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TaskListActivity.class));
            }
        });

        // Orders are loaded only when CommonUtil.isCheckVersion is false; gift walls, income and
        // tasks below load in both cases.
        if (!CommonUtil.isCheckVersion(mActivity)) {
            initData(false);
        }

        mPresenter.getGiftWalls();
        mPresenter.getIncome();
        mPresenter.getGirlTask();

        layoutIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore steps through the cached batch before fetching again. With 3 orders, taps
                // show index 1, then 2, and the third tap (index 3) requests a new batch; a
                // single-order batch always refetches.
                if (chatOrderBeanList == null) return;
                if (chatOrderBeanList.size() > 1) {
                    currentIndex = currentIndex + 1;
                    if (currentIndex < chatOrderBeanList.size()) {
                        chatOrderBean = chatOrderBeanList.get(currentIndex);
                        setChatOrderView();
                    } else {
                        // This fetch and the one below call the presenter directly, without
                        // setting isRequest.
                        mPresenter.getGirlChatOrder();
                    }
                } else {
                    mPresenter.getGirlChatOrder();
                }

			}
		});

		layoutReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply dialog reloads orders whether the comment succeeds or fails, so the
				// handled order is replaced either way.
				if (chatOrderBean == null) return;
				SummonReplyDialogFragment fragment = SummonReplyDialogFragment.newInstance(chatOrderBean);
                fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
				fragment.setDialogConfirmCallBack(new SummonReplyDialogFragment.DialogConfirmCallBack() {
					@Override
					public void onCommentSuccess() {
						initData(false);
					}

					@Override
					public void onCommentFail() {
						initData(false);
					}
				});
			}
		});
		// Touching the pager pauses the carousel: a move clears all pending messages, and lifting
		// the finger schedules the next step in 5 seconds if none is pending.
		giftViewpager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_MOVE:
						//手指在 viewpager上滑动的时候停止轮播
						if (handler.hasMessages(0)) {
							LogUtil.e("停止轮播3");
							handler.removeCallbacksAndMessages(null);
						}
						break;
					case MotionEvent.ACTION_UP:
						//手指从 viewpager上抬起后 恢复轮播
						if (!handler.hasMessages(0)) {
							LogUtil.e("开始轮播3");
							handler.sendEmptyMessageDelayed(0, 5000);
						}
						break;
				}
				// Returning false leaves the event to the ViewPager so swiping still works.
				return false;
			}

		});
	}

	@Override
    public void onGirlChatOrderSuccess(List<ChatOrderBean> chatOrderBeans) {
        // A fresh batch always starts at index 0; an empty list clears the shown order so
        // setChatOrderView shows the empty state.
        isRequest = false;
        currentIndex = 0;
        if(chatOrderBeans.size() == 0){
            chatOrderBean = null;
        }else{
            this.chatOrderBeanList = chatOrderBeans;
            chatOrderBean = chatOrderBeanList.get(0);
        }
        setChatOrderView();
    }

    @Override
    public void onGirlChatOrderFail() {
        isRequest = false;
    }

    @Override
    public void setBannerList(List<BannerBean> bannerBeans) {

    }

    /**
     * Public hook for the host to reload orders; it does nothing when isCheckVersion is true, as
     * in initView.
     */
    public void refreshOrderList(){
        if(CommonUtil.isCheckVersion(mActivity)){
            return;
        }
        initData(false);
    }

    /**
     * Public hook for the host to reload tasks and income, skipped under the same isCheckVersion
     * check.
     */
    public void refreshTaskList(){
        if(CommonUtil.isCheckVersion(mActivity)){
            return;
        }
        mPresenter.getGirlTask();
        mPresenter.getIncome();
    }

    /**
     * show only decides whether a progress indicator appears; the request goes out either way
     * unless one is in flight.
     */
    private void initData(boolean show) {
        if(mPresenter == null)return;
        // A remaining daily reply count of 0 shows the "today's orders are full" text and hides
        // the order panels without asking the server.
        int num = MyApplication.getInstance().getAllUserData().getTodayRemainReplyChatOrderCount();
        if (num == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("「 今日接单已满 」");
            tvRefresh.setVisibility(View.GONE);
            layoutSummonDetail.setVisibility(View.GONE);
            layoutOperation.setVisibility(View.GONE);
        } else {
            if(show){
                showProgress("");
            }
            // The progress indicator is shown before this check, so a call that returns here still
            // shows it.
            if(isRequest) return;
            isRequest = true;
            mPresenter.getGirlChatOrder();
        }

    }

    /**
     * Toggles between the order panel with its topic text and the empty panel with the refresh
     * link; the two sets are never visible together.
     */
    private void setChatOrderView() {
        if (chatOrderBean != null) {
            tvTopicContent.setText(chatOrderBean.getChatTopicName());
            layoutSummonDetail.setVisibility(View.VISIBLE);
            layoutOperation.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            tvRefresh.setVisibility(View.GONE);
        } else {
            layoutEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setText("「 当前暂无召唤 」");
            tvRefresh.setVisibility(View.VISIBLE);
            layoutSummonDetail.setVisibility(View.GONE);
            layoutOperation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLastIncomeSuccess(LastIncomeBean lastIncomeBean) {

    }

    @Override
    public void onChatOrderIgnoreSuccess() {
        // After an order is ignored on the server, a new batch is fetched.
        mPresenter.getGirlChatOrder();
    }

    @Override
    public void onIncomeSuccess(List<IncomeTypeBean> typeBeans) {
        // Looks for the todayIncome and yesterdayIncome entries, stopping early once both are
        // found; if either is missing nothing is updated.
        String todayIncome = null, yesterdayIncome = null;
        for (IncomeTypeBean bean : typeBeans) {
            if ("todayIncome".equals(bean.getKey())) {
                todayIncome = bean.getValue();
            } else if ("yesterdayIncome".equals(bean.getKey())) {
                yesterdayIncome = bean.getValue();
            }
            if (todayIncome != null && yesterdayIncome != null) {
                break;
            }
        }
        if (todayIncome == null || yesterdayIncome == null) {
            return;
        }

        tvHomeTodayIncome.setText(todayIncome);

        // Equal strings go straight to the zero line. Unequal strings are compared as numbers:
        // today 12.5 and yesterday 10 give an up arrow with 2.5; today 8 and yesterday 10 give -2,
        // shown as a down arrow with 2 after the minus sign is removed.
        if (!todayIncome.equals(yesterdayIncome)) {
            BigDecimal todayDiamond = new BigDecimal(todayIncome);
            BigDecimal yesterdayDiamond = new BigDecimal(yesterdayIncome);
            String subtractDiamond = todayDiamond.subtract(yesterdayDiamond).toString();

            // compareTo ignores scale, so "10.0" against "10" reaches the else branch and shows a
            // down arrow with 0.0.
            if (todayDiamond.compareTo(yesterdayDiamond) > 0) {
                //升
                tvHomeIncomeDiff.setText(CommonUtil.htmlToCharSequence(String.format("较昨日 <font color=\"#FF1E2A\">↑</font>%s钻石", subtractDiamond)));
            } else {
                //降
                tvHomeIncomeDiff.setText(CommonUtil.htmlToCharSequence(String.format("较昨日 <font color=\"#009100\">↓</font>%s钻石", subtractDiamond.replace("-", ""))));
            }

        } else {
            // Identical values are shown as a 0 drop with the down arrow.
            tvHomeIncomeDiff.setText(CommonUtil.htmlToCharSequence("较昨日 <font color=\"#009100\">↓</font>0钻石"));
        }
    }

    @Override
    public void onGiftWalls(List<GiftWallBean> giftWallBeans) {
        // A null result is treated as no gift walls so the adapter and carousel get an empty list.
        if (giftWallBeans == null) {
            giftWallBeans = new ArrayList<>();
        }
        this.giftWallBeanList = giftWallBeans;

        // On later results the existing adapter is updated and notified instead of being replaced.
        if (adapter == null) {
            adapter = new GiftWallPagerAdapter(getChildFragmentManager(), 1, giftWallBeans);
            giftViewpager.setAdapter(adapter);
        } else {
            adapter.setGiftWallBeans(giftWallBeans);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetMyAccostTemplateSuccess(boolean isSuccess) {
        // Three template lists from MyApplication are checked: text, voice and image.
        if (!isSuccess) return;
        List<AccostTemplateListBean> templateListBeans = MyApplication.getInstance().getMyTextAccostListBean();
        List<AccostTemplateListBean> templateListBeans2 = MyApplication.getInstance().getMyVoiceAccostListBean();
        List<AccostTemplateListBean> templateListBeans3 = MyApplication.getInstance().getMyImageAccostListBean();

        // With no template of any kind, a dialog whose button opens AccostTemplateActivity is
        // shown; otherwise the quick chat dialog opens.
        if (templateListBeans.size() == 0 && templateListBeans2.size() == 0 && templateListBeans3.size() == 0) {
            ClubCommonDialogFragment dialog = ClubCommonDialogFragment.newInstance("请先添加至少一个搭讪文案",
                    "确定", R.drawable.ch_bg_dialog_single_confirm);
            dialog.setCommonDialogCallBack(new ClubCommonDialogFragment.ViewClick() {
                @Override
                public void onDialogButtonClick() {
                    startActivity(new Intent(mActivity, AccostTemplateActivity.class));
                }
            });
            dialog.show(getChildFragmentManager(), "ClubCommonDialogFragment");
        } else {
            QuickChatDialogFragment dialog = QuickChatDialogFragment.newInstance();
            dialog.show(getChildFragmentManager(), "QuickChatDialogFragment");
        }

    }

    @Override
    public void onGirlTaskList(List<AwardBean> taskList) {
        // The task container is cleared first so each result rebuilds the list instead of
        // appending to it.
        layoutGirlTask.removeAllViews();
        for (int i = 0; i < taskList.size(); i++) {
            AwardBean awardBean = taskList.get(i);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_girl_task, layoutGirlTask, false);

            TextView tvName = view.findViewById(R.id.tv_girl_task_name);
            TextView tvDiamond = view.findViewById(R.id.tv_girl_task_diamond);
            TextView tvText = view.findViewById(R.id.tv_girl_task_progress_text);
            ProgressBar progressBar = view.findViewById(R.id.tv_girl_task_progress);
            TextView tvReceive = view.findViewById(R.id.tv_girl_task_button);
            ImageView ivIcon = view.findViewById(R.id.iv_girl_task_icon);

            tvName.setText(awardBean.getName());
            // Diamond amounts under one are shown through CommonUtil.trimTrailingZero; larger ones
            // through CommonUtil.getIntMoney.
            if (CommonUtil.isLessThanOne(awardBean.getDiamond())) {
                tvDiamond.setText(String.format("x%s", CommonUtil.trimTrailingZero(awardBean.getDiamond())));
            } else {
                tvDiamond.setText(String.format("x%s", CommonUtil.getIntMoney(awardBean.getDiamond())));
            }
            // The bar's maximum is the goal count and its progress the current count, so 3 of 5
            // fills three fifths.
            progressBar.setMax(awardBean.getGoalCount());
            progressBar.setProgress(awardBean.getNowCount());

            // Template ids 101, 102, 103 and 108 get their own icons; every other id uses the gift
            // icon.
            switch (awardBean.getTaskTemplateId()) {
                case "101":
                    ivIcon.setImageResource(R.mipmap.tgx_icon_my_quest_chat);
                    break;
                case "102":
                    ivIcon.setImageResource(R.mipmap.tgx_icon_my_quest_hi);
                    break;
                case "103":
                    ivIcon.setImageResource(R.mipmap.tgx_icon_my_quest_call);
                    break;
                case "108":
                    ivIcon.setImageResource(R.mipmap.tgx_icon_my_quest_money);
                    break;
                default:
                    ivIcon.setImageResource(R.mipmap.tgx_icon_my_quest_gift);
                    break;
            }

            // Status 0 shows progress as now/goal on a grey button, 1 shows a claim button, and
            // any other value shows claimed in grey.
            if (awardBean.getStatus() == 0) {
                tvReceive.setText(String.format("%s/%s", awardBean.getNowCount(), awardBean.getGoalCount()));
                tvReceive.setTextColor(getResources().getColor(R.color.text_262626_fifty_color));
                tvReceive.setBackgroundResource(R.drawable.tgx_bg_index_task_gray_button);

            } else if (awardBean.getStatus() == 1) {
                tvReceive.setText("领取");
                tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                tvReceive.setBackgroundResource(R.drawable.tgx_bg_index_task_button);
            } else {
                tvReceive.setText("已领取");
                tvReceive.setTextColor(getResources().getColor(R.color.text_262626_fifty_color));
                tvReceive.setBackgroundResource(R.drawable.tgx_bg_index_task_gray_button);
            }
            // The award id and status ride on the button as tags so the shared itemOnClick knows
            // which award to claim.
            tvReceive.setTag(R.id.task_award_id, awardBean.getTaskAwardId());
            tvReceive.setTag(R.id.task_award_status, awardBean.getStatus());
            tvReceive.setOnClickListener(itemOnClick);
            layoutGirlTask.addView(view);
        }
    }

    /**
     * Only a button tagged with status 1 sends a claim request.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag(R.id.task_award_id);
            int status = (int) v.getTag(R.id.task_award_status);
            if (status == 1) {
                // The tag is set to 0 before the request, so further taps on the same button send
                // nothing more.
                v.setTag(R.id.task_award_status, 0);
                mPresenter.girlTaskReceive(id, (TextView) v);
            }

        }
    };

    @Override
    public void onGirlTaskReceiveSuccess(TextView view) {
        view.setText("已领取");
        view.setTextColor(getResources().getColor(R.color.text_262626_fifty_color));
        view.setBackgroundResource(R.drawable.tgx_bg_index_task_gray_button);
    }

    /**
     * Message 0 moves the gift pager one page forward, wrapping from the last page to the first,
     * and posts itself again 5 seconds later.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Before gift walls load, or without the pager, the message ends without posting
                // another, so the carousel stays stopped until a resume, unhide or touch posts a
                // new one.
                if (giftWallBeanList == null) return;
                if (giftViewpager != null) {
                    int currentItem = giftViewpager.getCurrentItem();
                    // With 4 walls, page 3 wraps to 0; any other page moves to the next.
                    if (currentItem == giftWallBeanList.size() - 1) {
                        //切换到第一张
                        currentItem = 0;
                    } else {
                        currentItem++;
                    }
                    giftViewpager.setCurrentItem(currentItem);
                    //每五秒钟发送一个message,更新ViewPager
                    this.sendEmptyMessageDelayed(0, 5000);
                }
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment clears every pending message; showing it again starts the carousel
        // only if no message 0 is already queued.
        if(hidden){
            LogUtil.e("IndexFragment停止轮播1");
            handler.removeCallbacksAndMessages(null);
        }else {
            if(!handler.hasMessages(0)){
                LogUtil.e("IndexFragment开始轮播1");
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("IndexFragment停止轮播2");
        // Every pending message is cleared on pause, so the carousel never runs while the fragment
        // is paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() == null) return;
        // On resume the carousel restarts only inside MainActivity when its current index is 0,
        // and only if no message 0 is pending.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).getCurrentIndex() == 0) {
                if(!handler.hasMessages(0)){
                    LogUtil.e("IndexFragment开始轮播2");
                    handler.sendEmptyMessageDelayed(0, 5000);
                }
            }
        }
    }
}
