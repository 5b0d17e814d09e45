/*
 * Draws a narrow vertical column of index letters and reports which letter the finger is over.
 * onMeasure sizes the view exactly to the widest letter and the stacked letter heights plus
 * padding. onDraw splits the height into equal slices, one per letter, and highlights the chosen
 * letter. Touch handling maps the y coordinate to a slice, notifies the listener and updates an
 * optional preview TextView only when the slice changes; releasing resets the highlight and hides
 * the preview.
 */
package com.ixveza.secretmeet.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixveza.secretmeet.R;

public class SideBar extends View {
  /**
   * With the empty default the view measures 0 by 0 and onDraw returns early.
   */
  private String[] letterIndexList = new String[]{};
  private TextView mTextDialog;
  private int letterColor = Color.parseColor("#888888");
  private float paddingRight;
  private float paddingTop;
  private Rect textRect = new Rect();

  public interface OnTouchingLetterChangedListener {
    void onTouchingLetterChanged(String s);
  }

  /**
   * Index of the highlighted letter; -1 means none is highlighted.
   */
  private int choose = -1;
  private Paint paint = new Paint();
  private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

  public SideBar(Context context) {
    super(context);
    init(null);
  }

  public SideBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  public void setLetterIndexList(String[] letters) {
    this.letterIndexList = letters;
    // The measured size depends on the letters, so a new layout pass is requested.
    requestLayout();
  }

  public void setTextView(TextView mTextDialog) {
    this.mTextDialog = mTextDialog;
  }

  private void init(AttributeSet attrs) {
    // onDraw later sets this same paint to dimen_12, so measurements taken after a draw use that
    // size.
    paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_15));
    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SideBar);
      // Styleable indexes 0 and 1 default to 4 px; without attributes both paddings stay 0.
      paddingRight = typedArray.getDimensionPixelSize(0, 4);
      paddingTop = typedArray.getDimensionPixelSize(1, 4);
      typedArray.recycle();
    }
  }

  /**
   * For example, three letters each 20 px tall with paddingTop 4 give a height of 72, and the
   * width is the widest letter plus paddingRight.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 0;
    int height = 0;
    for (String index : letterIndexList) {
      paint.getTextBounds(index, 0, index.length(), textRect);
      int tempWidth = (int) (textRect.width() + paddingRight);
      if (tempWidth > width) {
        width = tempWidth;
      }
      height = (int) (height + textRect.height() + paddingTop);
    }
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (letterIndexList.length == 0) {
      return;
    }
    int height = getHeight();
    int width = getWidth();
    // Integer division; each baseline sits at the bottom of its slice, so with height 260 and 26
    // letters, letter 0 is drawn at y 10.
    int singleHeight = height / letterIndexList.length;
    for (int i = 0; i < letterIndexList.length; i++) {
      paint.setColor(letterColor);
      paint.setAntiAlias(true);
      paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimen_12));
      if (i == choose) {
        paint.setColor(Color.parseColor("#222222"));
        paint.setFakeBoldText(true);
      }
      // Centers the letter horizontally using its measured advance width.
      float xPos = width / 2 - paint.measureText(letterIndexList[i]) / 2;
      canvas.drawText(letterIndexList[i], xPos, singleHeight * i + singleHeight, paint);
      paint.setColor(letterColor);
    }
  }

  /**
   * Always consumes the event. Example: height 260, 26 letters, y 135 gives 13.5, truncated to
   * slice 13; a slightly negative y such as -5 truncates to 0.
   */
  @Override public boolean dispatchTouchEvent(@NonNull MotionEvent event) {
    final int action = event.getAction();
    final float y = event.getY();
    final int oldChoose = choose;
    final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
    final int c = (int) (y / getHeight() * letterIndexList.length);
    switch (action) {
      case MotionEvent.ACTION_UP:
        // Only ACTION_UP resets; DOWN, MOVE, CANCEL and every other action fall through to the
        // default branch.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        choose = -1;
        invalidate();
        if (mTextDialog != null) {
          mTextDialog.setVisibility(View.INVISIBLE);
        }
        break;
      default:

        // Out-of-range slices from touches above or below the view are ignored, and repeating the
        // same slice sends no callback.
        if (oldChoose != c) {
          if (c >= 0 && c < letterIndexList.length) {
            if (listener != null) {
              listener.onTouchingLetterChanged(letterIndexList[c]);
            }
            if (mTextDialog != null) {
              mTextDialog.setText(letterIndexList[c]);
              mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
          }
        }
        break;
    }
    return true;
  }

  public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
    this.onTouchingLetterChangedListener = listener;
  }
}
