// Stand-in for GridPasswordView (not served): only the members the app calls, written from its callers.
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for GridPasswordView ({@code com.jungly.gridpasswordview}, not served here): a box of
 * six digit cells that takes digits from the keyboard, shows each entered digit as a dot, and
 * reports every change and the finished input to its listener.
 */
public class GridPasswordView extends View {

    /** Told of every change of the entered digits, and of the input once all cells are filled. */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private static final int PASSWORD_LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    /**
     * The XML attributes are only handed to View here, so the grid always has six cells with fixed
     * colors and line width. The library's view reads its password length, colors, line width and
     * password type from such attributes.
     */
    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(dp(1));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Replaces the entered digits (non-digits are dropped, at most six are kept) and reports the change. */
    public void setPassword(String psw) {
        password.setLength(0);
        for (int i = 0; i < psw.length() && password.length() < PASSWORD_LENGTH; i++) {
            if (Character.isDigit(psw.charAt(i))) {
                password.append(psw.charAt(i));
            }
        }
        changed();
    }

    /** Takes the focus and opens the soft keyboard for this view. */
    public void forceInputViewGetFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        forceInputViewGetFocus();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteLast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE;
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                for (int i = 0; i < text.length(); i++) {
                    append(text.charAt(i));
                }
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                for (int i = 0; i < beforeLength; i++) {
                    deleteLast();
                }
                return true;
            }
        };
    }

    private void append(char digit) {
        if (Character.isDigit(digit) && password.length() < PASSWORD_LENGTH) {
            password.append(digit);
            changed();
        }
    }

    private void deleteLast() {
        if (password.length() > 0) {
            password.setLength(password.length() - 1);
            changed();
        }
    }

    private void changed() {
        invalidate();
        String psw = password.toString();
        if (listener != null) {
            listener.onTextChanged(psw);
            if (psw.length() == PASSWORD_LENGTH) {
                listener.onInputFinish(psw);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(dp(48) * PASSWORD_LENGTH, widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : Math.min(dp(48), width / PASSWORD_LENGTH);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = borderPaint.getStrokeWidth() / 2;
        box.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawRect(box, borderPaint);
        float cell = box.width() / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(box.left + cell * i, box.top, box.left + cell * i, box.bottom, borderPaint);
        }
        float radius = Math.min(cell, box.height()) / 8;
        for (int i = 0; i < password.length(); i++) {
            canvas.drawCircle(box.left + cell * (i + 0.5f), box.centerY(), radius, dotPaint);
        }
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
