/*
 * Shows a three-option picker. The selected option is passed by index through newInstance and is
 * marked by showing one of three icons. Views are filled through @BindView, but clicks are wired
 * by hand in onViewCreated with the fragment itself as the listener. A click closes the dialog
 * and, for one of the three rows, calls the matching method of the listener set with
 * setPrivateChatListener.
 */
package com.ixveza.secretmeet.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;

public class VoiceChannelDialogFragment
        extends BaseDialogFragment
        implements View.OnClickListener {

    /**
     * Index of the marked option, read from the arguments; it stays 0 when no arguments were
     * given.
     */
    private int position;
    /**
     * Must be set before a row is clicked, since onClick calls it directly.
     */
    private IPrivateChatListener privateChatListener;

    @BindView(R.id.layout_first)
    FrameLayout layoutFirst;
    @BindView(R.id.layout_second)
    FrameLayout layoutSecond;
    @BindView(R.id.layout_third)
    FrameLayout layoutThird;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public void setPrivateChatListener(IPrivateChatListener listener){
        this.privateChatListener = listener;
    }

    public static VoiceChannelDialogFragment newInstance(int position){
        Bundle args = new Bundle();
        args.putInt("position", position);
        VoiceChannelDialogFragment fragment = new VoiceChannelDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout_ attributes have no container to
        // resolve against.
        View view =  inflater.inflate(R.layout.dialog_fragment_voice_channel, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null){
            position = getArguments().getInt("position");
        }
        // Listeners are attached here because the binding class only looks up these views and
        // attaches none.
        tvCancel.setOnClickListener(this);
        layoutFirst.setOnClickListener(this);
        layoutSecond.setOnClickListener(this);
        layoutThird.setOnClickListener(this);
        // For example, position 1 shows only ivSecond; a value outside 0 to 2 matches no case and
        // leaves all three icons as the layout set them.
        switch (position){
            case 0:
                ivFirst.setVisibility(View.VISIBLE);
                ivSecond.setVisibility(View.GONE);
                ivThird.setVisibility(View.GONE);
                break;
            case 1:
                ivFirst.setVisibility(View.GONE);
                ivSecond.setVisibility(View.VISIBLE);
                ivThird.setVisibility(View.GONE);
                break;
            case 2:
                ivFirst.setVisibility(View.GONE);
                ivSecond.setVisibility(View.GONE);
                ivThird.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dismiss runs first for every click; tv_cancel has no case below, so it only closes the
        // dialog.
        dismiss();
        switch (view.getId()){
            case R.id.layout_first:
                privateChatListener.onFirstClick();
                break;
            case R.id.layout_second:
                privateChatListener.onSecondClick();
                break;
            case R.id.layout_third:
                privateChatListener.onThirdClick();
                break;
        }
    }

    public interface IPrivateChatListener{

        void onFirstClick();

        void onSecondClick();

        void onThirdClick();
    }
}
