/*
 * AppCompatButton that can dim itself while pressed. setChangeAlphaWhenPress turns the effect on.
 * drawableStateChanged runs on each state change and then sets alpha to 0.5 while pressed and back
 * to 1 otherwise.
 */
package com.galrorio.winningclean.views.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class RoundButton extends AppCompatButton {

    private boolean mChangeAlphaWhenPress;

    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When on, the button is drawn half transparent while pressed.
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        mChangeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // When the effect is off, alpha is not touched, so turning it off while the button is
        // pressed keeps the last value set.
        if (mChangeAlphaWhenPress) {
            setAlpha(isPressed() ? 0.5f : 1f);
        }
    }
}
