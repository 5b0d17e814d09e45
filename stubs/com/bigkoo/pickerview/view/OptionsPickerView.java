/*
 * Replacement for Android-PickerView's options picker (the library is not served by any
 * registry): a bottom dialog with a wheel per column over the lists given; confirm reports the
 * chosen indexes. Items are shown by their toString() plus the column's label.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/**
 * Only two wheels are built, while the library's options picker can also show a third linked
 * column; both listeners here always get 0 as the third index.
 */
public class OptionsPickerView<T> {

    private final PickerOptions mOptions;
    private final Dialog mDialog;
    private final NumberPicker mWheel1;
    private final NumberPicker mWheel2;
    private List<T> mItems1;
    private List<List<T>> mItems2;

    public OptionsPickerView(PickerOptions options) {
        mOptions = options;
        Context context = options.context;

        mWheel1 = createWheel(context);
        mWheel2 = createWheel(context);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            int option2 = mOptions.restoreItem ? 0 : mWheel2.getValue();
            setWheel(mWheel2, column2(newVal), mOptions.label2, option2);
            notifyChanged();
        });
        mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> notifyChanged());

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = createText(context, "取消", options.textColorCancel, options.textSizeSubmitCancel);
        TextView title = createText(context, options.textContentTitle, options.textColorTitle, options.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = createText(context, "确定", options.textColorConfirm, options.textSizeSubmitCancel);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(options.bgColorWheel);
        wheels.addView(mWheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mWheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);
        panel.addView(titleBar);
        panel.addView(wheels);

        // The picker sits at the bottom over the outside mask; tapping the mask cancels.
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(options.outSideColor);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        root.setOnClickListener(v -> mDialog.dismiss());
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mOptions.optionsSelectListener != null) {
                mOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), mWheel2.getValue(), 0, v);
            }
        });
    }

    /**
     * Only the two-list form of setPicker is offered here, while the library also accepts a single
     * list or a third nested list for a third column.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        mItems1 = options1Items;
        mItems2 = options2Items;
        setWheel(mWheel1, options1Items, mOptions.label1, mOptions.option1);
        setWheel(mWheel2, column2(mWheel1.getValue()), mOptions.label2, mOptions.option2);
    }

    public void show() {
        mDialog.show();
    }

    private List<T> column2(int option1) {
        return mItems2 == null || option1 >= mItems2.size() ? null : mItems2.get(option1);
    }

    private void notifyChanged() {
        if (mOptions.optionsSelectChangeListener != null) {
            mOptions.optionsSelectChangeListener.onOptionsSelectChanged(mWheel1.getValue(), mWheel2.getValue(), 0);
        }
    }

    private NumberPicker createWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setTextColor(mOptions.textColorCenter);
        wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mOptions.textSizeContent,
                context.getResources().getDisplayMetrics()));
        return wheel;
    }

    private TextView createText(Context context, String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    // An empty or missing list shows one blank row; the selection is kept within the list.
    private void setWheel(NumberPicker wheel, List<T> items, String label, int selected) {
        int count = items == null ? 0 : items.size();
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = items.get(i) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.min(Math.max(selected, 0), values.length - 1));
    }
}
