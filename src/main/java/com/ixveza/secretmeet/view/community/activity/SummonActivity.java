/*
 * Builds a screen where the user writes a short text, can pick one topic chip, and submits it
 * through the presenter, paying diamonds unless free uses remain. Launch extras carry the free
 * count, a preselected topic id and prefilled text. initData reads them, builds the topic chips
 * from the application's stored list, and sets the price and free-use labels. The chip click
 * handler, the text watcher and the submit handler share selectedTopicId: picking a chip copies
 * its title into the text box and records its id, while any later edit clears the selection.
 * Presenter callbacks either open the detail screen and finish, or show a top-up dialog or a
 * toast.
 */
package com.ixveza.secretmeet.view.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.community.SummonData;
import com.ixveza.secretmeet.entiy.community.SummonDetail;
import com.ixveza.secretmeet.entiy.community.TopicData;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.event.DiamondEvent;
import com.ixveza.secretmeet.presenter.community.SummonContract;
import com.ixveza.secretmeet.presenter.community.SummonPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the balance dialog's listener and as the text watcher of the content box, so those
 * callbacks land on this activity.
 */
public class SummonActivity extends BaseMvpActivity<SummonPresenter> implements SummonContract.View, HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener, TextWatcher {
    @BindView(R.id.et_dynamic_content)
    EditText etDynamicContent;
    @BindView(R.id.flex_layout_topic)
    FlexboxLayout flexLayoutTopic;
    @BindView(R.id.iv_summon)
    ImageView ivSummon;
    @BindView(R.id.tv_summon)
    TextView tvSummon;
    @BindView(R.id.iv_free_notice)
    TextView ivFreeNotice;
    @BindView(R.id.tv_summon_free)
    TextView tvSummonFree;
    /**
     * Remaining free uses, read from the launch intent and defaulting to 0; any positive value
     * switches the button to its free look and hides the price.
     */
    int freeCount;
    /**
     * Null means no topic is selected; it is set by a chip click, cleared by any text edit, and
     * sent with the submit even when null.
     */
    private String selectedTopicId; // 选中的TopicId
    private String content; //默认输入字符

    /**
     * Each launcher stores freeCount under the key initData reads; the first two launchers omit
     * the topic and text, so those extras read back as null.
     */
    public static void enterSummonActivity(Fragment fragment, int freeCount) {
        Intent intent = new Intent(fragment.getActivity(), SummonActivity.class);
        intent.putExtra("freeCount", freeCount);
        fragment.startActivity(intent);
    }

    public static void enterSummonActivity(Activity activity, int freeCount) {
        Intent intent = new Intent(activity, SummonActivity.class);
        intent.putExtra("freeCount", freeCount);
        activity.startActivity(intent);
    }

    public static void enterSummonActivity(Activity activity, int freeCount, String selectTopicId, String defText) {
        Intent intent = new Intent(activity, SummonActivity.class);
        intent.putExtra("freeCount", freeCount);
        intent.putExtra("selectTopicId", selectTopicId);
        intent.putExtra("content", defText);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_summon;
    }

    @Override
    protected SummonPresenter getPresenter() {
        return new SummonPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("盲盒交友");
        selectedTopicId = getIntent().getStringExtra("selectTopicId");
        content = getIntent().getStringExtra("content");
        // The prefilled text is set before the text watcher is attached at the end of this method,
        // so it does not clear the preselected topic.
        if (content != null) {
            etDynamicContent.setText(content);
            showToast("抱歉，当前小姐姐手机可能不在身边，请重试");
        }
        // 获取可选择的topic
        List<TopicData> topicDataList = MyApplication.getInstance().getSummonTopicDataList();
        // Chips are built after selectedTopicId is read, so the matching chip can start selected.
        initItems(topicDataList);

        // 免费次数
        freeCount = getIntent().getIntExtra("freeCount", 0);

        UserInfo user = MyApplication.getInstance().getUserData();
        // The notice depends on the VIP level: level 0 shows it only when free uses remain, while
        // level 1 and above always show it, each with its own text.
        ivFreeNotice.setVisibility(user.getVip() > 0 ? View.VISIBLE : View.GONE);
        if (user.getVip() == 0) {    // 非会员
            ivFreeNotice.setVisibility(freeCount > 0 ? View.VISIBLE : View.GONE);
            ivFreeNotice.setText("新人首次免费");
        } else if (user.getVip() == 1) {
            ivFreeNotice.setVisibility(View.VISIBLE);
            ivFreeNotice.setText("每日1次免费召唤");
        } else if (user.getVip() > 1) {
            ivFreeNotice.setVisibility(View.VISIBLE);
            ivFreeNotice.setText("每日3次免费发布");
        }

        if (freeCount > 0) {
            tvSummon.setText("盲盒交友");
        } else {
            // With no free uses the label shows a price; the span over index 1 to 2 replaces the
            // character right after the "6" with the ring icon, drawn at its intrinsic size.
            SpannableString spannableString = new SpannableString("6钻石，盲盒交友");
            Drawable drawable = getResources().getDrawable(R.mipmap.ch_icon_chat_ring_16);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(span, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSummon.setText(spannableString);
        }
        ivSummon.setImageResource(freeCount > 0 ? R.mipmap.club_btn_call_free2 : R.mipmap.club_btn_call_ring);
        tvSummonFree.setVisibility(freeCount > 0 ? View.VISIBLE : View.GONE);
        // Renders the remaining count inside a colored font tag, so freeCount 2 shows the number 2
        // in purple; the line is hidden when the count is 0.
        tvSummonFree.setText(CommonUtil.htmlToCharSequence(String.format("免费剩余<font color=\"#7833FF\">%s</font>次", String.valueOf(freeCount))));
        etDynamicContent.addTextChangedListener(this);
    }

    /**
     * Inflates one chip per topic and tags it with the topic id that the click handler reads back;
     * a null or empty list leaves the layout untouched.
     */
    private void initItems(List<TopicData> topicList) {
        if (topicList == null) return;
        if (topicList.size() == 0) return;
        for (TopicData topicData : topicList) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexLayoutTopic, false);
            textView.setText(topicData.getTitle());
            textView.setTag(topicData.getTopicId());

            // Only the chip whose id equals the preselected id starts selected; with no
            // preselection every chip starts unselected.
            if (selectedTopicId != null) {  // 选中
                if (topicData.getTopicId().equals(selectedTopicId)) {
                    textView.setSelected(true);
                } else {
                    textView.setSelected(false);
                }
            } else {
                textView.setSelected(false);
            }

            textView.setOnClickListener(itemOnClick);
            flexLayoutTopic.addView(textView);
        }
    }

    @Override
    public void onSummonSuccess(SummonDetail detail) {
        // On success, resets the stored count under that key to 0, announces the diamond change
        // over EventBus and also applies it directly, then hands the result and freeCount to the
        // detail screen and closes this one.
        SPUtil.saveInt("summonGirlCount", 0);
        DiamondEvent diamondEvent = new DiamondEvent(2, "6");
        EventBus.getDefault().post(diamondEvent);
        CommonUtil.updateDiamond(diamondEvent);
        SummonDetailActivity.enterSummonDetailActivity(this, new SummonData(detail, new ArrayList<>(), freeCount));
        finish();
    }

    @Override
    public void onSummonFail(String errMsg) {
        // errMsg must be non-null. A message containing the shortage marker opens the top-up
        // dialog, which calls back onRechargeBalanceNotEnough; any other message is only toasted.
        if (errMsg.contains("不足")) {
            HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6");
            fragment.setBalanceNotEnoughListener(this);
            fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
        } else {
            showToast(errMsg);
        }
    }

    @OnClick({R.id.layout_summon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_summon:
                // Passes the current box text and the selected id, which may be null, to the
                // presenter; its reply arrives through onSummonSuccess or onSummonFail.
                String content = etDynamicContent.getText().toString();
                mPresenter.summonDynamics(content, selectedTopicId);
                break;
        }
    }

    @Override
    public void onRechargeBalanceNotEnough() {
        startActivity(new Intent(this, BoyAssetActivity.class));
    }

    @Override
    protected void onClick() {

    }

    /**
     * 选中topic监听
     */
    private View.OnClickListener itemOnClick = view -> {
        // Order matters here. setText fires afterTextChanged, which clears selectedTopicId and
        // unselects every chip, so the clicked chip is selected and its id stored only after that.
        // For example, clicking the second of three chips leaves only that chip selected, with its
        // tag as the id.
        for (int i = 0; i < flexLayoutTopic.getChildCount(); i++) {
            View childAt = flexLayoutTopic.getChildAt(i);
            if (childAt == view) {
                etDynamicContent.setText(((TextView)childAt).getText());
            }
            childAt.setSelected(childAt == view);

            // The tag is the topic id set in initItems; it is reassigned on every pass, so it
            // survives the clearing done during the clicked chip's pass.
            if (view.getTag() != null) {
                selectedTopicId = (String) view.getTag();
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change to the text, whether typed or set by a chip click, drops the topic selection
        // and unhighlights every chip.
        if (selectedTopicId != null) {
            selectedTopicId = null;
            for (int i = 0; i < flexLayoutTopic.getChildCount(); i++) {
                View childAt = flexLayoutTopic.getChildAt(i);
                childAt.setSelected(false);
            }
        }
    }
}
