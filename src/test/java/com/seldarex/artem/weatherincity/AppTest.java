package com.seldarex.artem.weatherincity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A run of the app in Robolectric; the process ends after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void processEnds() {
        AppHost.end();
    }
}
