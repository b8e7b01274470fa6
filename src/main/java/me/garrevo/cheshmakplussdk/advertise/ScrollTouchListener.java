package me.garrevo.cheshmakplussdk.advertise;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks scrolling while keeping taps working.
 */
final class ScrollTouchListener implements View.OnTouchListener {
    ScrollTouchListener(AdWebView webView) {
    }

    // Consumes move events so the web view cannot be scrolled.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        // Other actions pass through so clicks still reach the page.
        return false;
    }
}
