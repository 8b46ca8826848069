/*
 * Linear layout showing one icon and one caption, both centered. setBackgroundResources only
 * stores the drawable; setText stores the text and rebuilds both children, so the drawable must be
 * set before setText to appear, and a later drawable change shows only after the next setText.
 */
package com.seldarex.artem.weatherincity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MinorWeatherInfo extends LinearLayout {

    float width;
    float height;

    Drawable backgroundResources;
    String text = "";

    public MinorWeatherInfo(Context context) {
        super(context);
    }

    public MinorWeatherInfo(Context context, AttributeSet attrs) {
        super(context, attrs);;
    }

    public MinorWeatherInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MinorWeatherInfo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These hold the spec sizes, which under AT_MOST are the parent's limit, and are logged
        // before LinearLayout measures the children.
        width =  MeasureSpec.getSize(widthMeasureSpec);
        height =  MeasureSpec.getSize(heightMeasureSpec);
        Log.d("ScreenSizeMinor", width+" " + height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private LinearLayout.LayoutParams params(float margins){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    private ImageView createImageView(String tag){
        ImageView iw = new ImageView(getContext());
        iw.setLayoutParams(params(getHeight()/10));
        iw.setTag(tag);
        iw.setBackgroundColor(Color.TRANSPARENT);
        // If no drawable was set, setImageDrawable receives null and the image view shows nothing.
        iw.setImageDrawable(backgroundResources);
        return iw;
    }

    private TextView createTextView(String tag){
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(params(getHeight()/10));
        tv.setTag(tag);
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextColor(Color.WHITE);
        // The caption is white at 70% opacity, dimmer than fully opaque white text.
        tv.setAlpha(0.7f);
        tv.setText(text);
        return tv;
    }

    private void create(){
        // Clearing first keeps the layout at exactly two children, image then text, however often
        // setText is called.
        removeAllViews();
        addView(createImageView(""));
        addView(createTextView(""));
    }

    public void setBackgroundResources(Drawable backgroundResources) {
        this.backgroundResources = backgroundResources;
    }

    public void setText(String text) {
        this.text = text;
        create();
    }
}
