/*
 * Draws a line chart of a cursor's temperature, time and icon columns onto a SurfaceHolder from a
 * background thread. swapCursor loads the three columns into parallel lists under the holder's
 * lock, and onStart launches the thread. Its run loop waits while suspended, locks the canvas,
 * draws one frame and then suspends itself, so each onResume yields one redraw. onStop clears the
 * thread field and interrupts the thread, and the loop exits at its next check.
 */
package com.seldarex.artem.weatherincity.graph.surface;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.seldarex.artem.weatherincity.BitmapActions;
import com.seldarex.artem.weatherincity.ScreenSizeProvider;
import com.seldarex.artem.weatherincity.WeatherIconProvider;

import java.util.ArrayList;
import java.util.List;

public class GraphViewSurface extends Thread {

    private String limeColor = "#cddc39";
    private String grayColor = "#229e9e9e";
    private Paint circlePaint;
    private Paint linePaint;
    private Paint textPaint;
    private Paint wallpaint;
    private float DefaultSize;
    private float xCeil;
    private float yCeil;
    private List<Float> y = new ArrayList<Float>();
    private SurfaceHolder surfaceHolder;
    private float width;
    private float height;
    private Bitmap bitmap;
    /**
     * The thread that actually runs this object's run method, separate from this Thread object
     * itself; run keeps looping only while this field still names it.
     */
    private Thread thread;
    private Activity context;
    /**
     * Set after every frame and cleared by onResume; run waits on this object while it is true.
     */
    private boolean threadSuspended;
    private List<String> timeList = new ArrayList<String>();
    private List<String> iconList = new ArrayList<>();
    private Paint backgroundPaint;

    /**
     * Width and height are fixed here, so the chart keeps this scale until a new instance is made;
     * the lists start with one default point.
     */
    public GraphViewSurface(SurfaceHolder surfaceHolder, Activity context, float width,
                            float height) {
        this.surfaceHolder = surfaceHolder;
        this.width = width;
        this.height = height;
        addOne();
        thread = new Thread(this);
        this.context = context;
    }

    public void onStart() {
        thread.start();
    }

    /**
     * The field is nulled before the interrupt, so the loop check that follows the interrupted
     * wait already sees the change.
     */
    public synchronized void onStop() {
        Thread moribund = thread;
        thread = null;
        if (moribund != null) {
            moribund.interrupt();
        }
        Log.d("Threadstatus", "stop");
    }

    public void onPause() {

        synchronized (this) {
            threadSuspended = true;
            Log.d("Threadstatus", "pause");
        }
    }

    /**
     * notify wakes run if it is waiting; before onStart it only clears the flag.
     */
    public void onResume() {
        synchronized (this) {
            threadSuspended = false;
            Log.d("Threadstatus", "resume");
            this.notify();
        }
    }

    @Override
    public void run() {
        Canvas canvas;
        Thread thisThread = Thread.currentThread();
        while (thread == thisThread) {
            try {
                synchronized (this) {
                    // The flag is rechecked after every wake, so a notify that finds it set again
                    // keeps the thread waiting.
                    while (threadSuspended) {
                        wait();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt from onStop lands here; the loop still attempts one more frame
                // before it rechecks the thread field.
                e.printStackTrace();
            }
            canvas = null;
            try {
                // Any drawing exception, including one caused by a null canvas, is dropped, and
                // the loop waits for the next onResume as after a drawn frame.
                update(canvas);
            } catch (Exception e) {
                onPause();
            }
        }
    }

    /**
     * lockCanvas returns null while no surface is available, and the finally posts only a canvas
     * that was locked, so each successful lock pairs with one unlockCanvasAndPost. The frame is
     * drawn under the holder's lock, the same one swapCursor takes.
     */
    private void update(Canvas canvas) {
        try {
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

    private void addOne() {
        y.add(1f);
        timeList.add("");
        iconList.add("50d");

    }

    /**
     * Sizes are fixed pixels here rather than scaled to the width: 4 px strokes and the default
     * text size.
     */
    private void createPaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor(limeColor));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(Color.parseColor(limeColor));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setStrokeWidth(4);
        textPaint.setColor(Color.parseColor(limeColor));
        wallpaint = new Paint();
        wallpaint.setColor(Color.GRAY);
        wallpaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setColor(Color.parseColor(grayColor));
    }

    /**
     * Clears the whole canvas to transparent first, so no pixels of an earlier frame show through
     * the transparent surface.
     */
    protected void draw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        createPaint();
        // Points sit at the centres of equal slots: width 600 with 3 points gives x 100, 300 and
        // 500.
        xCeil = width / y.size() / 2;
        // Reserves 60 px of height. With the 20 px bottom offset, the minimum sits 20 px above the
        // bottom and the maximum 40 px below the top. For example, height 300 with values 10 to 20
        // gives 24 px per unit, and the maximum lands at y = 40. Equal values count as a range of
        // 1, so they sit on the lowest line.
        float range = getMax(y) - getMin(y);
        yCeil = (height - 60) / (range == 0 ? 1 : range);
        List<Float> lineX = new ArrayList<>();
        List<Float> lineY = new ArrayList<>();
        for (int i = 0; i < y.size(); i++) {
            // Icons are scaled to 30 by 25 px and drawn at the top edge 15 px left of the point;
            // the time label is centred under the point on the bottom edge.
            bitmap = BitmapActions.bitmapResize(BitmapActions.drawableToBitmap(context.getResources()
                    .getDrawable(WeatherIconProvider.cloudImage(iconList.get(i)))), 30, 25);
            canvas.drawCircle(xCeil, height - 20 - (y.get(i) - getMin(y)) * yCeil, 10, circlePaint);
            canvas.drawBitmap(bitmap, xCeil - 15, 0, circlePaint);
            float textWidth = textPaint.measureText(timeList.get(i));
            textPaint.setColor(Color.WHITE);
            canvas.drawText(timeList.get(i), xCeil - textWidth / 2, height, textPaint);
            lineX.add(xCeil);
            lineY.add(height - 20 - (y.get(i) - getMin(y)) * yCeil);
            xCeil = xCeil + width / y.size();
        }
        // Four guide lines a quarter of the height apart, starting level with the lowest point and
        // stepping upward.
        float backgroundStep = 0;
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(0, getMax(lineY) - backgroundStep, width, getMax(lineY) - backgroundStep, backgroundPaint);
            backgroundStep = backgroundStep + height / 4;
        }
        for (int i = 0; i < lineX.size() - 1; i++) {
            canvas.drawLine(lineX.get(i), lineY.get(i), lineX.get(i + 1), lineY.get(i + 1), linePaint);
        }

        // The gradient runs vertically from the first color at the lowest point to the second at
        // the highest, clamped beyond them.
        wallpaint.setShader(new LinearGradient(getMax(lineX), getMax(lineY), getMax(lineX), getMin(lineY), Color.parseColor("#11cddc39"), Color.parseColor("#77cddc39"), Shader.TileMode.CLAMP));
        Path wallpath = new Path();
        wallpath.reset();
        // The fill outline starts 10 px above the bottom under the first point, follows every
        // point, then drops to the same level under the last one; drawing a path with a fill paint
        // closes it back to the start.
        wallpath.moveTo(lineX.get(0), height - 10); // used for first point
        for (int i = 0; i < lineX.size(); i++) {
            if (i != lineX.size() - 1) {
                wallpath.lineTo(lineX.get(i), lineY.get(i));
            } else {
                wallpath.lineTo(lineX.get(i), lineY.get(i));
                wallpath.lineTo(lineX.get(i), height - 10);
            }
        }
        wallpath.moveTo(lineX.get(0), height - 10); // used for first point
        canvas.drawPath(wallpath, wallpaint);
        // Suspending after each frame makes run wait for the next onResume instead of redrawing
        // continuously.
        onPause();
    }

    /**
     * Layout params that fill the parent's width and take a height equal to the screen width from
     * ScreenSizeProvider.
     */
    private LinearLayout.LayoutParams params() {
        float halfScreen = ScreenSizeProvider.getScreenWidth(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) halfScreen);
        return params;
    }

    private float getMin(float[] arr) {
        float j = arr[0];
        for (int i = 0; i < arr.length; i++) {
            if (j > arr[i]) {
                j = arr[i];
            }
        }
        return j;
    }

    private float getMax(float[] arr) {
        float j = arr[0];
        for (int i = 0; i < arr.length; i++) {
            if (j < arr[i]) {
                j = arr[i];
            }
        }
        return j;
    }

    private float getMax(List<Float> arr) {
        float j = arr.get(0);
        for (int i = 0; i < arr.size(); i++) {
            if (j < arr.get(i)) {
                j = arr.get(i);
            }
        }
        return j;
    }

    private float getMin(List<Float> arr) {
        float j = arr.get(0);
        for (int i = 0; i < arr.size(); i++) {
            if (j > arr.get(i)) {
                j = arr.get(i);
            }
        }
        return j;
    }

    /**
     * Each value is read as a string and parsed, so a non-numeric entry throws
     * NumberFormatException; a null cursor or one with no rows gives an empty list.
     */
    public ArrayList<Float> getDataTemp(Cursor cursor, String column) {
        ArrayList<Float> dataContainer = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    dataContainer.add(Float.valueOf(cursor.getString(cursor.getColumnIndex(column))));
                } while (cursor.moveToNext());
            }
        }
        return dataContainer;
    }

    /**
     * Reads any column as strings; swapCursor uses it for the icon column as well as the time
     * column.
     */
    public ArrayList<String> getDataTime(Cursor cursor, String column) {
        ArrayList<String> dataContainer = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(column));
                    dataContainer.add(data);
                } while (cursor.moveToNext());
            }
        }
        return dataContainer;
    }

    /**
     * Each read rewinds the cursor to its first row, so the three series line up by row. The
     * cursor should hold at least one row, since draw reads index 0. Triggering the redraw is left
     * to the caller's onResume. It holds the lock that a frame is drawn under, so a frame sees
     * either the old series or the new ones.
     */
    public void swapCursor(Cursor c) {
        synchronized (surfaceHolder) {
            y.clear();
            timeList.clear();
            iconList.clear();

            setTempLists(getDataTemp(c, "temp_column"));
            setTimeList(getDataTime(c, "time_column"));
            setIconList(getDataTime(c, "icon_column"));
        }
    }



    /**
     * The setters keep the given list itself, so later changes by the caller show up in the next
     * frame drawn.
     */
    public void setIconList(List<String> iconList) {
        this.iconList = iconList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    private void setTempLists(List<Float> y) {
        this.y = y;
    }

}
