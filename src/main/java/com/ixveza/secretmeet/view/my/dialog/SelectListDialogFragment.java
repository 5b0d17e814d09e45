/*
 * Shows a single-column wheel of strings under a title. Confirm reports the selected index and
 * string to an IChooseOptionListener, and every wheel movement is also forwarded to an optional
 * OnItemSelectedListener. The items and title come only from constructor fields, so a dialog built
 * with the no-argument constructor dismisses itself in onViewCreated. selectedIndex is shared by
 * the wheel callback, the title-based starting position and the confirm handler.
 */
package com.ixveza.secretmeet.view.my.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.fragment.BaseDialogFragment;
import com.ixveza.secretmeet.widget.pickview.adapter.ArrayWheelAdapter;
import com.ixveza.secretmeet.widget.wheelview.listener.OnItemSelectedListener;
import com.ixveza.secretmeet.widget.wheelview.view.WheelView;

import java.util.Arrays;

public class SelectListDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private String[] itemList;
    private IChooseOptionListener chooseOptionListener;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The index reported on confirm. It stays 0, the first item, unless the wheel moves or the
     * title sets a starting position.
     */
    private int selectedIndex = 0;
    private String title;
    private OnItemSelectedListener selectedListener;

    /**
     * The system recreates the dialog through this one. The items, title and listener live only in
     * fields set by the other constructors, so they are lost then and the dialog closes.
     */
    public SelectListDialogFragment() {
    }

    /**
     * title must be non-null for contains below.
     */
    public SelectListDialogFragment(String[] itemList,String title) {
        this.itemList = itemList;
        this.title = title;
    }
    public SelectListDialogFragment(String[] itemList,String title,OnItemSelectedListener selectedListener) {
        this.itemList = itemList;
        this.selectedListener = selectedListener;
        this.title = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_select_list_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Handles the no-argument constructor case before any wheel setup reads itemList.
        if (itemList == null) {
            dismiss();
            return;
        }

        WheelView wheelView = (WheelView) view.findViewById(R.id.wheel_list);
        wheelView.setDividerColor(getResources().getColor(R.color.transparent));
        wheelView.setTextColorOut(getResources().getColor(R.color.text_262626_sixteen_color));
        wheelView.setTextColorCenter(getResources().getColor(R.color.text_262626_color));
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(itemList)));
        wheelView.setOnItemSelectedListener(index -> {
            selectedIndex = index;
            if(selectedListener != null){
                selectedListener.onItemSelected(index);
            }
        });
        tvTitle.setText(title);
        // Titles containing 身高 or 体重 start the wheel at index 25 or 20. selectedIndex is set to
        // the same value, so confirming without scrolling returns that item.
        if(title.contains("身高")){
            selectedIndex = 25;
            wheelView.setInitPosition(25);
        }else if(title.contains("体重")){
            selectedIndex = 20;
            wheelView.setInitPosition(20);
        }
    }

    /**
     * Reached through the click listeners installed by the binding class; cancel skips the report
     * and only dismisses.
     */
    @OnClick({R.id.tv_confirm, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            if (this.chooseOptionListener != null && selectedIndex != -1) {
                this.chooseOptionListener.onChooseOption(selectedIndex, itemList[selectedIndex]);
            }
        }
        dismiss();
    }

    public void setChooseOptionListener(IChooseOptionListener listener) {
        this.chooseOptionListener = listener;
    }


    /**
     * 选择监听
     */
    public interface IChooseOptionListener {
        void onChooseOption(int index, String value);
    }
}
