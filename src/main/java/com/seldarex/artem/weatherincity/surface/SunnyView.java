/*
 * Hosts a SunnyThread on its own surface: a new thread is built and started each time the surface
 * is created and stopped when it is destroyed. Putting the surface on top with a translucent
 * format lets the cleared frames show what lies beneath. The public lifecycle methods and
 * setDownloading only forward to the current thread.
 */
package com.seldarex.artem.weatherincity.surface;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SunnyView extends SurfaceView implements SurfaceHolder.Callback {

    private SunnyThread drawThread;
    /**
     * Cast to Activity in start, so the view needs an Activity context.
     */
    private Context context;

    public SunnyView(Context context) {
        super(context);
        this.context = context;
        holder();
    }

    public SunnyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        holder();
    }

    public SunnyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        holder();
    }

    private void holder() {
        // Places the surface above the window so the transparent parts show the content under it.
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        onStop();
    }

    public void start() {
        // Uses the measured size at surface creation time as the drawing area.
        drawThread = new SunnyThread(getHolder(),(Activity)context, getMeasuredWidth(),getMeasuredHeight());
        drawThread.onStart();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onPause() {
        drawThread.onPause();
    }

    public void onResume() {
        drawThread.onResume();
    }

    public void onStop() {
        drawThread.onStop();
    }

    public void onStart() {
        drawThread.onStart();
    }

    /**
     * Passing false stops the rotation and starts the sliding circle.
     */
    public void setDownloading(boolean downlond) {
        drawThread.setDownloading(downlond);
    }
}
