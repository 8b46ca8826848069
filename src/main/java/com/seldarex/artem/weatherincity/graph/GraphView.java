/*
 * Draws a line chart of a weather series as a plain view: for each point a circle, an icon along
 * the top and a time label at the bottom, then gray guide lines, lime segments between points and
 * a gradient fill beneath them. swap splits a list of Weather into parallel temperature, time and
 * icon lists that share an index, then invalidates the view so onDraw renders them. All sizes
 * derive from the width and height stored in onMeasure, which is why onDraw rebuilds its paints on
 * every pass.
 */
package com.seldarex.artem.weatherincity.graph;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;

import com.seldarex.artem.weatherincity.BitmapActions;
import com.seldarex.artem.weatherincity.WeatherIconProvider;
import com.seldarex.artem.weatherincity.models.weather.Weather;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {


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
    private Thread thread;
    private Activity context;
    private boolean threadSuspended;
    private List<String> timeList = new ArrayList<String>();
    private List<String> iconList = new ArrayList<>();
    private Paint backgroundPaint;

    public GraphView(Context context) {
        super(context);
        addOne();
    }


    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOne();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOne();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GraphView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addOne();
    }

    /**
     * Seeds each list with one entry so onDraw has an index 0 to read before any data arrives; the
     * min and max helpers read index 0 and throw on an empty list.
     */
    private void addOne() {
        y.add(1f);
        timeList.add("");
        iconList.add("50d");
    }

    /**
     * Text size and strokes scale with width: width 700 gives 20 px text and 7 px strokes.
     */
    private void createPaint() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor(limeColor));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(width / 100);
        linePaint.setColor(Color.parseColor(limeColor));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(width / 35);
        textPaint.setColor(Color.parseColor(limeColor));
        wallpaint = new Paint();
        wallpaint.setColor(Color.GRAY);
        wallpaint.setStyle(Paint.Style.FILL);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(width / 100);
        backgroundPaint.setColor(Color.parseColor(grayColor));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the spec sizes whatever the mode; onDraw scales everything from these rather than
        // from getWidth or getHeight.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        createPaint();
        // The first point sits at width / count / 1.5 and each next one width / count further
        // right: width 600 with 4 points gives x 100, 250, 400 and 550.
        xCeil = (float) (width / y.size() / 1.5);
        // The value range fills four fifths of the height. For example, height 500 with values 280
        // to 290 gives 40 px per unit. Equal values count as a range of 1, so they sit on the
        // lowest line.
        float range = getMax(y) - getMin(y);
        yCeil = (height - height / 5) / (range == 0 ? 1 : range);
        List<Float> lineX = new ArrayList<>();
        List<Float> lineY = new ArrayList<>();
        // A point's y is height - margin - (value - min) * yCeil, so the minimum rests margin px
        // above the bottom. At width 600 the margin is 30 px and the circle radius about 13 px.
        int margin = (int) (width / 20);
        for (int i = 0; i < y.size(); i++) {
            // The icon is loaded and scaled to a square of width / 18 px on each pass, then drawn
            // at the top edge 15 px left of the point.
            bitmap = BitmapActions.bitmapResize(BitmapActions.drawableToBitmap(getContext().getResources()
                    .getDrawable(WeatherIconProvider.cloudImageMini(iconList.get(i)))), (int) (width / 18), (int) (width / 18));

            canvas.drawCircle(xCeil, height - margin - (y.get(i) - getMin(y)) * yCeil, (float) (margin / 2.3), circlePaint);
            canvas.drawBitmap(bitmap, xCeil - 15, 0, circlePaint);
            float textWidth = textPaint.measureText(timeList.get(i));
            // Every label ends up white, because this replaces the lime set in createPaint before
            // the first drawText.
            textPaint.setColor(Color.WHITE);
            canvas.drawText(timeList.get(i), xCeil - textWidth / 2, height, textPaint);
            // Minimum and maximum labels go at the left edge, level with the lowest and highest
            // points. Each shows the truncated value minus 273, with a plus sign only when the
            // result is positive: 285.6 gives +12, 273 gives 0 and 270 gives -3.
            canvas.drawText(((int) getMin(y)) - 273 > 0 ? "+" + String.valueOf(((int) getMin(y)) - 273) : String.valueOf(((int) getMin(y)) - 273),0,height - margin - (getMin(y) - getMin(y)) * yCeil,textPaint);
            canvas.drawText(((int) getMax(y)) - 273 > 0 ? "+" + String.valueOf(((int) getMax(y)) - 273) : String.valueOf(((int) getMax(y)) - 273),0,height - margin - (getMax(y) - getMin(y)) * yCeil,textPaint);
            lineX.add(xCeil);
            lineY.add(height - margin - (y.get(i) - getMin(y)) * yCeil);
            xCeil = xCeil + width / y.size();
        }
        // Four guide lines a quarter of the height apart, starting at the lowest point (largest
        // screen y) and stepping upward.
        float backgroundStep = 0;
        for (int i = 0; i < 4; i++) {
            canvas.drawLine(0, getMax(lineY) - backgroundStep, width, getMax(lineY) - backgroundStep, backgroundPaint);
            backgroundStep = backgroundStep + height / 4;
        }
        for (int i = 0; i < lineX.size() - 1; i++) {
            canvas.drawLine(lineX.get(i), lineY.get(i), lineX.get(i + 1), lineY.get(i + 1), linePaint);
        }

        // The gradient runs vertically from the first color at the lowest point to the second at
        // the highest, and is clamped beyond them.
        wallpaint.setShader(new LinearGradient(getMax(lineX), getMax(lineY), getMax(lineX), getMin(lineY), Color.parseColor("#11cddc39"), Color.parseColor("#77cddc39"), Shader.TileMode.CLAMP));
        // The fill outline starts 10 px above the bottom under the first point, follows every
        // point, then drops to the same level under the last one; drawing a path with a fill paint
        // closes it back to the start.
        Path wallpath = new Path();
        wallpath.reset();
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
     * Each helper maps the list in order, so index i of the temperature, time and icon results
     * comes from the same Weather.
     */
    public ArrayList<Float> getDataTemp(List<Weather> weathers) {
        ArrayList<Float> dataContainer = new ArrayList<>();
        for(int i = 0; i < weathers.size(); i++){
            dataContainer.add(Float.valueOf(weathers.get(i).getTemperature()));
        }
        return dataContainer;
    }

    public ArrayList<String> getDataTime(List<Weather> weathers) {
        ArrayList<String> dataContainer = new ArrayList<>();
        for(int i = 0; i < weathers.size(); i++){
            dataContainer.add(weathers.get(i).getTime());
        }
        return dataContainer;
    }

    public ArrayList<String> getDataIcon(List<Weather> weathers) {
        ArrayList<String> dataContainer = new ArrayList<>();
        for(int i = 0; i < weathers.size(); i++){
            dataContainer.add(weathers.get(i).getIcon());
        }
        return dataContainer;
    }

    /**
     * The new lists replace the fields outright, and invalidate schedules the onDraw that shows
     * them.
     */
    public void swap (List<Weather> weathers){
        y.clear();
        timeList.clear();
        iconList.clear();
        setTempLists(getDataTemp(weathers));
        setTimeList(getDataTime(weathers));
        setIconList(getDataIcon(weathers));
        invalidate();
    }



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
