/*
 * Hosts the loading animation. When its surface is created, it builds and starts a new
 * StartAnimThread centred on half its measured size. When the surface is destroyed, it stops that
 * thread. Pause, resume and error calls are passed straight to the current thread.
 */
package com.seldarex.artem.weatherincity.custom.surface;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.seldarex.artem.weatherincity.R;

public class StartAnimView extends SurfaceView implements SurfaceHolder.Callback {

    private Context context;
    private StartAnimThread drawThread;

    public StartAnimView(Context context) {
        super(context);
        this.context = context;
        holder();

    }

    public StartAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        holder();
    }

    public StartAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        holder();
    }

    private void holder() {
        // Places the surface above the window and gives it a transparent pixel format, so cleared
        // areas of the surface are see-through.
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        setBackgroundColor(getContext().getResources().getColor(R.color.primary));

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

    // Сообщение от View родителя : onStart()
    public void onStart() {

    }



    public void start() {
        // Precondition: context must be an Activity, or the cast throws. A new thread is built on
        // every surface creation because a finished Thread cannot be started again.
        drawThread = new StartAnimThread(getHolder(),(Activity) context, getMeasuredWidth()/2, getMeasuredHeight()/2);
        //  Запускаем Drawing Thread
        drawThread.onStart();
    }

    public void Error(){
        // drawThread is set only in start, so this method and the pause, resume and stop delegates
        // throw NullPointerException if called before the surface is first created.
        drawThread.error();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    // Сообщение от View родителя : onPause()
    public void onPause() {
        drawThread.onPause();
    }

    // Сообщение от View родителя : onResume()
    public void onResume() {
        drawThread.onResume();
    }

    // Сообщение от View родителя : onStop()
    public void onStop() {
        drawThread.onStop();
    }


}
