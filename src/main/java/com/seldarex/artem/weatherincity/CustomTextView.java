/*
 * Every constructor passes its arguments to the matching TextView constructor first and then
 * applies the app font and white text, so the look is the same whether the view is made in code or
 * inflated from a layout.
 */
package com.seldarex.artem.weatherincity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's font and white, like CustomButton.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        setFonts(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFonts(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFonts(context);
    }

    /**
     * The four-argument TextView constructor exists only from API 21 on, so this one is marked for
     * that level; inflation from a layout goes through the two-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFonts(context);
    }

    /**
     * Runs after super, so the typeface and colour override any that attrs or a style set; the
     * font is read from the assets again for every view created.
     */
    private void setFonts(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/PoiretOne-Regular.ttf"));
        setTextColor(Color.WHITE);
    }
}
