package com.seldarex.artem.weatherincity.graph.surface;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Transparent SurfaceView host for the graph. Drawing is done by a GraphViewSurface thread created
 * on the first swapCursor after the view is made or its surface destroyed.
 */
public class GraphSurface extends SurfaceView implements SurfaceHolder.Callback {

    private GraphViewSurface drawThread;
    private Context context;

    public GraphSurface(Context context) {
        super(context);
        this.context = context;
        holder();
    }

    public GraphSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        holder();
    }

    public GraphSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        holder();
    }

    private void holder() {
        // Placing the surface above the window, together with a transparent pixel format, lets
        // cleared pixels show the layout behind it.
        setZOrderOnTop(true);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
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
        // Data swapped in before the surface existed is drawn now.
        if (drawThread != null) {
            drawThread.onResume();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void onStop() {
        // the draw thread only exists once data has been supplied; the next swapCursor starts a
        // new one
        if (drawThread != null) {
            drawThread.onStop();
            drawThread = null;
        }
    }

    public void swapCursor(Cursor c) {
        if (drawThread == null) {
            // The size is read only here, so this must run after layout, and the thread keeps that
            // size. The cast requires the view to be built with an Activity context.
            drawThread = new GraphViewSurface(getHolder(), (Activity) context, getMeasuredWidth(), getMeasuredHeight());
            drawThread.swapCursor(c);
            drawThread.onStart();
        } else {
            // The thread pauses after each frame, so resuming it draws the new data once.
            drawThread.swapCursor(c);
            drawThread.onResume();
        }
    }



}
