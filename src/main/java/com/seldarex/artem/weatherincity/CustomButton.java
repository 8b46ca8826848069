/*
 * Button that, from any constructor, loads a font from the app's assets, applies it and forces
 * white text.
 */
package com.seldarex.artem.weatherincity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

    private float width;
    private float height;

    public static Typeface FONT_NAME;

    public CustomButton(Context context) {
        super(context);
        setFonts(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);;
        setFonts(context);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFonts(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setFonts(context);
    }

    private void setFonts(Context context){

        // The typeface is read from assets again on every construction and written to a static
        // field shared by all instances, so FONT_NAME holds whatever the latest button loaded; a
        // missing font file makes createFromAsset throw.
        FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/PoiretOne-Regular.ttf");
        setTypeface(FONT_NAME);
        setTextColor(Color.WHITE);
    }
}
