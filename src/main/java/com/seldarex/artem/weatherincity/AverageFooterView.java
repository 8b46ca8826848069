/*
 * Frame layout that, on every measure pass, stores the width and height carried by the incoming
 * measure specs, calls its paint setup hook and logs the pair, then leaves measuring and drawing
 * to FrameLayout.
 */
package com.seldarex.artem.weatherincity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AverageFooterView extends FrameLayout {

    Paint backgroundPaint;

    private float width;
    private float height;

    public AverageFooterView(Context context) {
        super(context);
    }

    public AverageFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);;
    }

    public AverageFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AverageFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec.getSize returns the size part whatever the mode, so under AT_MOST this is
        // the parent's limit and under UNSPECIFIED it may be 0, not the size FrameLayout finally
        // chooses.
        width =  MeasureSpec.getSize(widthMeasureSpec);
        height =  MeasureSpec.getSize(heightMeasureSpec);
        createPaint();
        Log.d("ScreenSize", width+" " + height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void createPaint(){
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
