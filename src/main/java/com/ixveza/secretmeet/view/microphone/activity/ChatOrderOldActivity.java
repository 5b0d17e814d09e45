/*
 * Lets the user write a short chat request of up to 50 characters, optionally based on a topic
 * chip, and submit it for the chat type passed in through the intent. initData reads the
 * ChatTypeBean, sets up the text limit and counter, shows the free-count or price label and builds
 * one chip per topic. A chip click copies its text into the input and records its id in
 * selectedTopicId. Any later text change clears that id and the chip highlight. The submit button
 * sends the type id, topic id and text through the presenter. Success returns the resulting
 * ChatOrderBean to the caller; failure shows either a recharge dialog or a toast.
 */
package com.ixveza.secretmeet.view.microphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseMvpActivity;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTopicListBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonChatOrderContract;
import com.ixveza.secretmeet.presenter.microphone.SummonChatOrderPresenter;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.TitleBar;
import com.ixveza.secretmeet.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.ixveza.secretmeet.view.my.activity.BoyAssetActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 召唤-发起约他
 */
public class ChatOrderOldActivity extends BaseMvpActivity<SummonChatOrderPresenter>
        implements SummonChatOrderContract.View, TextWatcher {
    /**
     * Read once from the "chatTypeBean" intent extra; it supplies the chat type id sent on submit
     * and the topic list used to build the chips.
     */
    private ChatTypeBean chatTypeBean;
    /**
     * Used both as the LengthFilter cap on the input and as the denominator of the counter, so
     * "12/50" means 12 characters typed.
     */
    private int maxLength = 50;

    /**
     * These view fields are filled in by ChatOrderOldActivity_ViewBinding before initData runs.
     */
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.flexBoxLayout)
    FlexboxLayout flexBoxLayout;
    @BindView(R.id.tv_free_intro)
    TextView tvFreeIntro;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;

    @Override
    protected void onClick() {

    }

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("");

        chatTypeBean = (ChatTypeBean) getIntent().getSerializableExtra("chatTypeBean");
        //限制用户输入数量
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
        }});
        // The listener is attached before the first updateInputInfo call, so the counter shows
        // "0/50" straight away and every later edit refreshes it.
        etText.addTextChangedListener(this);
        updateInputInfo();

        // A count of exactly 0 shows the paid label with no free-count line; any other value, such
        // as 3, shows "今日剩余免费次数：3次" with the number rendered in the purple font colour.
        int summonChatNum = MyApplication.getInstance().getAllUserData().getTodayRemainFreeCountOfChatOrder();
        if (summonChatNum == 0) {
            tvFreeIntro.setVisibility(View.GONE);
            tvSubmit.setText("发起速配，6钻石/次");
        } else {
            tvFreeIntro.setVisibility(View.VISIBLE);
            tvFreeIntro.setText(CommonUtil.htmlToCharSequence(String.format("今日剩余免费次数：<font color=\"#B870FF\">%s</font>次", summonChatNum)));
            tvSubmit.setText("发起速配");
        }

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String chatContext = etText.getText().toString();
                // Only an empty string is rejected here; text made only of spaces still passes
                // TextUtils.isEmpty and is submitted.
                if (TextUtils.isEmpty(chatContext)) {
                    showToast("请输入文字哦！");
                    return;
                }
                // selectedTopicId is null when no chip was chosen, or when the text was edited
                // after a chip was chosen.
                mPresenter.chatOrders(chatTypeBean.getChatTypeId(), selectedTopicId, chatContext, null);
            }
        });

        // Chips are built last, after the listeners above, using the topic list from the intent
        // bean.
        initItems(chatTypeBean.getChatTopicList());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_order_old;
    }

    @Override
    protected SummonChatOrderPresenter getPresenter() {
        return new SummonChatOrderPresenter();
    }

    @Override
    public void onListSuccess(List<ChatTypeBean> chatTypeBeans) {

    }

    @Override
    public void onRandGirlSuccess(List<String> autoCompleteChatTxtList) {

    }

    @Override
    public void onChatOrders(ChatOrderBean chatOrderBean) {
        // The caller receives the new order under the "chatOrder" extra together with RESULT_OK,
        // and this screen closes.
        Intent intent1 = new Intent();

        intent1.putExtra("chatOrder", chatOrderBean);
        setResult(Activity.RESULT_OK, intent1);
        finish();
    }

    @Override
    public void onChatOrdersFail(String msg) {
        // Any error message containing "不足" is treated as insufficient balance; the dialog is
        // passed "6", which matches the 6-diamond price on the submit label.
        if (msg.contains("不足")) {
            HoldPartyBalanceNotEnoughDialogFragment balanceNotEnoughDialogFragment =
                    HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的余额不足，请充值！");
            balanceNotEnoughDialogFragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
            balanceNotEnoughDialogFragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                @Override
                public void onRechargeBalanceNotEnough() {
                    //充值
                    startActivity(new Intent(ChatOrderOldActivity.this, BoyAssetActivity.class));
                }
            });
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Id of the chip whose text is currently in the input; set by itemOnClick and reset to null by
     * updateInputInfo whenever the text changes.
     */
    private String selectedTopicId;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateInputInfo();
    }

    /**
     * Refreshes the counter with the current text length, then drops any topic selection and
     * unhighlights every chip, so hand-edited text is never sent with a topic id.
     */
    private void updateInputInfo() {
        // With maxLength at 0 the counter is not updated.
        if (maxLength != 0) {
            int leftCount = etText.getText().toString().length();
            tvInputInfo.setText(String.format("%d/%d", leftCount, maxLength));
        }

        if (selectedTopicId != null) {
            selectedTopicId = null;
            for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                View v = flexBoxLayout.getChildAt(i);
                v.setSelected(false);
            }
        }
    }

    /**
     * A null topic list produces no chips. Each chip stores its topic id under R.id.topic_tag_1,
     * which itemOnClick reads back when the chip is clicked.
     */
    private void initItems(List<ChatTopicListBean> dynamicTopicBeans) {
        if (dynamicTopicBeans == null) {
            dynamicTopicBeans = new ArrayList<>();
        }

        for (int i = 0; i < dynamicTopicBeans.size(); i++) {
            ChatTopicListBean chatTopicListBean = dynamicTopicBeans.get(i);
            TextView v = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexBoxLayout, false);
            v.setText(chatTopicListBean.getName());
            v.setTag(R.id.topic_tag_1, chatTopicListBean.getChatTopicId());
            v.setOnClickListener(itemOnClick);

            flexBoxLayout.addView(v);
        }
    }

    /**
     * Walks all chips, highlights only the clicked one and copies its text into the input.
     */
    private View.OnClickListener itemOnClick = view -> {

        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            View v = flexBoxLayout.getChildAt(i);
            if (v == view) {
                TextView textView = (TextView) v;
                // setText runs afterTextChanged, which clears any previous selectedTopicId and
                // highlights. The new id is therefore assigned only after this line, or it would
                // be wiped at once.
                etText.setText(textView.getText());

                if (view.getTag(R.id.topic_tag_1) != null) {
                    selectedTopicId = (String) view.getTag(R.id.topic_tag_1);
                }
            }
            // Chips before and after the clicked one are set unselected, and the clicked one ends
            // selected even after the reset done during setText.
            v.setSelected(v == view);
        }
    };

    @Override
    public void onChatOrder(ChatOrderBean chatOrderBean) {

    }
}
