/*
 * Dialog for submitting a chat order: the user types up to 50 characters or taps one of the topic
 * chips built from the passed chat type, then submits through the presenter. A chip tap copies its
 * text into the input and remembers the topic id. Any later edit clears that id and all chip
 * selections, so the id is sent only while the text still comes from the chip. Presenter results
 * come back through the View callbacks, which forward to the listener given to
 * setChatOrderInterface and then close the dialog.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseMvpDialogFragment;
import com.ixveza.secretmeet.entiy.summon.ChatOrderBean;
import com.ixveza.secretmeet.entiy.summon.ChatTopicListBean;
import com.ixveza.secretmeet.entiy.summon.ChatTypeBean;
import com.ixveza.secretmeet.presenter.microphone.SummonChatOrderContract;
import com.ixveza.secretmeet.presenter.microphone.SummonChatOrderPresenter;

import java.util.ArrayList;
import java.util.List;

public class SummonChatOrderDialogFragment extends BaseMvpDialogFragment<SummonChatOrderPresenter> implements SummonChatOrderContract.View, TextWatcher {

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

    /**
     * Caps input through the length filter and serves as the counter's denominator.
     */
    private int maxLength = 50;
    private ChatTypeBean chatTypeBean;
    /**
     * Id of the tapped topic chip, or null when none is chosen or the text was edited after the
     * tap.
     */
    private String selectedTopicId;

    /**
     * Walks every chip and selects only the tapped one. The text is set before the id is stored
     * because setText fires afterTextChanged, whose updateInputInfo clears any stored id and
     * deselects every chip; storing the id first would lose it.
     */
    private View.OnClickListener itemOnClick = v -> {
        View textView;
        for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
            textView = flexBoxLayout.getChildAt(i);
            if (textView == v) {
                etText.setText(((TextView) textView).getText());
                if (v.getTag(R.id.topic_tag_1) != null) {
                    selectedTopicId = (String) v.getTag(R.id.topic_tag_1);
                }
            }
            textView.setSelected(textView == v);
        }
    };

    /**
     * The chat type travels in the arguments so it survives fragment re-creation, and
     * onViewCreated reads it back under the same key.
     */
    public static SummonChatOrderDialogFragment newInstance(ChatTypeBean chatTypeBean) {
        Bundle bundle = new Bundle();
        SummonChatOrderDialogFragment fragment = new SummonChatOrderDialogFragment();
        bundle.putSerializable("chatTypeBean", chatTypeBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    public SummonChatOrderDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_summon_chat, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no filter, listeners or chips are set up, leaving a bare layout.
        if (getArguments() == null) {
            return;
        }
        chatTypeBean = (ChatTypeBean) getArguments().getSerializable("chatTypeBean");

        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
        }});
        etText.addTextChangedListener(this);
        // 初始化输入字数
        updateInputInfo();

        View tv_submit = view.findViewById(R.id.tv_submit);

        // Only exactly zero hides the free-count line and switches the button to the paid label;
        // any other value, such as 3, is shown as the remaining count.
        int todayRemainFreeCountOfChatOrder = MyApplication.getInstance().getAllUserData().getTodayRemainFreeCountOfChatOrder();

        if (todayRemainFreeCountOfChatOrder == 0) {
            tvFreeIntro.setVisibility(View.GONE);
            tvSubmit.setText("盲盒交友，6钻石/次");
        } else {
            tvFreeIntro.setVisibility(View.VISIBLE);
            tvFreeIntro.setText(String.format("今日剩余免费次数：%s次", todayRemainFreeCountOfChatOrder));
            tvSubmit.setText("盲盒交友");
        }

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etText.getText().toString();
                // Empty text stops submission with a toast. The topic id may be null when the text
                // was typed by hand.
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入文字哦！");
                    return;
                }
                mPresenter.chatOrders(chatTypeBean.getChatTypeId(), selectedTopicId, text,null);
            }
        });

        List<ChatTopicListBean> topicList = chatTypeBean.getChatTopicList();
        initItems(topicList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateInputInfo();
    }

    /**
     * Refreshes the counter as length over maximum, so 12 typed characters show 12/50. It then
     * drops any chosen topic, because edited text no longer matches the chip.
     */
    private void updateInputInfo() {
        if (maxLength != 0) {
            int length = etText.getText().toString().length();
            tvInputInfo.setText(String.format("%d/%d", length, maxLength));
        }

        if (selectedTopicId != null) {
            selectedTopicId = null;
            for (int i = 0; i < flexBoxLayout.getChildCount(); i++) {
                flexBoxLayout.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected SummonChatOrderPresenter getPresenter() {
        return new SummonChatOrderPresenter();
    }

    @Override
    public void onListSuccess(List<ChatTypeBean> chatTypeBeans) {

    }

    @Override
    public void onChatOrder(ChatOrderBean chatOrderBean) {

    }

    /**
     * Requires setChatOrderInterface to have been called, since the listener is used without a
     * null check.
     */
    @Override
    public void onChatOrders(ChatOrderBean chatOrderBean) {
        chatOrderInterface.onChatOrderSuccess(chatOrderBean);
        dismiss();
    }

    /**
     * A failure whose message contains the checked substring goes to the listener's onFail instead
     * of a toast; in every case the dialog closes.
     */
    @Override
    public void onChatOrdersFail(String msg) {
        if (msg.contains("不足")) {
            chatOrderInterface.onFail();
        } else {
            showToast(msg);
        }
        dismiss();
    }

    private ChatOrderInterface chatOrderInterface;

    public void setChatOrderInterface(ChatOrderInterface chatOrderInterface) {
        this.chatOrderInterface = chatOrderInterface;
    }

    @Override
    public void onRandGirlSuccess(List<String> girlIdList) {

    }

    /**
     * 添加可选话题
     */
    private void initItems(List<ChatTopicListBean> xList) {
        // A missing topic list yields no chips. Each chip stores its topic id under the
        // topic_tag_1 key for itemOnClick to read back.
        if (xList == null) {
            xList = new ArrayList<>();
        }
        for (int i = 0; i < xList.size(); i++) {
            ChatTopicListBean chatTopicListBean = xList.get(i);
            TextView item = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_dynamic_topic, flexBoxLayout, false);
            item.setText(chatTopicListBean.getName());
            item.setTag(R.id.topic_tag_1, chatTopicListBean.getChatTopicId());
            item.setOnClickListener(itemOnClick);
            flexBoxLayout.addView(item);
        }
    }

    /**
     * Receives the outcome of a submission; each callback is invoked just before the dialog
     * dismisses itself.
     */
    public interface ChatOrderInterface {
        void onChatOrderSuccess(ChatOrderBean chatOrderBean);

        void onFail();
    }
}
