/*
 * Stand-in for EaseIMKit's EaseChatPrimaryMenuBase, in the app's modified form (EaseIMKit comes with
 * the Hyphenate IM SDK, whose native core the JVM cannot load). A RelativeLayout base for the chat
 * input bar: the subclass builds the views, the listener hears the bar's buttons.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

public abstract class EaseChatPrimaryMenuBase extends RelativeLayout {

    protected EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenuBase(Context context) {
        super(context);
    }

    public EaseChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChatPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    protected void hideKeyboard() {
        InputMethodManager manager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public abstract void onEmojiconInputEvent(CharSequence emojiContent);

    public abstract void onEmojiconDeleteEvent();

    public abstract void onExtendMenuContainerHide();

    public abstract void onTextInsert(CharSequence text);

    public abstract EditText getEditText();

    public interface EaseChatPrimaryMenuListener {

        void onSendBtnClicked(String content);

        void onTyping(CharSequence s, int start, int before, int count);

        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onToggleVoiceBtnClicked();

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();

        void onEditTextClicked();

        void onChatCountClicked(String count);

        void onAccostAddClicked();

        void onCallClicked();

        void onPhotoClicked();

        void onTakeClicked();

        void onGiftClicked();

        void onInteractionClicked();

        void onGameClicked();

        void onSwitchTop(boolean isTop);

        void onRedpacketClicked();

        void onFingerClicked();

        void onRealTalkSendClicked(long truthTemplateId, String title, String answers, String answer);
    }
}
