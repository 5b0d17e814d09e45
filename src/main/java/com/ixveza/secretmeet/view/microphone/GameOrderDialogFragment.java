/*
 * Shows a dialog explaining the game matching feature, with the per-minute diamond price filled
 * into one of two texts chosen by the user's sex value. Closing it by the close icon or by a touch
 * outside the window both dismiss it and then, if a ClickInterface was set, check the user's
 * diamond balance: below 10 goes to onRecharge, otherwise to onClicked. The listener must be
 * registered through setClickInterface before the dialog closes to receive either call; with none
 * set the dialog only dismisses. The view fields are filled by the generated binding before
 * onViewCreated uses them.
 */
package com.ixveza.secretmeet.view.microphone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.Objects;

public class GameOrderDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private ClickInterface clickInterface;

    public GameOrderDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated without a parent, so the dialog window, not a container, decides
        // its size.
        View view = inflater.inflate(R.layout.dialog_game_order, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickInterface != null) {
                    // The balance is kept as a string and parsed here, so a balance such as "9.5"
                    // counts as below 10 and leads to onRecharge.
                    if (Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond()) < 10) {
                        clickInterface.onRecharge();
                    } else {
                        clickInterface.onClicked();
                    }
                }

            }
        });
        // When no content is stored for this type, the price falls back to "15", which
        // CommonUtil.getIntMoney then formats for the %s slot.
        String money = MyApplication.getInstance().getTargetContentByType(7);
        if (money == null) {
            money = "15";
        }
        // A sex value of 1 gets the text phrased as a price to pay; any other value gets the text
        // phrased as earnings from the same per-minute rate.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            tvContent.setText(String.format("1、什么是速配初印象？\n" +
                    "速配初印象是为帮助用户一边联机游戏一边快速找到合拍玩伴的玩法，在初印象游戏语音环节若双方未挂断，则表示互有好感、相互认可，会进入游戏+正式聊天交友环节。\n" +
                    "2、速配价格？\n" +
                    "游戏速配价格每分钟%s钻石。\n" +
                    "3、如何获得好的速配初印象，及更好的游戏速配交友？\n" +
                    "1)、在安静的环境中参与游戏语音速配\n" +
                    "2)、游戏通话过程中，言语文明友善，不甩锅、不谩骂队友对手\n" +
                    "3)、为什么有时游戏速配要等很久？\n" +
                    "系统不确保随时可速配成功，会受到当前在线人数时段、挂断次数、举报记录、您的历史游戏通话时长、游戏类型匹配等多方面影响。\n" +
                    "4、遇到对方不说话、口出恶言、涉黄、发广告、恶意摆烂挂机等情况怎么办？\n" +
                    "点开对方的个人主页即可举报，平台会尽快核实，若属实将对该用户进行处罚，限制游戏速配、语音功能。", CommonUtil.getIntMoney(money)));
        } else {
            tvContent.setText(String.format("1、什么是速配初印象？\n" +
                    "速配初印象是为帮助用户一边联机游戏一边快速找到合拍玩伴的玩法，在初印象游戏语音环节若双方未挂断，则表示互有好感、相互认可，会进入游戏+正式聊天交友环节。\n" +
                    "2、速配收入？\n" +
                    "游戏速配每分钟按照%s钻石来收费，女生获得魅力值相对应的收益分成。\n" +
                    "3、如何获得好的速配初印象，及更好的游戏速配交友？\n" +
                    "1)、在安静的环境中参与游戏语音速配\n" +
                    "2)、游戏通话过程中，言语文明友善，不甩锅、不谩骂队友对手\n" +
                    "3)、为什么有时游戏速配要等很久？\n" +
                    "系统不确保随时可速配成功，会受到当前在线人数时段、挂断次数、举报记录、您的历史游戏通话时长、游戏类型匹配等多方面影响。\n" +
                    "4、遇到对方不说话、口出恶言、涉黄、发广告、恶意摆烂挂机等情况怎么办？\n" +
                    "点开对方的个人主页即可举报，平台会尽快核实，若属实将对该用户进行处罚，限制游戏速配、语音功能。", CommonUtil.getIntMoney(money)));

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is only non-null once the dialog exists, which holds by onStart;
        // requireNonNull fails fast otherwise.
        Window w = Objects.requireNonNull(getDialog()).getWindow();
        // Not-touch-modal lets touches outside the window reach what lies behind it, and
        // watch-outside-touch makes the decor view receive ACTION_OUTSIDE for them, which the
        // listener below needs.
        w.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        w.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        w.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    if (clickInterface != null) {
                        if (Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond()) < 10) {
                            clickInterface.onRecharge();
                        } else {
                            clickInterface.onClicked();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so normal touch handling inside the
                // window still runs.
                return false;
            }
        });
    }


    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    /**
     * Callbacks for the dialog closing: onRecharge when the balance is under 10 diamonds,
     * onClicked otherwise.
     */
    public interface ClickInterface {
        void onClicked();

        void onRecharge();
    }


}
