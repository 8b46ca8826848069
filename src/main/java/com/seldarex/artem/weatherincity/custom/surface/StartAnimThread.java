/*
 * Plays a looping loading animation on a SurfaceView from a separate drawing thread. The
 * constructor wraps this Runnable in a new Thread stored in thread, and onStart starts that thread
 * rather than this object, so run executes on it. Each pass sleeps 50 ms, decodes the next of
 * eight frame drawables, blocks while paused, then locks the canvas and draws the frame centred.
 * The owning view calls onPause, onResume and onStop, which reach the loop through this object's
 * monitor, the volatile flags and timeReload.
 */
package com.seldarex.artem.weatherincity.custom.surface;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.Log;
import android.view.SurfaceHolder;

import com.seldarex.artem.weatherincity.R;

import java.util.ArrayList;
import java.util.List;

public class StartAnimThread extends Thread {

    private Activity activity;
    // Состояние потока
    private volatile boolean threadSuspended = false;
    private volatile boolean downloading = true;
    // Ссылка на Drawing Thread
    private volatile Thread thread;
    private SurfaceHolder surfaceHolder;
    private Paint paintProgress, paintBitmap;
    private List<Integer> bitmaps = new ArrayList<>();
    /**
     * Index of the next frame in bitmaps; run wraps it from 7 back to 0.
     */
    private int i = 0;
    private float width, height;
    private RectF rectF;
    private Bitmap bitmap;
    /**
     * Upper bound of the pass counter in run. Passes 0 through 501 make 502 passes, about 25
     * seconds at 50 ms each.
     */
    private int timeReload = 501;
    private boolean fail = false;
    private boolean error = false;


    public StartAnimThread(SurfaceHolder surfaceHolder, Activity activity, float width, float height) {

        this.surfaceHolder = surfaceHolder;
        this.width = width;
        this.height = height;
        this.activity = activity;

        initPaint();

        thread = new Thread(this);

    }

    // Сообщение от View родителя : start()
    public void onStart() {
        thread.start();
    }

    // Сообщение от View родителя : onStop()
    public synchronized void onStop() {
        // Zeroing timeReload ends the run loop at its next check, because j is at least 1 after
        // the first pass. The interrupt wakes the drawing thread from a paused wait().
        timeReload = 0;
        if (!thread.isInterrupted()) {
            thread.interrupt();
        }
    }

    // Сообщение от View родителя : onPause ()
    public void onPause() {
        synchronized (this) {
            threadSuspended = true;
        }

    }

    // Сообщение от View родителя : onResume()
    public void onResume() {
        synchronized (this) {
            threadSuspended = false;
            Log.d("Threadstatus", "resume");
            notify();
        }

    }


    @Override
    public void run() {

        Thread thisThread = Thread.currentThread();

        for (float j = 0; j <= timeReload; j++) {
            // Only the thread created in the constructor draws. Once fail is set, the remaining
            // passes do nothing until j exceeds timeReload.
            if (thread == thisThread && !fail) {
                try {
                    sleep(50);
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), bitmaps.get(i));
                    i++;
                    if (i > 7) {
                        i = 0;
                    }

                    // At pass 490, about 24.5 seconds in, or once error() is called, the
                    // animation switches to the emoticon for good.
                    if (j == 490 || error) {
                        fail = true;
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.emoticon);
                    }
                    synchronized (this) {
                        while (threadSuspended) {
                            // Parks the loop while paused. onResume clears the flag and calls
                            // notify on the same monitor, and the while loop re-checks the flag
                            // after any wakeup.
                            wait();
                        }
                    }

                } catch (InterruptedException e) {
                    // An interrupt, such as the one onStop sends, lands here, and the pass still
                    // goes on to draw once more.
                    e.printStackTrace();

                }

                Canvas canvas = null;
                // Any failure while drawing, such as a null canvas from lockCanvas, is dropped,
                // and the loop moves on to the next pass.
                try {

                    update(canvas);
                } catch (Exception ignored) {
                }
            }

        }
    }

    public void error(){
        error = true;
    }


    private void update(Canvas canvas) {
        try {
            // Whenever a canvas was obtained, the finally block unlocks and posts it, so the
            // surface is not left locked if draw throws.
            canvas = surfaceHolder.lockCanvas(null);
            synchronized (surfaceHolder) {

                draw(canvas);
            }
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }

        }
    }

    private void initPaint() {
        bitmaps.add(R.drawable.l1);
        bitmaps.add(R.drawable.l2);
        bitmaps.add(R.drawable.l3);
        bitmaps.add(R.drawable.l4);
        bitmaps.add(R.drawable.l5);
        bitmaps.add(R.drawable.l6);
        bitmaps.add(R.drawable.l7);
        bitmaps.add(R.drawable.l8);

        paintBitmap = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBitmap.setStyle(Paint.Style.FILL);

    }

    private void draw(android.graphics.Canvas canvas) {

        // Clears the whole surface to transparent first, so the previous frame does not show under
        // the new one.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if(fail || error){
            // Centres the bitmap on (width, height). For a 400 by 600 view, width and height are
            // 200 and 300, so a 100 by 80 frame is drawn at left 150, top 260.
            canvas.drawBitmap(bitmap, width-(bitmap.getWidth()/2), height-(bitmap.getHeight()/2), paintBitmap);
        }else {
            canvas.drawBitmap(bitmap, width-(bitmap.getWidth()/2), height-(bitmap.getHeight()/2), paintBitmap);
        }
    }
}
