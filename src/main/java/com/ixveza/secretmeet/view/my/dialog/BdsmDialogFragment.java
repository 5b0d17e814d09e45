/*
 * Dialog that lets the user pick a single BDSM tag and hands back the user's whole tag record as
 * JSON. onViewCreated reads the saved choice from the user's tag JSON, builds one selectable label
 * per option in the flexbox, and wires cancel and submit. Clicking a label updates userTag, which
 * submit merges into a TagBean and passes to BdsmChooseInterface. The option list comes from the
 * third ";"-separated segment of the version data's tag string, with a built-in list used when
 * that cannot be read.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.application.MyApplication;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.entiy.my.TagBean;
import com.ixveza.secretmeet.utils.LogUtil;

public class BdsmDialogFragment extends BaseDialogFragment {

    @BindView(R.id.flexBoxLayout1)
    FlexboxLayout flexBoxLayout1;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Current selection text; empty or null means nothing is chosen, which submit rejects with a
     * toast.
     */
    String userTag;
    private BdsmChooseInterface bdsmChooseInterface;

    public static BdsmDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        BdsmDialogFragment bdsmDialogFragment = new BdsmDialogFragment();
        bdsmDialogFragment.setArguments(bundle);
        return bdsmDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_bdsm, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        }
        );

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("userTag", userTag);
                if (userTag == null || userTag.length() == 0) {
                    showToast("必须选择一个属性");
                    return;
                }
                if (bdsmChooseInterface != null) {
                    TagBean tagBean;
                    // The stored tag is re-read at submit time so the other fields of the saved
                    // record are kept; a missing record or the literal string "null" starts a
                    // fresh TagBean with myTag and likeTag set to "null".
                    String tag = MyApplication.getInstance().getUserData().getTag();
                    if (tag == null || "null".equals(tag)) {
                        tagBean = new TagBean();
                        tagBean.setMyTag("null");
                        tagBean.setLikeTag("null");
                    } else {
                        tagBean = new Gson().fromJson(tag, TagBean.class);
                    }

                    tagBean.setBdsmTag(userTag);

                    // When no callback has been set the choice is not reported, but the dialog
                    // still closes.
                    bdsmChooseInterface.onBdsmChoose(new Gson().toJson(tagBean));
                }
                dismiss();
            }
        });

        String tag = MyApplication.getInstance().getUserData().getTag();
        if (tag == null || "null".equals(tag)) {
            userTag = "";
        } else {
            TagBean tagBean = new Gson().fromJson(tag, TagBean.class);
            // A stored bdsmTag equal to the literal "null" is treated as no selection.
            userTag = !"null".equals(tagBean.getBdsmTag()) ? tagBean.getBdsmTag() : "";
        }

        String tagString = null;
        try {
            // For a tag string "a,b;c,d;Dom,Sub" this takes "Dom,Sub". Fewer than three segments,
            // or a missing version record, throws here and is caught, leaving tagString null so
            // the default list is used.
            tagString = MyApplication.getInstance().getVersionData().getTag().split(";")[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] strings = tagString != null ? tagString.split(",") : null;
        initItems1(strings);
    }

    public void setBdsmChooseInterface(BdsmChooseInterface bdsmChooseInterface){
        this.bdsmChooseInterface = bdsmChooseInterface;
    }

    public interface BdsmChooseInterface {
        void onBdsmChoose(String tag);
    }


    /**
     * 初始化标签
     */
    private void initItems1(String[] textStr) {

        if (textStr == null) {
            textStr = new String[]{"主流情趣", "Dom", "Sub", "Switch", "Maso", "Sado"};
        }

        for (String str : textStr) {
            TextView label = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_user_tag, flexBoxLayout1, false);
            label.setText(str);
            // Pre-selects the label whose text equals the saved tag, so reopening the dialog shows
            // the current choice.
            if (str.equals(userTag)) {
                label.setSelected(true);
            }
            label.setOnClickListener(itemOnClick1);
            flexBoxLayout1.addView(label);
        }
    }

    // 标签选择
    private View.OnClickListener itemOnClick1 = view -> {
        // Every child is visited so that only the clicked label ends up selected and all others
        // are cleared, giving single-choice behaviour.
        for (int i = 0; i < flexBoxLayout1.getChildCount(); i++) {
            View childAt = flexBoxLayout1.getChildAt(i);
            boolean isSelected = (childAt == view);
            childAt.setSelected(isSelected);
            if (isSelected) {
                userTag = ((TextView)childAt).getText().toString();
            }
        }
    };
}
