/*
 * Builds the chat input bar: it inflates one layout, wires most controls to a single onClick
 * dispatcher plus a few dedicated listeners, and forwards user actions such as send, voice toggle,
 * call, gift or game to the inherited listener. setModeVoice, setModeKeyboard and
 * onExtendMenuContainerHide each reset several views together, so the text field, voice and
 * keyboard switches, send and more buttons, game panel and truth panel stay consistent. isAteen,
 * set by setViewWithSexAndChatType, decides whether the later toggles bring the voice and keyboard
 * switches back. Quick-text and truth templates come from app-wide caches in MyApplication. The
 * truth templates are fetched over Retrofit when that cache is null.
 */
package com.ixveza.secretmeet.easemob.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.util.EMLog;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.entiy.BaseData;
import com.ixveza.secretmeet.entiy.club.TruthTemplateBean;
import com.ixveza.secretmeet.entiy.login.UserInfo;
import com.ixveza.secretmeet.entiy.my.AccostTemplateListBean;
import com.ixveza.secretmeet.model.https.RetrofitFactory;
import com.ixveza.secretmeet.model.https.api.RetrofitService;
import com.ixveza.secretmeet.utils.CommonUtil;
import com.ixveza.secretmeet.utils.SPUtil;
import com.ixveza.secretmeet.view.club.adapter.ChatAccostAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Implements View.OnClickListener so that one onClick, switching on the view id, serves most
 * buttons. The chat counter, press-to-speak, key and editor-action handlers are separate anonymous
 * listeners.
 */
public class EaseChatPrimaryMenu extends EaseChatPrimaryMenuBase implements View.OnClickListener{

    private EditText editText;
    private LinearLayout layoutBottomInput;
    private View buttonSetModeKeyboard;
    private RelativeLayout edittext_layout;
    private View buttonSetModeVoice;
    private View buttonSend;
    private View buttonPressToSpeak;
    private RelativeLayout faceLayout;
    private ImageView buttonMore;
    private ImageView faceNormal;
    private ImageView faceChecked;
    private TextView tvPressToSpeakText;
    private ImageView ivTakeIcon;
    private TextView ivCallIcon;
    private TextView ivGiftIcon;
    private ImageView ivChatMore;
    private ImageView btnMoreClose;
    private LottieAnimationView ivInteractiveIcon;
    private ImageView ivGameIcon;
    private ImageView ivSwitchTop;
    private ImageView ivRedpacketIcon;
    private ImageView iv_more_interactive;
    private ImageView iv_more_interactive_close;
    private ImageView iv_dice_interactive;
    private TextView ivPhotoIcon;
    private TextView tvChatCount;
    /**
     * Game panel. The dice and chat-more buttons open it, and mode switches,
     * onExtendMenuContainerHide and opening the truth panel close it.
     */
    private FlexboxLayout layoutChatGameMore;
    private TextView tvChatRealTalk;
    private TextView tvChatFingerGuess;
    private TextView tvChatCallGame;
    private TextView tvEmptyChatMore;
    /**
     * Truth panel: a random question with two answer options and a send button, filled by
     * setTrueTemplateData.
     */
    private LinearLayout layoutChatRealTalk;
    private TextView tvChatRealTalkChange;
    private TextView tvChatRealTalkContent;
    private TextView tvChatRealTalkAnswerOne;
    private TextView tvChatRealTalkAnswerTwo;
    private TextView tvChatRealTalkButton;


    /**
     * True between a key-down and a key-up of key code 0 on the edit text. While it is true, an
     * Enter key-down reaching the editor-action handler sends the text.
     */
    private boolean ctrlPress = false;

    /**
     * Stored by setOnlyVoice. When true, onExtendMenuContainerHide leaves every view untouched.
     */
    private boolean isOnlyVoice = false;
    /**
     * Read by cancelAnimation, which stops the Lottie icon only when chatType is not 1 and sex is
     * 1.
     */
    private int sex,chatType;
    /**
     * Set in setViewWithSexAndChatType. When true, the voice switch is hidden, and the mode and
     * extend toggles do not show it or the keyboard switch again.
     */
    private boolean isAteen;
    private String easemobId;
    /**
     * Text of the truth answer the user picked, or null when none is picked. setTrueTemplateData
     * resets it to null, and the truth send button does nothing while it is null.
     */
    private String answer;
    /**
     * Pinned-message mode flag, flipped by the iv_switch_top click. True limits input to 20
     * characters and false to 500.
     */
    private boolean   isTop=false;
    /**
     * Template shown in the truth panel. setTrueTemplateData picks it at random, and its id, title
     * and answer string are sent with the chosen answer.
     */
    private TruthTemplateBean truthTemplate;


    /**
     * Built in init only when the quick-text row is enabled. Its item 0 is a header entry with id
     * "0" that shows or hides myAccostRecyclerView instead of inserting text.
     */
    private ChatAccostAdapter accostAdapter;
    /**
     * Holds the user's custom templates. It is created only when that list has at least one entry.
     */
    private ChatAccostAdapter myAccostAdapter;
    private RecyclerView accostRecyclerView;
    private RecyclerView myAccostRecyclerView;

    /**
     * Every constructor ends in init, which inflates the layout into this view and wires the
     * listeners.
     */
    public EaseChatPrimaryMenu(Context context) {
        super(context);
        init(context,null);
    }

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * Delegates with defStyle 0, so init runs exactly once, through the three-argument
     * constructor.
     */
    public EaseChatPrimaryMenu(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }


    /**
     * The layout is inflated with this view as parent, so the ids below resolve inside it. Every
     * view is looked up before any listener is set, because the listeners reference other views.
     */
    private void init(Context context, AttributeSet attrs){
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_primary_menu, this);
        layoutBottomInput = findViewById(R.id.layout_bottom_input);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        edittext_layout = (RelativeLayout) findViewById(R.id.edittext_layout);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = findViewById(R.id.btn_press_to_speak);
        faceNormal = (ImageView) findViewById(R.id.iv_face_normal);
        faceChecked = (ImageView) findViewById(R.id.iv_face_checked);
        faceLayout = (RelativeLayout) findViewById(R.id.rl_face);
        buttonMore = (ImageView) findViewById(R.id.btn_more);
        btnMoreClose=findViewById(R.id.btn_more_close);
        tvPressToSpeakText=(TextView) findViewById(R.id.tv_press_to_speak_text);
        ivTakeIcon=(ImageView) findViewById(R.id.iv_take_icon);
        ivCallIcon=(TextView) findViewById(R.id.tv_chat_call);
        ivPhotoIcon=(TextView)findViewById(R.id.tv_chat_photo);
        ivGiftIcon=(TextView) findViewById(R.id.tv_chat_gift);
        ivChatMore=findViewById(R.id.iv_chat_more);
        ivInteractiveIcon=(LottieAnimationView) findViewById(R.id.iv_interactive_icon);
        ivGameIcon=(ImageView) findViewById(R.id.iv_game_icon);
        ivSwitchTop=findViewById(R.id.iv_switch_top);
        ivRedpacketIcon=findViewById(R.id.iv_redpacket_icon);
        tvChatCount=findViewById(R.id.tv_chat_count);
        iv_more_interactive=findViewById(R.id.iv_more_interactive);
        iv_more_interactive_close=findViewById(R.id.iv_more_interactive_close);
        iv_dice_interactive=(ImageView)findViewById(R.id.iv_dice_interactive);
        tvChatRealTalk = findViewById(R.id.tv_chat_real_talk);
        tvChatFingerGuess = findViewById(R.id.tv_chat_finger_guess);
        layoutChatGameMore = findViewById(R.id.layout_chat_game_more);
        tvChatCallGame = findViewById(R.id.tv_chat_call_game);
        tvEmptyChatMore = findViewById(R.id.tv_empty_chat_more);
        tvChatRealTalkChange = findViewById(R.id.tv_chat_real_talk_change);
        tvChatRealTalkContent =  findViewById(R.id.tv_chat_real_talk_content);
        tvChatRealTalkAnswerOne = findViewById(R.id.tv_chat_real_talk_answer_one);
        tvChatRealTalkAnswerTwo = findViewById(R.id.tv_chat_real_talk_answer_two);
        tvChatRealTalkButton = findViewById(R.id.tv_chat_real_talk_button);
        layoutChatRealTalk = findViewById(R.id.layout_chat_real_talk);
        myAccostRecyclerView=findViewById(R.id.myAccostRecyclerView);
        accostRecyclerView=findViewById(R.id.accostRecyclerView);


        buttonSend.setOnClickListener(this);
        buttonSetModeKeyboard.setOnClickListener(this);
        buttonSetModeVoice.setOnClickListener(this);
        buttonMore.setOnClickListener(this);
        btnMoreClose.setOnClickListener(this);
        faceLayout.setOnClickListener(this);
        editText.setOnClickListener(this);
        // Gives the field focus as soon as the menu is built, so typing goes straight into it.
        editText.requestFocus();
        ivSwitchTop.setOnClickListener(this);
        iv_more_interactive.setOnClickListener(this);
        iv_more_interactive_close.setOnClickListener(this);
        iv_dice_interactive.setOnClickListener(this);
        ivChatMore.setOnClickListener(this);
        // Passes the counter's current displayed text, as last set by setChatCount, to the
        // listener.
        tvChatCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String count = tvChatCount.getText().toString();
                if(listener != null) {
                    listener.onChatCountClicked(count);
                }
            }
        });

        // IME_ACTION_SEND gives the soft keyboard a send action, which the editor-action handler
        // catches as actionId 4. The multi-line flag and setSingleLine(false) let a draft wrap to
        // at most five visible lines.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        editText.setInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setMaxLines(5);
        // textWatcher is a field initializer, so it has already run when the constructor body
        // calls init and is non-null here.
        editText.addTextChangedListener(textWatcher);

        editText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                EMLog.d("key", "keyCode:" + keyCode + " action:" + event.getAction());
                // Only key code 0 changes ctrlPress. Returning false lets the EditText still
                // handle every key in its normal way.
                if(keyCode == 0){
                    if(event.getAction() == KeyEvent.ACTION_DOWN){
                        ctrlPress = true;
                    }else if(event.getAction() == KeyEvent.ACTION_UP){
                        ctrlPress = false;
                    }
                }
                return false;
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                EMLog.i("EaseChatPrimaryMenu", "actionId: " + actionId);
                // Sends on the keyboard's send action (4, the value of IME_ACTION_SEND) or on an
                // Enter key-down while ctrlPress is set. The text is captured before the field is
                // cleared: typing "hi" and pressing send passes "hi" and leaves the field empty.
                // Returning true marks the action as handled.
                if ((actionId == 4)
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && ctrlPress)) {
                    String text = editText.getText().toString();
                    editText.setText("");
                    listener.onSendBtnClicked(text);
                    return true;
                }
                return false;
            }
        });

        // Touch events go straight to the listener, and its answer is returned as whether this
        // touch was consumed. With no listener the method returns false.
        buttonPressToSpeak.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(listener != null){
                    return listener.onPressToSpeakBtnTouch(v, event);
                }
                return false;
            }
        });

        ivCallIcon.setOnClickListener(this);
        ivPhotoIcon.setOnClickListener(this);
        ivTakeIcon.setOnClickListener(this);
        ivGiftIcon.setOnClickListener(this);
        ivInteractiveIcon.setOnClickListener(this);
        ivGameIcon.setOnClickListener(this);
        ivRedpacketIcon.setOnClickListener(this);
        tvChatRealTalk.setOnClickListener(this);
        tvChatFingerGuess.setOnClickListener(this);
        tvChatCallGame.setOnClickListener(this);
        tvChatRealTalkChange.setOnClickListener(this);
        tvChatRealTalkAnswerOne.setOnClickListener(this);
        tvChatRealTalkAnswerTwo.setOnClickListener(this);
        tvChatRealTalkButton.setOnClickListener(this);
        // 快捷文字
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        boolean isCloseQuickText = SPUtil.getBoolean("isCloseQuickText");
        if(userInfo.getSex() != 1 && !isCloseQuickText){
            // The row always starts with a header entry whose custom id is "0". The click handler
            // treats that id as the toggle for the custom row, not as text to insert.
            List<AccostTemplateListBean> accostTemplateListBeans = new ArrayList<>();
            accostTemplateListBeans.add(0,new AccostTemplateListBean("0","快捷文字"));
            List<AccostTemplateListBean> dataBeans = MyApplication.getInstance().getAccostListBean();
            if(dataBeans != null){
                // With more than six cached templates, the list returned by getAccostListBean is
                // shuffled in place and its first six are taken. Ten cached templates therefore
                // give a row of 7 items (header plus 6). With six or fewer, all are shown in their
                // stored order, and a null cache leaves only the header.
                if(dataBeans.size() > 6){
                    Collections.shuffle(dataBeans);
                    accostTemplateListBeans.addAll(dataBeans.subList(0,6));
                }else {
                    accostTemplateListBeans.addAll(dataBeans);
                }
            }
            // Both rows scroll horizontally. Each row needs its own LinearLayoutManager, because a
            // RecyclerView layout manager can be attached to only one RecyclerView.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            accostRecyclerView.setLayoutManager(linearLayoutManager);
            LinearLayoutManager myLinearLayoutManager = new LinearLayoutManager(getContext());
            myLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            myAccostRecyclerView.setLayoutManager(myLinearLayoutManager);
            accostAdapter = new ChatAccostAdapter(0,accostTemplateListBeans);
            accostRecyclerView.setAdapter(accostAdapter);
            accostRecyclerView.setVisibility(View.VISIBLE);

            accostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AccostTemplateListBean accostTemplateListBean = (AccostTemplateListBean) adapter.getItem(position);
                    if(accostTemplateListBean == null){
                        return;
                    }
                    // Header tap: when custom templates exist, it flips myAccostRecyclerView's
                    // visibility and swaps the header's right-hand arrow drawable to match. When
                    // none exist, it asks the listener to start adding one.
                    if(accostTemplateListBean.getAccostCustomId() != null && "0".equals(accostTemplateListBean.getAccostCustomId())){
                        List<AccostTemplateListBean> myCustomAccostListBean = MyApplication.getInstance().getMyTextAccostListBean();
                        if(myCustomAccostListBean != null && myCustomAccostListBean.size() > 0){
                            TextView tvName = view.findViewById(R.id.tv_content);
                            if(myAccostRecyclerView.getVisibility() == View.VISIBLE){
                                myAccostRecyclerView.setVisibility(View.GONE);
                                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl_my_chat_gift_change_up, 0);
                            }else {
                                myAccostRecyclerView.setVisibility(View.VISIBLE);
                                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl_my_chat_gift_change_down, 0);
                            }
                        }else {
                            listener.onAccostAddClicked();
                        }
                    }else {
                        // Any other entry replaces the whole input with the template and puts the
                        // cursor at its end; a 12-character template leaves the cursor at 12.
                        // setText also fires textWatcher, which shows the send button.
                        editText.setText(accostTemplateListBean.getContent());
                        editText.setSelection(accostTemplateListBean.getContent().length());
                    }
                }
            });
            // 自定义快捷文字
            List<AccostTemplateListBean> myAccostTemplateListBeans = MyApplication.getInstance().getMyTextAccostListBean();
            // The custom row gets an adapter only when the user has at least one custom template.
            // With none, the header tap goes to onAccostAddClicked instead.
            if(myAccostTemplateListBeans != null && myAccostTemplateListBeans.size() > 0){
                myAccostAdapter = new ChatAccostAdapter(1,myAccostTemplateListBeans);
                myAccostRecyclerView.setAdapter(myAccostAdapter);
                myAccostAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AccostTemplateListBean accostTemplateListBean = (AccostTemplateListBean) adapter.getItem(position);
                        if(accostTemplateListBean == null){
                            return;
                        }
                        // Picking a custom entry collapses the custom row and resets the header
                        // arrow to the up drawable. This happens only if the adapter finds a view
                        // for position 0; with no such view the row stays open. Either way, the
                        // template then replaces the input text with the cursor at its end.
                        TextView textView = (TextView) accostAdapter.getViewByPosition(accostRecyclerView,0,R.id.tv_content);
                        if(textView != null){
                            myAccostRecyclerView.setVisibility(View.GONE);
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl_my_chat_gift_change_up, 0);
                        }
                        editText.setText(accostTemplateListBean.getContent());
                        editText.setSelection(accostTemplateListBean.getContent().length());
                    }
                });
            }
        }else {
            accostRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * watch the inputs of the user
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!TextUtils.isEmpty(s)){
                buttonSend.setVisibility(View.VISIBLE);
                ivChatMore.setVisibility(View.GONE);

            } else {
                buttonSend.setVisibility(View.GONE);
                ivChatMore.setVisibility(View.VISIBLE);
            }
            if(listener != null){
                listener.onTyping(s, start, before, count);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {}

        @Override
        public void afterTextChanged(Editable s) {}
    };


    @Override
    public void onEmojiconInputEvent(CharSequence emojiContent) {
        // Emoji text is appended at the end of the field whatever the cursor position. By
        // contrast, onTextInsert inserts at the cursor.
        editText.append(emojiContent);
    }

    @Override
    public void onEmojiconDeleteEvent() {
        // Does nothing on an empty field. Otherwise it dispatches a synthetic ACTION_DOWN DEL key
        // event, so the EditText's own key handling removes the text before the cursor.
        if (!TextUtils.isEmpty(editText.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
            editText.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch keys on the clicked view's id. The branches without a listener null check
        // expect a listener to have been set.
        int i = v.getId();
        if(i == R.id.btn_send){
            if(listener != null){
                // The text is captured before the field is cleared. Clearing fires textWatcher,
                // which swaps send back to chat-more before the listener receives the text.
                String s = editText.getText().toString();
                editText.setText("");
                listener.onSendBtnClicked(s);
            }
        }else if(i == R.id.btn_set_mode_voice){
            // Both mode buttons report the same onToggleVoiceBtnClicked event. Each also resets
            // the emoji icon to unselected, so a selected emoji state never survives a mode
            // change.
            setModeVoice();
            showNormalFaceImage();
            if(listener != null){
                listener.onToggleVoiceBtnClicked();
            }
        }else if(i == R.id.btn_set_mode_keyboard){
            setModeKeyboard();
            showNormalFaceImage();
            if(listener != null){
                listener.onToggleVoiceBtnClicked();
            }
        }else if(i == R.id.btn_more || i == R.id.btn_more_close){
            // btn_more and btn_more_close act as one toggle: whichever is hidden becomes visible
            // and the other is hidden. The bar is then forced back to text mode (field shown,
            // press-to-speak and keyboard switch hidden) before the listener toggles the extend
            // menu.
            if(buttonMore.getVisibility() == View.GONE){
                buttonMore.setVisibility(View.VISIBLE);
                btnMoreClose.setVisibility(View.GONE);
            }else {
                buttonMore.setVisibility(View.GONE);
                btnMoreClose.setVisibility(View.VISIBLE);

            }
            if(!isAteen){
                buttonSetModeVoice.setVisibility(View.VISIBLE);
            }
            buttonSetModeKeyboard.setVisibility(View.GONE);
            edittext_layout.setVisibility(View.VISIBLE);
            buttonPressToSpeak.setVisibility(View.GONE);
            showNormalFaceImage();
            if(listener != null){
                listener.onToggleExtendClicked();
            }
        }else if(i == R.id.et_sendmessage){
            // Tapping the field returns the emoji icon to its unselected look before the listener
            // is told.
            faceNormal.setVisibility(View.VISIBLE);
            faceChecked.setVisibility(View.INVISIBLE);
            if(listener != null){
                listener.onEditTextClicked();
            }
        }else if(i == R.id.rl_face){
            // Flips the emoji icon first, then lets the listener show or hide the emoji panel.
            toggleFaceImage();
            if(listener != null){
                listener.onToggleEmojiconClicked();
            }
        } else if(i == R.id.iv_call_icon || i == R.id.tv_chat_call){
            listener.onCallClicked();
        } else if(i == R.id.iv_photo_icon || i == R.id.tv_chat_photo){
            listener.onPhotoClicked();
        } else if(i == R.id.iv_take_icon){
            listener.onTakeClicked();
        } else if(i == R.id.iv_gift_icon ||i==R.id.tv_chat_gift){
            listener.onGiftClicked();
        } else if(i == R.id.iv_interactive_icon){
            listener.onInteractionClicked();
        } else if(i == R.id.iv_game_icon || i == R.id.tv_chat_call_game){
            listener.onGameClicked();
        } else if(i == R.id.iv_switch_top){
            // Leaving pinned mode restores the normal hint and a 500-character limit. Entering it
            // sets the pinned hint and a 20-character LengthFilter, then trims existing text,
            // because a filter only checks new input; a 25-character draft is cut to its first 20.
            // isTop is flipped after the branch, so the listener receives the new state.
            if(isTop){
                ivSwitchTop.setImageResource(R.mipmap.chat_icon_message_group_input_toping_n);
                editText.setHint("说点什么...");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
            }else {
                ivSwitchTop.setImageResource(R.mipmap.chat_icon_message_group_input_toping_s);
                editText.setHint("置顶消息 55钻石/条");
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                if(editText.getText().toString().length() > 20){
                    editText.setText(editText.getText().toString().substring(0,20));
                }
            }
            isTop = !isTop;
            listener.onSwitchTop(isTop);
        } else if(i == R.id.iv_redpacket_icon){
            listener.onRedpacketClicked();
        }else if(i == R.id.iv_more_interactive_close || i == R.id.iv_more_interactive){

            // Uses the same toggle-and-reset pattern as the more buttons, applied to the
            // iv_more_interactive pair.
            if(iv_more_interactive.getVisibility() == View.GONE){
                iv_more_interactive.setVisibility(View.VISIBLE);
                iv_more_interactive_close.setVisibility(View.GONE);
            }else {
                iv_more_interactive.setVisibility(View.GONE);
                iv_more_interactive_close.setVisibility(View.VISIBLE);
            }
            if(!isAteen){
                buttonSetModeVoice.setVisibility(View.VISIBLE);
            }
            buttonSetModeKeyboard.setVisibility(View.GONE);
            edittext_layout.setVisibility(View.VISIBLE);
            buttonPressToSpeak.setVisibility(View.GONE);
            showNormalFaceImage();
            if(listener != null){
                listener.onToggleExtendClicked();
            }
        }else if(i == R.id.iv_dice_interactive || i == R.id.iv_chat_more){
            // Hides the keyboard, then flips the game panel and switches the chat-more icon
            // between its _s image (open) and _n image (closed). The truth panel is closed in
            // either case, so the two panels never show together.
            hideKeyboard();
            if(layoutChatGameMore.getVisibility() == View.VISIBLE){
                layoutChatGameMore.setVisibility(View.GONE);
                ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_n);
            }else {
                layoutChatGameMore.setVisibility(View.VISIBLE);
                ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_s);
            }
            if(layoutChatRealTalk.getVisibility() == View.VISIBLE){
                layoutChatRealTalk.setVisibility(View.GONE);
            }
        } else if(i == R.id.tv_chat_real_talk){
            // Tapping while the truth panel is open closes it. Otherwise, when the cache is
            // non-null, the panel is filled and opened at once with the game panel closed. When
            // the cache is null, getRealTalkTemplate fetches the templates and opens the panel on
            // success. An empty non-null cache makes setTrueTemplateData show a toast, and the
            // panel still opens.
            hideKeyboard();
            if(layoutChatRealTalk.getVisibility() == View.VISIBLE){
                layoutChatRealTalk.setVisibility(View.GONE);
            }else {
                if(MyApplication.getInstance().getTruthTemplateBeans() != null ){
                    setTrueTemplateData();
                    layoutChatGameMore.setVisibility(View.GONE);
                    ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_n);
                    layoutChatRealTalk.setVisibility(View.VISIBLE);
                }else {
                    getRealTalkTemplate();
                }
            }
        } else if(i == R.id.tv_chat_finger_guess){
            listener.onFingerClicked();
        } else if(i == R.id.tv_chat_real_talk_change){
            setTrueTemplateData();
        } else if(i == R.id.tv_chat_real_talk_answer_one){
            // Tapping the already chosen answer does nothing. The first choice (answer still null)
            // gives the send button its active look. Every choice highlights the tapped option in
            // pink and resets the other to white, so answer always matches the highlighted option.
            if(answer != null && answer.equals(tvChatRealTalkAnswerOne.getText().toString())){
                return;
            }
            if(answer == null){
                tvChatRealTalkButton.setBackgroundResource(R.drawable.ch_bg_login_button);
                tvChatRealTalkButton.setTextColor(Color.parseColor("#FFFFFF"));
            }
            answer = tvChatRealTalkAnswerOne.getText().toString();
            tvChatRealTalkAnswerOne.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_pink);
            tvChatRealTalkAnswerOne.setTextColor(Color.parseColor("#FFFFFF"));
            tvChatRealTalkAnswerTwo.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_white);
            tvChatRealTalkAnswerTwo.setTextColor(getResources().getColor(R.color.text_262626_sixty_color));
        } else if(i == R.id.tv_chat_real_talk_answer_two){
            // Mirror of the first option: the same guard, activation and highlight, with the roles
            // of the two answer views swapped.
            if(answer != null && answer.equals(tvChatRealTalkAnswerTwo.getText().toString())){
                return;
            }
            if(answer == null){
                tvChatRealTalkButton.setBackgroundResource(R.drawable.ch_bg_login_button);
                tvChatRealTalkButton.setTextColor(Color.parseColor("#FFFFFF"));
            }
            answer = tvChatRealTalkAnswerTwo.getText().toString();
            tvChatRealTalkAnswerTwo.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_pink);
            tvChatRealTalkAnswerTwo.setTextColor(Color.parseColor("#FFFFFF"));
            tvChatRealTalkAnswerOne.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_white);
            tvChatRealTalkAnswerOne.setTextColor(getResources().getColor(R.color.text_262626_sixty_color));
        } else if(i == R.id.tv_chat_real_talk_button){
            // Sending requires a chosen answer. The panel closes, and the listener gets the
            // template's id, title and raw answer string plus the chosen text. answer is not
            // cleared here; the next setTrueTemplateData clears it.
            if(answer == null){
                return;
            }
            layoutChatRealTalk.setVisibility(View.GONE);
            listener.onRealTalkSendClicked(truthTemplate.getTruthTemplateId(),truthTemplate.getTitle(),truthTemplate.getAnswer(),answer);
        }

    }

    /**
     * show or hide the input buttons for the conversation
     *
     */
    protected void setViewWithSexAndChatType(int chatType, int sex,String easemobId){
        // Stores chatType and sex for cancelAnimation. isAteen is true when
        // CommonUtil.isAteenService accepts the id with "htho.user." removed, so "htho.user.42" is
        // checked as "42". It is also true whenever the id contains "groupsending".
        this.chatType = chatType;
        this.sex = sex;
        isAteen = CommonUtil.isAteenService(easemobId.replace("htho.user.","")) || easemobId.contains("groupsending");
        this.easemobId = easemobId;
        // The "admin" conversation hides the whole input bar. For other ids the bar shows, and the
        // isAteen case hides call, truth, call-game, interactive, take and voice controls while
        // keeping gift and dice visible.
        if("admin".equals(easemobId)){
            layoutBottomInput.setVisibility(View.GONE);
        }else {
            layoutBottomInput.setVisibility(View.VISIBLE);
            if(!isAteen){
                ivCallIcon.setVisibility(VISIBLE);
                ivGiftIcon.setVisibility(VISIBLE);
                tvChatRealTalk.setVisibility(VISIBLE);
                tvChatCallGame.setVisibility(VISIBLE);
                tvEmptyChatMore.setVisibility(VISIBLE);
            }else {
                ivCallIcon.setVisibility(GONE);
                tvChatRealTalk.setVisibility(GONE);
                tvChatCallGame.setVisibility(GONE);
                tvEmptyChatMore.setVisibility(GONE);
                ivInteractiveIcon.setVisibility(GONE);
                ivTakeIcon.setVisibility(GONE);
                ivGiftIcon.setVisibility(VISIBLE);
                iv_dice_interactive.setVisibility(View.VISIBLE);
                buttonSetModeVoice.setVisibility(GONE);
            }
        }


    }

    public void setPressToSpeakRecorderView(EaseVoiceRecorderView voiceRecorderView) {
    }

    /**
     * Stores the flag read by onExtendMenuContainerHide.
     */
    protected void setOnlyVoice(boolean isOnlyVoice, int resId) {
        this.isOnlyVoice = isOnlyVoice;
    }

    public void hideGroupNotice(){
    }
    public void showChatCount(){
        // Both counter methods do nothing when tv_chat_count was not found in the inflated layout.
        if(tvChatCount != null){
            tvChatCount.setVisibility(VISIBLE);
        }
    }
    public void setChatCount(String chatCount){
        if(tvChatCount != null){
            tvChatCount.setText(chatCount);
        }
    }
    /**
     * Stops the Lottie animation only when the icon exists, chatType is not 1, sex is 1 and the
     * animation is running. Every other case returns without touching it.
     */
    public void cancelAnimation(){
        if(ivInteractiveIcon == null){
            return;
        }
        if(chatType == 1){
            return;
        }
        if(sex != 1){
            return;
        }
        if(ivInteractiveIcon.isAnimating()){
            ivInteractiveIcon.cancelAnimation();
        }
    }

    /**
     * Switches to hold-to-talk. It hides the keyboard and text field, shows press-to-speak, and
     * closes the game panel, truth panel and more toggle so none stays open over the voice button.
     * The send button is hidden even if a draft remains; setModeKeyboard later restores it from
     * the text.
     */
    protected void setModeVoice() {
        hideKeyboard();
        edittext_layout.setVisibility(View.GONE);
        buttonSetModeVoice.setVisibility(View.GONE);
        if(!isAteen){
            buttonSetModeKeyboard.setVisibility(View.VISIBLE);
        }
        buttonSend.setVisibility(View.GONE);
        ivChatMore.setVisibility(View.VISIBLE);
        buttonMore.setVisibility(View.VISIBLE);
        btnMoreClose.setVisibility(View.GONE);
        layoutChatGameMore.setVisibility(View.GONE);
        ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_n);
        layoutChatRealTalk.setVisibility(View.GONE);
        buttonPressToSpeak.setVisibility(View.VISIBLE);
        faceNormal.setVisibility(View.VISIBLE);
        faceChecked.setVisibility(View.INVISIBLE);

    }

    /**
     * Reverses setModeVoice and closes the same panels. Send versus chat-more is recomputed from
     * the current text, because textWatcher only fires on edits; a field still holding "ok" shows
     * send.
     */
    protected void setModeKeyboard() {
        edittext_layout.setVisibility(View.VISIBLE);
        buttonSetModeKeyboard.setVisibility(View.GONE);
        if(!isAteen){
            buttonSetModeVoice.setVisibility(View.VISIBLE);
        }
        editText.requestFocus();
        buttonPressToSpeak.setVisibility(View.GONE);
        buttonMore.setVisibility(View.VISIBLE);
        btnMoreClose.setVisibility(View.GONE);
        layoutChatGameMore.setVisibility(View.GONE);
        ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_n);
        layoutChatRealTalk.setVisibility(View.GONE);
        if(TextUtils.isEmpty(editText.getText())){
            buttonSend.setVisibility(View.GONE);
            ivChatMore.setVisibility(View.VISIBLE);
        }else {
            buttonSend.setVisibility(View.VISIBLE);
            ivChatMore.setVisibility(View.GONE);
        }
    }


    /**
     * When the emoji icon is unselected, selects it and switches to keyboard mode so the field is
     * visible for emoji input. Otherwise it only unselects the icon.
     */
    protected void toggleFaceImage(){
        if(faceNormal.getVisibility() == View.VISIBLE){
            showSelectedFaceImage();
            setModeKeyboard();
        } else {
            showNormalFaceImage();
        }
    }

    private void showNormalFaceImage(){
        faceNormal.setVisibility(View.VISIBLE);
        faceChecked.setVisibility(View.INVISIBLE);
    }

    private void showSelectedFaceImage(){
        faceNormal.setVisibility(View.INVISIBLE);
        faceChecked.setVisibility(View.VISIBLE);
    }

    /**
     * Unless isOnlyVoice is set, resets the more toggle, both panels and the emoji icon, and
     * collapses the custom quick-text row if it is open. The header arrow gets the same up
     * drawable used when the header itself collapses the row.
     */
    @Override
    public void onExtendMenuContainerHide() {
        if(!isOnlyVoice){
            ivChatMore.setVisibility(View.VISIBLE);
            buttonMore.setVisibility(View.VISIBLE);
            btnMoreClose.setVisibility(View.GONE);
            layoutChatGameMore.setVisibility(View.GONE);
            ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_n);
            layoutChatRealTalk.setVisibility(View.GONE);
            showNormalFaceImage();
            if(myAccostRecyclerView.getVisibility() == View.VISIBLE){
                TextView textView = (TextView) accostAdapter.getViewByPosition(accostRecyclerView,0,R.id.tv_content);
                if(textView != null){
                    myAccostRecyclerView.setVisibility(View.GONE);
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl_my_chat_gift_change_up, 0);
                }
            }
        }
    }


    /**
     *  onTextInsertListener
     *
     */
    @Override
    public void onTextInsert(CharSequence text) {
        // Inserts at the selection start rather than appending, then switches to keyboard mode so
        // the inserted text is visible.
        int start = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        editable.insert(start, text);
        setModeKeyboard();
    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * 清空内存
     */
    public void clearEditTextListener(){
        // Calls clearMemoryLeak with this view as root. Afterwards the field has no listeners or
        // watcher, so it belongs at teardown, not while the bar is still in use.
        if(editText != null && textWatcher != null){
            clearMemoryLeak(textWatcher,this);
        }
    }

    /**
     * Clears focus and sets each listener on the field to null. The calls that need API 20
     * (setOnApplyWindowInsetsListener) and API 23 (setOnScrollChangeListener) are guarded by
     * version checks. Finally it removes the given watcher and asks rootView to remove the field.
     */
    public void clearMemoryLeak(TextWatcher textWatcher, ViewGroup rootView){
        editText.clearFocus();
        editText.setOnTouchListener(null);
        editText.setOnClickListener(null);
        editText.setOnDragListener(null);
        editText.setOnKeyListener(null);
        editText.setOnLongClickListener(null);
        editText.setOnEditorActionListener(null);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            editText.setOnApplyWindowInsetsListener(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setOnScrollChangeListener(null);
        }
        editText.setOnFocusChangeListener(null);
        editText.removeTextChangedListener(textWatcher);
        rootView.removeView(editText);
    }

    /**
     * 获取真心话模板
     */
    private void getRealTalkTemplate(){
        // Requests the templates on the io scheduler and delivers the result on the main thread.
        // Only code 1 counts as success: the list goes into the app cache, so later taps skip the
        // network, and the panel is filled and opened. Other codes, errors and completion are
        // ignored, so a failed fetch leaves the panel closed and the next tap tries again.
        RetrofitFactory.getRetrofit().create(RetrofitService.class)
                .getTruthTemplate()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData<List<TruthTemplateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData<List<TruthTemplateBean>> bean) {
                        if(bean.getCode() == 1){
                            MyApplication.getInstance().setTruthTemplateBeans(bean.getData());
                            Activity activity = MyApplication.getInstance().getCurrentActivity();
                            if(activity instanceof BaseActivity){
                                ((BaseActivity)activity).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setTrueTemplateData();
                                        layoutChatGameMore.setVisibility(View.GONE);
                                        ivChatMore.setImageResource(R.mipmap.tgx_ic_message_chat_more_n);
                                        layoutChatRealTalk.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Picks a random cached template and resets the panel; with 3 templates, nextInt(3) yields an
     * index from 0 to 2. The answer string is split on ";" and its first two parts fill the
     * options, so "Yes;No" shows Yes and No. Both options and the send button return to the white
     * look, and answer is cleared so a fresh choice is needed. Any exception, such as a null cache
     * or an answer without ";", is caught and printed, leaving views already updated as they are.
     * An empty list shows a toast instead.
     */
    private void setTrueTemplateData(){
        try {
            if(MyApplication.getInstance().getTruthTemplateBeans().size() != 0){
                List<TruthTemplateBean> truthTemplateBeans = MyApplication.getInstance().getTruthTemplateBeans();
                Random random = new Random();
                int index = random.nextInt(truthTemplateBeans.size());
                TruthTemplateBean truthTemplateBean = truthTemplateBeans.get(index);
                this.truthTemplate = truthTemplateBeans.get(index);
                tvChatRealTalkContent.setText(truthTemplateBean.getTitle());
                String[] answers = truthTemplateBean.getAnswer().split(";");
                tvChatRealTalkAnswerOne.setText(answers[0]);
                tvChatRealTalkAnswerTwo.setText(answers[1]);
                tvChatRealTalkAnswerOne.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_white);
                tvChatRealTalkAnswerOne.setTextColor(getResources().getColor(R.color.text_262626_sixty_color));
                tvChatRealTalkAnswerTwo.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_white);
                tvChatRealTalkAnswerTwo.setTextColor(getResources().getColor(R.color.text_262626_sixty_color));
                tvChatRealTalkButton.setBackgroundResource(R.drawable.ch_bg_chat_real_talk_white);
                tvChatRealTalkButton.setTextColor(getResources().getColor(R.color.text_262626_eighty_color));
                answer = null;
            }else {
                Toast.makeText(getContext(),"真心话暂未开放",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setFreeChat(boolean freeChat) {
    }

    public void setVoiceIcon(int resId) {
    }
}
