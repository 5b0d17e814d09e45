/*
 * Small popup that shows a title and a description at screen coordinates supplied by the caller.
 * newInstance packs the coordinates and texts into the arguments. onViewCreated reads them into
 * fields and fills both text views. onStart runs afterwards and uses the stored coordinates to
 * place a transparent, fading window. Without arguments the texts stay unset, and the window is
 * placed from zero coordinates.
 */
package com.ixveza.secretmeet.view.microphone.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.utils.CommonUtil;

import java.util.Objects;

public class SummonIntroDialogFragment extends BaseDialogFragment {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.title)
    TextView title;
    private int x = 0;
    private int y = 0;
    private String title1;
    private String desc;

    public static SummonIntroDialogFragment newInstance(int x,int y,String title, String desc) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        SummonIntroDialogFragment fragment = new SummonIntroDialogFragment();


        fragment.setArguments(bundle);
        return fragment;
    }

    public SummonIntroDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_summon_intro, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments()!=null){
            x = getArguments().getInt("x");
            y = getArguments().getInt("y");
            title1 = getArguments().getString("title");
            desc = getArguments().getString("desc");

            content.setText(desc);
            title.setText(title1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Throws if the fragment has no dialog, for example when it is shown as a plain fragment.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With top-left gravity, lp.x and lp.y are offsets from the top-left of the display area,
        // so the popup's left edge lands dimen_127 to the left of the given x; if that dimension
        // resolves to 300 px and x is 500, the edge is at 200.
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.width = (int) getResources().getDimension(R.dimen.dimen_157);
        CommonUtil.getScreenWidth(getContext());
        lp.x = x-(int) getResources().getDimension(R.dimen.dimen_127);
        lp.y = y;
        window.setAttributes(lp);
    }
}
