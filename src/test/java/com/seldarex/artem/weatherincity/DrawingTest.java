/*
 * Checks the app's drawing code in Robolectric: that animation and graph threads wait or end as
 * their surfaces come and go, and that the graphs put their dots where the plotting scale says.
 * Small helpers build a plain host activity, read a private drawing thread through JobsTest.field,
 * poll a thread for a state and build a cursor of temperature rows. The thread tests read
 * Thread.State, so they depend on timing, and waitFor gives each check about two seconds.
 */
package com.seldarex.artem.weatherincity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceView;
import android.view.View;

import com.seldarex.artem.weatherincity.custom.surface.StartAnimThread;
import com.seldarex.artem.weatherincity.graph.GraphView;
import com.seldarex.artem.weatherincity.graph.surface.GraphSurface;
import com.seldarex.artem.weatherincity.graph.surface.GraphViewSurface;
import com.seldarex.artem.weatherincity.models.weather.Weather;
import com.seldarex.artem.weatherincity.surface.SunnyView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.Arrays;

/** The animations and graphs: their threads, and the scale they plot by. */
public class DrawingTest extends AppTest {

    /**
     * Runs a platform Activity through create, start and resume, so its context can host views and
     * surfaces without involving any app screen.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the private field named thread; the cast throws ClassCastException if that field holds
     * anything other than a Thread.
     */
    static Thread drawing(Object owner) throws ReflectiveOperationException {
        return (Thread) JobsTest.field(owner, "thread");
    }

    static boolean waitFor(Thread thread, Thread.State state) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart, so for about 2 seconds, and stops early on a
        // match. The last line reports whether the state holds now, so a thread that passes
        // through the state between polls counts as a miss.
        for (int i = 0; i < 100 && thread.getState() != state; i++) Thread.sleep(20);
        return thread.getState() == state;
    }

    @Test
    public void startAnimationEndsWhenStoppedWhilePaused() throws Exception {
        Activity activity = activity();
        // The holder comes from an unattached SurfaceView, and the size is 50 by 50.
        StartAnimThread animation = new StartAnimThread(new SurfaceView(activity).getHolder(), activity, 50, 50);
        Thread thread = drawing(animation);
        // Starting and then pausing should park the thread in WAITING. The rest of the test proves
        // that onStop still wakes a parked thread and lets it end.
        animation.onStart();
        animation.onPause();
        assertTrue(waitFor(thread, Thread.State.WAITING));
        animation.onStop();
        // join returns after 2 seconds even if the thread hangs, so the isAlive check below
        // decides the outcome.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void sunAnimationStartsAndStops() throws Exception {
        SunnyView sun = new SunnyView(activity());
        // Robolectric creates no real surface, so the callbacks are called by hand. After
        // surfaceCreated the sun's drawThread holder has a live thread.
        sun.surfaceCreated(sun.getHolder());
        Thread thread = drawing(JobsTest.field(sun, "drawThread"));
        assertTrue(thread.isAlive());
        sun.surfaceDestroyed(sun.getHolder());
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    /**
     * Builds one row per given temperature string, with time fixed at 12:00 and icon at 01d.
     */
    static MatrixCursor rows(String... temperatures) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"temp_column", "time_column", "icon_column"});
        for (String temperature : temperatures) cursor.addRow(new Object[]{temperature, "12:00", "01d"});
        return cursor;
    }

    @Test
    public void graphSurfaceWaitsAfterAFailedFrameAndRestartsWithANewSurface() throws Exception {
        GraphSurface graph = new GraphSurface(activity());
        // Swapping in a cursor of two rows starts a drawing thread before any surface has been
        // created.
        graph.swapCursor(rows("280", "285"));
        Object first = JobsTest.field(graph, "drawThread");
        // No surface yet: the frame fails, and the thread waits instead of retrying at once.
        assertTrue(waitFor(drawing(first), Thread.State.WAITING));

        // Destroying and re-creating the surface and then swapping in a new cursor must give a new
        // drawThread object that is alive, not the one left waiting.
        graph.surfaceDestroyed(graph.getHolder());
        graph.surfaceCreated(graph.getHolder());
        graph.swapCursor(rows("281"));
        Object second = JobsTest.field(graph, "drawThread");
        assertNotSame(first, second);
        assertTrue(drawing(second).isAlive());
        graph.surfaceDestroyed(graph.getHolder());
    }

    static boolean lime(Bitmap bitmap, int x, int y) {
        // Compares the exact ARGB value with the opaque colour parsed from the hex string, so a
        // blended edge pixel fails and the checked points must lie inside a dot.
        return bitmap.getPixel(x, y) == Color.parseColor("#cddc39");
    }

    /**
     * NATIVE graphics mode makes Robolectric really rasterise into the bitmap, so getPixel sees
     * what was drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void graphsPlotEqualTemperatures() throws Exception {
        // Two equal readings leave no spread between the lowest and highest values, and the
        // asserts expect both dots on the lowest line.
        Weather one = new Weather("280", "50", "2", "90", "rain", "01d", "12:00", "MONDAY");
        GraphView view = new GraphView(activity());
        // Measures and lays out the view at exactly 400 by 300, the size of the bitmap it draws
        // into.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 300);
        view.swap(Arrays.asList(one, one));
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Two columns from x = 133, both dots on the lowest line, 20 px above the bottom.
        assertTrue(lime(bitmap, 133, 274));
        assertTrue(lime(bitmap, 333, 274));

        // Uses the same 400 by 300 size, and calls the private draw method by reflection, so no
        // surface or thread is needed.
        GraphViewSurface surface = new GraphViewSurface(new SurfaceView(view.getContext()).getHolder(), (Activity) view.getContext(), 400, 300);
        surface.swapCursor(rows("280"));
        // Clears the bitmap first, so pixels left by the GraphView drawing cannot satisfy the next
        // check.
        bitmap.eraseColor(Color.TRANSPARENT);
        Method draw = GraphViewSurface.class.getDeclaredMethod("draw", Canvas.class);
        draw.setAccessible(true);
        draw.invoke(surface, new Canvas(bitmap));
        // One column, its dot in the middle and 20 px above the bottom.
        assertTrue(lime(bitmap, 200, 273));
    }
}
