/*
 * Shows a four-digit code as a row of bordered boxes while a transparent EditText laid over them
 * takes the keyboard input. A TextWatcher copies the text into the boxes after each change. It
 * then tells the listener whether digits were removed or the code is full. Callers can also reach
 * the EditText, or read its text directly.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: one box per digit over a hidden EditText that takes the typing. The listener
 * hears each deletion and the moment all digits are in.
 */
public class SecurityCodeView extends FrameLayout {
    /**
     * Sets the number of boxes, the cap on input length and the length at which inputComplete
     * fires.
     */
    private static final int CODE_LENGTH = 4;

    private final EditText editText;
    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean deleted);
    }

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            border.setCornerRadius(6 * density);
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly among the boxes; each box is 52dp
            // high with 6dp on either side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (52 * density), 1);
            params.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Transparent and on top, so a tap anywhere focuses it and the keyboard types into it.
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter cuts any insertion that would pass four characters, so a longer pasted code
        // keeps only what fits.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the length before the change; afterTextChanged reads it to tell a deletion
            // from an insertion.
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten from the whole text. For example, "37" puts 3 and 7 in
                // the first two boxes and empties the other two.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // Any shrink reports deleteContent(true), even clearing every digit at once.
                // Otherwise, reaching four digits reports inputComplete, so typing the fourth
                // digit fires it.
                if (s.length() < before) {
                    inputCompleteListener.deleteContent(true);
                } else if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * Clearing a non-empty text through this EditText runs the watcher and so reports
     * deleteContent.
     */
    public EditText getEditText() {
        return editText;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }
}
