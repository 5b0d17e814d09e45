/*
 * Shows a rules dialog for voice speed matching. Its text is chosen by the user's sex value and
 * its per-minute price comes from the version data, defaulting to "10". Closing it with the close
 * icon or by touching outside the window dismisses it and then calls the registered
 * ClickInterface: onRecharge when the user's diamond balance is below 10, otherwise onClicked. If
 * no interface has been set through setClickInterface, closing only dismisses.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.VersionData;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.Objects;

public class CallOrderDialogFragment extends BaseDialogFragment {
    private  ClickInterface clickInterface;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with a null parent, so the container is not used to resolve the layout root's
        // params.
        return inflater.inflate(R.layout.dialog_call_order, null);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(clickInterface!=null){
                    // The balance string is parsed as a double, so a null value throws
                    // NullPointerException and non-numeric text throws NumberFormatException. For
                    // example, "9.5" leads to onRecharge and "10" leads to onClicked.
                    if(Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond())<10){
                        clickInterface.onRecharge();
                    }else{
                        clickInterface.onClicked();
                    }

                }
            }
        });
        VersionData versionData = MyApplication.getInstance().getVersionData();
        // Price used when no version data is loaded; either value is shown through
        // CommonUtil.getIntMoney.
        String price="10";
        if(versionData!=null){
            price=versionData.getVoiceMatchMinPrice();
        }
        // A sex value of 1 selects the text that states the per-minute price charged; any other
        // value selects the text about earning a share of the charge.
        if(MyApplication.getInstance().getUserData().getSex()==1){
            tvContent.setText("1、什么是速配初印象？\n" +
                    "速配初印象是为帮助用户快速找到有缘人的一种玩法，在初印象环节若双方未挂断，则表示互有好感、相互认可，会进入正式聊天交友环节。\n" +
                    "\n" +
                    "2、速配价格？\n" +
                    "速配价格每分钟" + CommonUtil.getIntMoney(price)+"钻石。\n" +
                    "\n" +
                    "3、如何获得好的速配初印象，及更好的速配交友？\n"+
                    "1)、在安静的环境中参与语音速配\n"+
                    "2)、通话过程中，话语文明友善\n"+
                    "3)、为什么有时速配要等很久？\n"+
                    "系统不确保随时可速配成功，会受当前时间、VIP等级、在线人数、您的历史通话时长等多方面影响。\n" +
                    "\n" +
                    "4、遇到对方不说话、不文明、涉黄、广告等情况怎么办？\n" +
                    "点开对方的个人主页即可举报，平台会尽快核实，若属实将对该用户进行处罚。");
        }else{
            tvContent.setText("1、什么是速配初印象？\n" +
                    "速配初印象是为帮助用户快速找到有缘人的一种玩法，在初印象环节若双方未挂断，则表示互有好感、相互认可，会进入正式聊天交友环节。\n" +
                    "\n" +
                    "2、速配收入？\n" +
                    "速配每分钟按照" + CommonUtil.getIntMoney(price)+"钻石来收费，女生获得魅力值相对应的收益分成。\n" +
                    "\n" +
                    "3、如何获得好的速配初印象，及更好的速配交友？\n"+
                    "1)、在安静的环境中参与语音速配\n"+
                    "2)、通话过程中，话语文明友善\n"+
                    "3)、为什么有时速配要等很久？\n"+
                    "系统不确保随时可速配成功，会受到当前时间，挂断次数，举报，您的历史通话时长等多方面影响。\n" +
                    "\n" +
                    "4、遇到对方不说话、不文明、涉黄、广告等情况怎么办？\n" +
                    "点开对方的个人主页即可举报，平台会尽快核实，若属实将对该用户进行处罚。");
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog, for example when it is added as a
        // plain fragment.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        /**
         * FLAG_NOT_TOUCH_MODAL：对话框外部的触屏事件交给下层窗口处理；
         * FLAG_WATCH_OUTSIDE_TOUCH：对话框外部被触摸时收到 ACTION_OUTSIDE。
         */
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // Because of the flags above, a touch outside the dialog arrives here as ACTION_OUTSIDE,
        // while other touches outside go to the window beneath.
        window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Same close path as the close icon: dismiss first, then the balance check
                    // picks the callback.
                    dismiss();
                    if(clickInterface!=null){
                        if(Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond())<10){
                            clickInterface.onRecharge();
                        }else{
                            clickInterface.onClicked();
                        }

                    }
                }
                // Returning false leaves every event unconsumed, so normal touch handling of the
                // dialog's views continues.
                return false;
            }
        });
    }

    public void setClickInterface( ClickInterface clickInterface){
        this.clickInterface=clickInterface;
    }

    /**
     * Callbacks for closing the dialog: onClicked when the balance is at least 10 diamonds,
     * onRecharge when it is lower.
     */
    public interface ClickInterface{
        void onClicked();
        void onRecharge();
    }
}
