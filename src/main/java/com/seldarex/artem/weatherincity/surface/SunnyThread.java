/*
 * Draws an animated sun onto a SurfaceView's surface from a background loop. The constructor loads
 * and shrinks the sun bitmap, prepares the paints and wraps this object in a separate Thread.
 * onStart starts that thread, onPause and onResume toggle a flag that run waits on under this
 * object's monitor, and onStop clears the thread field so the loop ends. Each pass locks the
 * canvas, draws one frame and posts it. While downloading is true the bitmap spins around its
 * center; after that the last rotation is kept and a second circle creeps right.
 */
package com.seldarex.artem.weatherincity.surface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;

import com.seldarex.artem.weatherincity.BitmapActions;
import com.seldarex.artem.weatherincity.R;

public class SunnyThread extends Thread {

    private Bitmap bitmap;
    /**
     * run keeps looping only while this field still holds the running thread; volatile so the
     * cleared value from onStop is seen by the loop.
     */
    private volatile Thread thread;
    private Paint paintProgress, paintBitmap;
    private RectF rectF;
    private SurfaceHolder surfaceHolder;
    private Activity activity;
    private float height, width;
    /**
     * Both flags are written from the caller's thread and read by the drawing loop, hence
     * volatile.
     */
    private volatile boolean threadSuspended = false;
    private volatile boolean downloading = true;
    int i = 100;
    int progressX = 0,degrees=0;
    Matrix matrix;

    // die Breite und der Hohe der View auf dem wir zeichnen werden, kommen aus Konstruktor
    public SunnyThread(SurfaceHolder surfaceHolder, Activity activity, float width, float height) {
        this.surfaceHolder = surfaceHolder;
        this.width = width;
        this.height = height;
        this.activity = activity;
        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sun);
        // Passes half of the decoded width and height to BitmapActions.bitmapResize.
        bitmap = BitmapActions.bitmapResize(bitmap,bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        initPaint();
        // The loop runs on this wrapper, not via this object's own start, so run compares
        // currentThread against this field.
        thread = new Thread(this);
    }

    public void setDownloading(boolean downlond) {
        this.downloading = downlond;
    }

    public void onStart() {
        thread.start();
    }

    public synchronized void onStop() {
        // The old thread is kept in a local so it can still be interrupted after the field is
        // nulled; the interrupt also breaks a pending wait in the pause loop.
        Thread moribund = thread;
        thread = null;
        moribund.interrupt();
        Log.d("Threadstatus","stop");
    }

    public void onPause() {
        synchronized (this) {
            threadSuspended = true;
            Log.d("Threadstatus","pause");
        }
    }

    public void onResume() {
        synchronized (this) {
            threadSuspended = false;
            Log.d("Threadstatus","resume");
            // Wakes the run loop waiting on this same monitor.
            notify();
        }
    }

    @Override
    public void run() {
        Thread thisThread = currentThread();
        while (thread == thisThread) {
            try {
                synchronized (this) {
                    // A while rather than an if, so a wakeup without resume goes back to waiting.
                    while (threadSuspended)
                        wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Canvas canvas = null;
            try {
                // Any exception from drawing is swallowed, e.g. a null canvas from lockCanvas
                // makes draw throw and that frame is skipped.
                update(canvas);
            } catch (Exception ignored) {
            }
        }
    }

    private void update(Canvas canvas) {
        try {
            canvas = surfaceHolder.lockCanvas(null);
            synchronized (surfaceHolder) {
                draw(canvas);
            }
        } finally {
            // Posts only when lockCanvas actually returned a canvas.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    private void initPaint() {
        paintProgress = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintProgress.setColor(Color.WHITE);
        paintProgress.setStyle(Paint.Style.FILL);

        paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBitmap.setColor(Color.DKGRAY);
        paintBitmap.setStyle(Paint.Style.FILL);
        // Inset 100 px on three sides and 600 from the bottom; width 1080, height 1920 gives (100,
        // 100, 980, 1320).
        rectF = new RectF(100,100,width-100,height-600);
    }

    private void draw(Canvas canvas) {
        if (downloading) {
            // The surface is translucent, so clearing to transparent removes the previous frame.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            progressX = bitmap.getWidth() / 2;
            matrix = new Matrix();
            matrix.mapRect(rectF);
            // degrees grows by 3 per frame around the bitmap's center, so 120 frames make one full
            // turn.
            matrix.setRotate(degrees+=3, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            // Radius is width/20, e.g. 54 px on a 1080 px wide view, centered on the bitmap.
            canvas.drawCircle(bitmap.getWidth() / 2,bitmap.getHeight() / 2,width/20, paintProgress);
            canvas.drawBitmap(bitmap, matrix, null);
        } else {
            // progressX starts at half the bitmap width from the last spinning frame and moves one
            // pixel per frame until it reaches 70.
            if (progressX < 70)
                canvas.drawCircle(progressX++,bitmap.getHeight() / 2,width/20, paintProgress);
            canvas.drawCircle(bitmap.getWidth() / 2,bitmap.getHeight() / 2,width/20, paintProgress);
            // Reuses the matrix from the last spinning frame, so the sun stays at its final angle.
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

}
