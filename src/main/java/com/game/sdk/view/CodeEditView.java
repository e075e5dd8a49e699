/*
 * Input widget for a fixed-length verification code, six characters by default. A hidden 1x1
 * EditText holds the real text, limited to codeLength characters, while a row of TextView boxes
 * shows one character each. afterTextChanged copies the newest character into its box and
 * CodeDeleteKeyListener clears boxes on delete. Tapping any box focuses the hidden field and
 * toggles the soft keyboard, and the listener set through setCallBack receives the full text once
 * it reaches codeLength characters.
 */
package com.game.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.tool.SdkUtils;

import java.util.ArrayList;

public class CodeEditView extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * Package-visible so CodeDeleteKeyListener can read the text length and clear boxes.
     */
    EditText editText;
    ArrayList<TextView> itemViews;
    private Context context;
    /**
     * Read by initViews for the length filter and the box count.
     */
    private int codeLength;
    private OnCodeCompleteListener callback;
    private int itemSize;
    private int itemMargin;
    private int textSize;
    private int textColor;
    private int inputType;

    public CodeEditView(Context context) {
        super(context);
        codeLength = 6;
        itemViews = new ArrayList<>();
        itemSize = 35;
        itemMargin = 10;
        textSize = 8;
        textColor = Color.parseColor("#666666");
        inputType = InputType.TYPE_CLASS_NUMBER;
        initViews(context);
    }

    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeLength = 6;
        itemViews = new ArrayList<>();
        itemSize = 35;
        itemMargin = 10;
        textSize = 8;
        textColor = Color.parseColor("#666666");
        inputType = InputType.TYPE_CLASS_NUMBER;
        initViews(context);
    }

    public CodeEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        codeLength = 6;
        itemViews = new ArrayList<>();
        itemSize = 35;
        itemMargin = 10;
        textSize = 8;
        textColor = Color.parseColor("#666666");
        inputType = InputType.TYPE_CLASS_NUMBER;
        initViews(context);
    }

    /**
     * Each constructor must set the defaults before calling this, because the filter, box count,
     * sizes and colour are read here.
     */
    private void initViews(Context context) {
        this.context = context;
        editText = new EditText(context);
        editText.setBackgroundColor(Color.parseColor("#000000"));
        editText.setMaxLines(1);
        editText.setInputType(inputType);
        // The LengthFilter caps input at codeLength, so afterTextChanged never indexes past the
        // last box.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        editText.addTextChangedListener(this);
        // A text size of zero and a 1x1 pixel size keep the field nearly invisible while it can
        // still take focus and keyboard input.
        editText.setTextSize(0.0F);
        editText.setHeight(1);
        editText.setWidth(1);
        addView(editText);

        for (int i = 0; i < codeLength; i++) {
            TextView textView = new TextView(this.context);
            textView.setBackgroundResource(SdkUtil.getDrawableId(getContext(), "game_sdk_code_item_bg"));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(SdkUtils.spToPx(this.context, textSize));
            textView.getPaint().setFakeBoldText(true);
            LayoutParams params = new LayoutParams(SdkUtils.dipToPx(this.context, itemSize), SdkUtils.dipToPx(this.context, itemSize));
            // Only boxes after the first get a left margin, so there are itemMargin dp gaps
            // between the 35 dp boxes and none at the start of the row.
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(SdkUtils.dipToPx(this.context, itemMargin), 0, 0, 0);
            }

            textView.setLayoutParams(params);
            textView.setInputType(inputType);
            textView.setTextColor(textColor);
            textView.setOnClickListener(this);
            itemViews.add(textView);
            addView(textView);
        }

        editText.setOnKeyListener(new CodeDeleteKeyListener(this));
    }

    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // At length 0 or 1 the whole text goes into the first box, which also clears that box when
        // the text becomes empty.
        if (s.length() <= 1) {
            itemViews.get(0).setText(s);
        } else {
            // Otherwise the last character goes into the box at index length-1; typing the third
            // digit of "123" puts "3" in box 2. Earlier boxes keep their characters.
            itemViews.get(editText.getText().length() - 1).setText(s.subSequence(s.length() - 1, s.length()));
        }

        // Fires on every change that leaves the text at full length.
        if (s.length() == codeLength && callback != null) {
            callback.onComplete(editText.getText().toString());
        }

    }

    /**
     * Clearing the EditText first triggers afterTextChanged, which empties box 0; the loop then
     * empties the rest.
     */
    public void clearText() {
        editText.setText("");
        for (TextView item : itemViews) {
            item.setText("");
        }

    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void onClick(View v) {
        // Taps are ignored while the widget is disabled.
        if (isEnabled()) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setCallBack(OnCodeCompleteListener callback) {
        this.callback = callback;
    }
}
