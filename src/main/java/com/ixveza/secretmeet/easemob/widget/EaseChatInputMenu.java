/*
 * Assembles the chat input area in code and routes its events. init connects the primary menu and
 * the expression menu to the screen's listener. Most events are passed straight through, while
 * voice, extend, expression and text-field clicks are handled here by showing or hiding the lower
 * container. That container stacks both lower menus in one FrameLayout, and after the first toggle
 * only one of them is visible at a time. Back presses go through onBackPressed, so an open lower
 * menu closes before the screen does.
 */
package com.ixveza.secretmeet.easemob.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenuBase;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.easemob.widget.emojicon.EaseEmojiconMenu;

/**
 * The chat input: the primary menu (text, voice and the app's buttons) on top, and under it one
 * container that shows either the extend menu or the big-expression menu. The primary menu's
 * events reach the chat screen through ChatInputMenuListener.
 */
public class EaseChatInputMenu extends LinearLayout {

    protected EaseChatPrimaryMenu chatPrimaryMenu;
    protected EaseEmojiconMenu emojiconMenu;
    protected EaseChatExtendMenu chatExtendMenu;
    protected FrameLayout chatExtendMenuContainer;
    /**
     * Created without a looper, so it uses the constructing thread's looper, which is the main
     * thread for views. It is used only for the delayed showing of the lower container.
     */
    private final Handler handler = new Handler();
    /**
     * The forwarding callbacks in init call this without a null check, so setChatInputMenuListener
     * must run before the user can trigger any primary or expression menu event.
     */
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The primary menu is added first so it sits above the container in this vertical layout.
        chatPrimaryMenu = new EaseChatPrimaryMenu(context);
        addView(chatPrimaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        chatExtendMenuContainer = new FrameLayout(context);
        chatExtendMenu = new EaseChatExtendMenu(context);
        chatExtendMenuContainer.addView(chatExtendMenu);
        emojiconMenu = new EaseEmojiconMenu(context);
        // Both children start VISIBLE inside the container. The toggles later set each child
        // explicitly, so only one shows.
        chatExtendMenuContainer.addView(emojiconMenu);
        addView(chatExtendMenuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The container starts hidden, and only the toggles reveal it.
        chatExtendMenuContainer.setVisibility(View.GONE);
    }

    /**
     * Extend menu items may be registered before init.
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        // Passes straight to the extend menu, so items appear in the order they are registered.
        chatExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /**
     * Call once, after setChatInputMenuListener. Calling again replaces the listeners on both
     * menus with new forwarding objects.
     */
    public void init() {
        chatPrimaryMenu.setChatPrimaryMenuListener(new EaseChatPrimaryMenuBase.EaseChatPrimaryMenuListener() {

            @Override
            public void onSendBtnClicked(String content) {
                listener.onSendMessage(content);
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                listener.onTyping(s, start, before, count);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return listener.onPressToSpeakBtnTouch(v, event);
            }

            @Override
            public void onToggleVoiceBtnClicked() {
                // Switching to voice input closes any open lower menu, so the voice button has
                // room.
                hideExtendMenuContainer();
            }

            @Override
            public void onToggleExtendClicked() {
                toggleMore();
            }

            @Override
            public void onToggleEmojiconClicked() {
                toggleEmojicon();
            }

            @Override
            public void onEditTextClicked() {
                // Tapping the text field brings up the keyboard, so the lower menu is closed first
                // and the two are never shown together.
                hideExtendMenuContainer();
            }

            @Override
            public void onChatCountClicked(String count) {
                listener.onChatCountClicked(count);
            }

            @Override
            public void onAccostAddClicked() {
                listener.onAccostAddClicked();
            }

            @Override
            public void onCallClicked() {
                listener.onCallClicked();
            }

            @Override
            public void onPhotoClicked() {
                listener.onPhotoClicked();
            }

            @Override
            public void onTakeClicked() {
                listener.onTakeClicked();
            }

            @Override
            public void onGiftClicked() {
                listener.onGiftClicked();
            }

            @Override
            public void onInteractionClicked() {
                listener.onInteractionClicked();
            }

            @Override
            public void onGameClicked() {
                listener.onGameClicked();
            }

            @Override
            public void onSwitchTop(boolean isTop) {
                listener.onSwitchTop(isTop);
            }

            @Override
            public void onRedpacketClicked() {
                listener.onRedpacketClicked();
            }

            @Override
            public void onFingerClicked() {
                listener.onFingerClicked();
            }

            @Override
            public void onRealTalkSendClicked(long truthTemplateId, String title, String answers, String answer) {
                listener.onRealTalkSendClicked(truthTemplateId, title, answers, answer);
            }
        });
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Expressions picked in the expression menu go to the screen as big-expression
                // messages, not as inserted text.
                listener.onBigExpressionClicked(emojicon);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return chatPrimaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    /**
     * Shows the input buttons for this chat type, the signed-in user's sex and the other party.
     */
    public void setViewBySexAndChatType(int chatType, String toChatUsername) {
        // The sex is read from the app's stored user data at each call, so a change to it needs
        // another call to take effect.
        chatPrimaryMenu.setViewWithSexAndChatType(chatType, MyApplication.getInstance().getUserData().getSex(), toChatUsername);
    }

    /**
     * Voice-only while the first voice message is pending (resId as the primary menu takes it).
     */
    public void setFirstVoiceMessage(boolean isFirst, int resId) {
        chatPrimaryMenu.setOnlyVoice(isFirst, resId);
    }

    public void setFreeViewShow(boolean show) {
        chatPrimaryMenu.setFreeChat(show);
    }

    public void setVoiceIcon(int resId) {
        chatPrimaryMenu.setVoiceIcon(resId);
    }

    public void showChatCount() {
        chatPrimaryMenu.showChatCount();
    }

    public void setChatCount(String chatCount) {
        chatPrimaryMenu.setChatCount(chatCount);
    }

    public void hideGroupNotice() {
        chatPrimaryMenu.hideGroupNotice();
    }

    public void insertText(String text) {
        chatPrimaryMenu.onTextInsert(text);
    }

    public void clearEditTextListener() {
        chatPrimaryMenu.clearEditTextListener();
    }

    /**
     * Opens the extend menu, or goes from the expressions to it, or closes it.
     */
    protected void toggleMore() {
        // Three states. Container hidden: close the keyboard, then show the extend menu after 50
        // ms. Expressions showing: switch to the extend menu at once. Extend menu showing: close
        // the container.
        if (chatExtendMenuContainer.getVisibility() == View.GONE) {
            hideKeyboard();
            // Shown once the keyboard has started to go, so the two do not overlap.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatExtendMenuContainer.setVisibility(View.VISIBLE);
                    chatExtendMenu.setVisibility(View.VISIBLE);
                    // The expressions are hidden explicitly because both children start out
                    // visible.
                    emojiconMenu.setVisibility(View.GONE);
                }
            }, 50);
        } else if (emojiconMenu.getVisibility() == View.VISIBLE) {
            emojiconMenu.setVisibility(View.GONE);
            chatExtendMenu.setVisibility(View.VISIBLE);
        } else {
            // Unlike hideExtendMenuContainer, this leaves the child visibilities as they are and
            // does not notify the primary menu.
            chatExtendMenuContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the expressions, or goes from the extend menu to them, or closes them.
     */
    protected void toggleEmojicon() {
        // Mirrors toggleMore. Container hidden: close the keyboard and show the expressions after
        // 50 ms. Expressions showing: close. Extend menu showing: switch to the expressions.
        if (chatExtendMenuContainer.getVisibility() == View.GONE) {
            hideKeyboard();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatExtendMenuContainer.setVisibility(View.VISIBLE);
                    chatExtendMenu.setVisibility(View.GONE);
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else if (emojiconMenu.getVisibility() == View.VISIBLE) {
            chatExtendMenuContainer.setVisibility(View.GONE);
            // Both the container and the expressions are hidden, so the next toggleMore or
            // toggleEmojicon starts from the hidden state.
            emojiconMenu.setVisibility(View.GONE);
        } else {
            chatExtendMenu.setVisibility(View.GONE);
            emojiconMenu.setVisibility(View.VISIBLE);
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses this view's window token with no flags, so the keyboard for the whole window is
        // closed, not only one field's.
        manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void hideExtendMenuContainer() {
        chatExtendMenu.setVisibility(View.GONE);
        emojiconMenu.setVisibility(View.GONE);
        chatExtendMenuContainer.setVisibility(View.GONE);
        // Tells the primary menu that the container is closed. The toggles never make this call
        // when they close it.
        chatPrimaryMenu.onExtendMenuContainerHide();
    }

    /**
     * False when back only closed the open menu; true when the screen may close.
     */
    public boolean onBackPressed() {
        // A show still waiting in the 50 ms delay has not made the container visible yet, so a
        // back press within that time returns true.
        if (chatExtendMenuContainer.getVisibility() == View.VISIBLE) {
            hideExtendMenuContainer();
            return false;
        }
        return true;
    }

    /**
     * Implemented by the chat screen. Every method must be implemented, because none has a
     * default.
     */
    public interface ChatInputMenuListener {

        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);

        /**
         * The returned value becomes the primary menu's touch result, so true keeps the press
         * gesture's later events coming.
         */
        boolean onPressToSpeakBtnTouch(View v, MotionEvent event);

        void onTyping(CharSequence s, int start, int before, int count);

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

        /**
         * Carries the chosen question template id, its title, the offered answers and the selected
         * answer, exactly as the primary menu reports them.
         */
        void onRealTalkSendClicked(long truthTemplateId, String title, String answers, String answer);
    }
}
