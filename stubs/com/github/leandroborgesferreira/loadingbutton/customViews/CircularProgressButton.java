// Stand-in for com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
// from the loading-button-android library, which is not served here. A plain button: the busy
// state disables it and shows an ellipsis instead of its text, the done state tints it and shows
// an icon, and revertAnimation brings back the text, enabled state and tint it had before.
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private static final String BUSY_TEXT = "\u2026";

    private boolean stateSaved = false;
    private CharSequence savedText;
    private boolean savedEnabled;
    private ColorStateList savedTint;
    private Drawable[] savedDrawables;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void saveState() {
        if (!stateSaved) {
            savedText = getText();
            savedEnabled = isEnabled();
            savedTint = getBackgroundTintList();
            savedDrawables = getCompoundDrawablesRelative();
            stateSaved = true;
        }
    }

    /**
     * Shows the busy state: disabled, with an ellipsis as its text.
     */
    public void startAnimation() {
        saveState();
        // The library morphs the button into a circle with a spinning progress ring; here nothing
        // animates, the text and enabled state just change.
        setEnabled(false);
        setText(BUSY_TEXT);
    }

    /**
     * Shows the done state: no text, the background tinted with fillColor and bitmap as icon.
     */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        saveState();
        setText("");
        setBackgroundTintList(ColorStateList.valueOf(fillColor));
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, new BitmapDrawable(getResources(), bitmap), null, null);
    }

    /**
     * Restores what startAnimation or doneLoadingAnimation changed; does nothing when neither ran
     * since the last revert.
     */
    public void revertAnimation() {
        if (!stateSaved)
            return;
        setText(savedText);
        setEnabled(savedEnabled);
        setBackgroundTintList(savedTint);
        setCompoundDrawablesRelativeWithIntrinsicBounds(savedDrawables[0], savedDrawables[1], savedDrawables[2], savedDrawables[3]);
        stateSaved = false;
    }
}
