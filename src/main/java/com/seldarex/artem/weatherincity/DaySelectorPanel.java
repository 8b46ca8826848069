/*
 * Horizontal row of round day buttons filled from day records in the database. swap reads the days
 * through the ORM helper, records their count and hands their names to createPanel, which rebuilds
 * one button per day and marks the first as active. Touching a button highlights it and clears the
 * others, then the click passes the active day name to the attached loader and forces a reload.
 * Button and text sizes are taken from getHeight() at the moment each button is built.
 */
package com.seldarex.artem.weatherincity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.seldarex.artem.weatherincity.data_base.orm.HelperFactory;
import com.seldarex.artem.weatherincity.loaders.LoaderManagerMinorData;
import com.seldarex.artem.weatherincity.models.weather.Days;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DaySelectorPanel extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    private LinearLayout linearLayout;
    private float width;
    private float height;
    private Context context;
    private String limeColor = "#cddc39";
    /**
     * Tag of the highlighted button, a raw day name such as MONDAY; null until createPanel runs
     * with a non-empty list.
     */
    private String activeButton;
    /**
     * Set only in swap; onTouch clears highlights over this many children rather than over
     * getChildCount().
     */
    private int dayCount;
    private LoaderManagerMinorData loaderManagerMinorData;

    public DaySelectorPanel(Context context) {
        super(context);
        this.context = context;
        linearLayout = this;
    }

    public DaySelectorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);;
        this.context = context;
        linearLayout = this;
    }

    public DaySelectorPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        linearLayout = this;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DaySelectorPanel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        linearLayout = this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width =  MeasureSpec.getSize(widthMeasureSpec);
        height =  MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("DAY", "SWAP");
   }

    /**
     * Each button is tagged with its raw day name, and that tag becomes activeButton. An empty list
     * leaves the panel empty.
     */
    public void createPanel(List<String> days){
        // Clearing first lets repeated swap calls replace the buttons instead of appending a
        // second row.
        removeAllViews();
        for (int i = 0; i < days.size(); i++){
            addView(createButton(days.get(i)));
            Log.d("DAY", days.get(i));
        }
        // Returns before highlighting because getChildAt(0) is null when no buttons were added.
        if (days.isEmpty()) return;
        getChildAt(0).setBackgroundResource(R.drawable.lime_circle);
        ((Button)getChildAt(0)).setTextColor(Color.BLACK);
        activeButton = getChildAt(0).getTag().toString();
    }

    private Button createButton(String tag){
        Button button = new Button(context);
        // Three tiers by screen width in pixels. With a 240 px high panel on a 1080 px wide
        // screen: margin 10, side 240/1.2 = 200, text 240/13.5 ≈ 17.8; on a 720 px screen: margin
        // 240/15 = 16 (integer division), side 240, text ≈ 28.2.
        if(ScreenSizeProvider.getScreenWidth((Activity) context) > 1000){
            button.setLayoutParams(params(10, (float) (getHeight()/1.2)));
            button.setTextSize((float) (getHeight()/13.5));
            Log.d("DAY", "1000 "+String.valueOf(getHeight()/13.5));
        }else
        if(ScreenSizeProvider.getScreenWidth((Activity) context) > 500){
            button.setLayoutParams(params(getHeight()/15, getHeight()));
            button.setTextSize((float) (getHeight()/8.5));
            Log.d("DAY", "500 "+String.valueOf(getHeight()/8.5));
        }else{
            button.setLayoutParams(params(getHeight()/10, getHeight()));
            button.setTextSize((float) (getHeight()/6.5));
        }

        // Shows the first two characters of the day text: Russian abbreviations pass through
        // whole, English names are cut, so MONDAY shows MO; a name shorter than two characters
        // throws StringIndexOutOfBoundsException.
        button.setText(ruEnDay(tag).substring(0, 2));
        button.setTag(tag);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setOnTouchListener(this);
        button.setOnClickListener(this);
        return button;
    }

    private LinearLayout.LayoutParams params(float margins, float height){
        // Width and height both take the height argument, giving a square that the lime circle
        // drawable fills.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)height, (int)height);
        params.setMargins((int)margins, (int)margins, (int)margins, (int)margins);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled. Returning false lets the button's own touch handling
        // continue, so onClick fires on release and reads the activeButton value set here.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            v.setBackgroundResource(R.drawable.lime_circle);
                ((Button)v).setTextColor(Color.BLACK);
                activeButton = v.getTag().toString();
                for(int i = 0; i < dayCount; i++){
                  if(!v.equals(linearLayout.getChildAt(i))){
                      linearLayout.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                      ((Button)linearLayout.getChildAt(i)).setTextColor(Color.WHITE);
                  }
                }
            break;
        }
        return false;
    }

    /**
     * Reloads the day list from the database and rebuilds the panel; on SQLException the stack
     * trace is printed and the existing buttons and dayCount stay as they were.
     */
    public void swap(){
        try {
            List<Days> days = HelperFactory.getHelper().getDayDao().getDays();
            dayCount = days.size();
            List<String> day = new ArrayList<String>();
            for (int i = 0; i < days.size(); i++){
                day.add(days.get(i).getDay_name());
            }
           createPanel(day);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public String getActiveButton() {
        return activeButton;
    }

    public LoaderManagerMinorData getLoaderManagerMinorData() {
        return loaderManagerMinorData;
    }

    public void setLoaderManagerMinorData(LoaderManagerMinorData loaderManagerMinorData) {
        this.loaderManagerMinorData = loaderManagerMinorData;
    }

    /**
     * Turns an English day name into a Russian two-letter abbreviation only when the lang string
     * resource is ru; any other language or unmatched name comes back unchanged.
     */
    private String ruEnDay(String day){
       if(context.getResources().getString(R.string.lang).equals("ru")){
           switch (day){
               case "MONDAY":
                   day = "Пн";
                    break;
               case "TUESDAY":
                   day = "Вт";
                   break;
               case "WEDNESDAY":
                   day = "Ср";
                   break;
               case "THURSDAY":
                   day = "Чт";
                   break;
               case "FRIDAY":
                   day = "Пт";
                   break;
               case "SATURDAY":
                   day = "Сб";
                   break;
               case "SUNDAY":
                   day = "Вс";
                   break;
           }
       }
        return day;
    }

    @Override
    public void onClick(View v) {
        // With no loader attached a click only keeps the highlight made in onTouch.
        if(loaderManagerMinorData != null) {
            loaderManagerMinorData.setDay(getActiveButton());
            loaderManagerMinorData.forceLoad();
        }
    }
}
