/*
 * Compound view showing a number between two buttons: decrease and increase step an int amount
 * that starts at 1, with increases capped at max_count, and typed text is parsed into the same
 * amount. Both paths write the amount field and report it to the optional listener. Widths and
 * text sizes for the buttons and the field come from the AmountView styleable attributes, read
 * once in the constructor.
 */
package com.gardalor.wisdommanage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gardalor.wisdommanage.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private static final String TAG = AmountView.class.getCanonicalName();

    private EditText etAmount;
    private Button btnDecrease, btnIncrease;

    private OnAmountChangeListener mListener;

    private int amount = 1;
    private int max_count=100;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls below find the text field and buttons.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        etAmount = (EditText) findViewById(R.id.etAmount);
        // Places the cursor after the initial text, for example after the single digit of 1.
        etAmount.setSelection(String.valueOf(amount).length());

        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);

        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        // Every text change, including the setText calls in onClick, runs afterTextChanged.
        etAmount.addTextChangedListener(this);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        // Button width defaults to WRAP_CONTENT, amount width to 80 px, and both text sizes to 0.
        int buttonWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int etAmountWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int etAmountTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);

        a.recycle();

        // Both buttons share one LayoutParams instance that fills the view's height.
        LayoutParams buttonLayoutParams = new LayoutParams(buttonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(buttonLayoutParams);
        btnIncrease.setLayoutParams(buttonLayoutParams);

        // Zero means the attribute was absent, so the text size from the layout is kept.
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams amountLayoutParams = new LayoutParams(etAmountWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(amountLayoutParams);

        // The pixel value is applied in px, like the button sizes above.
        if (etAmountTextSize != 0)
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, etAmountTextSize);
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener mListener) {
        this.mListener = mListener;
    }

    public int getMax_count() {
        return max_count;
    }

    /**
     * The new cap applies to later increments and typed text; an amount already above it is not
     * changed here.
     */
    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public EditText getEtAmount() {
        return etAmount;
    }

    public void setEtAmount(EditText etAmount) {
        this.etAmount = etAmount;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnDecrease) {
            // Decreasing is allowed while amount is at least 1, so the lowest value reached this
            // way is 0.
            if (amount >= 1) {
                amount -= 1;
                // setText runs afterTextChanged, which parses the new text back into amount and
                // also reports it to the listener.
                etAmount.setText("" + amount);
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < max_count) {
                amount += 1;
                etAmount.setText("" + amount);
            }
        }
        etAmount.clearFocus();
        etAmount.setSelection(String.valueOf(amount).length());

        // The listener is also called when a press at a limit left the amount unchanged.
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An emptied field returns early, so amount keeps its previous value and the listener is
        // not called.
        if (editable.toString().isEmpty())
            return;
        // Integer.valueOf throws NumberFormatException for text that is not a valid int.
        int tempAmount = Integer.valueOf(editable.toString());
        amount = tempAmount;
        // Above the cap, the text is replaced with max_count, and that setText runs this method
        // again, which stores and reports the capped value. For example, with max_count 100,
        // typing 150 briefly sets amount to 150, then the second pass sets it to 100 and reports
        // 100.
        if (amount > max_count) {
            etAmount.setText("" + max_count);
            etAmount.setSelection(String.valueOf(amount).length());
            return;
        }
        if (mListener != null) {
            mListener.onAmountChange(this, tempAmount);
        }
    }

    public int getAmount() {
        return amount;
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
