/*
 * Extends WebActivity with a different intent key for the URL and with an orientation detector
 * that is enabled only between onResume and onPause.
 */
package com.app.skz.activity.web;

import com.app.skz.activity.web.core.OrientationDetector;

/**
 * Shows the page of the "url" extra (consultation, banners, class videos). While it is in front,
 * OrientationDetector releases the orientation when the device is turned.
 */
public class AgentWebActivity extends WebActivity {

    private OrientationDetector orientationDetector;

    @Override
    protected void init() {
        super.init();
        // The detector is created after super.init, and it exists before the first onResume.
        orientationDetector = new OrientationDetector(this);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabling here and disabling in onPause keeps the detector active only while the activity
        // is in the foreground.
        orientationDetector.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        orientationDetector.disable();
    }
}
