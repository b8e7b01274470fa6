package me.garrevo.cheshmakplussdk.advertise;

import android.view.MotionEvent;
import android.view.View;

final class ScrollBlockTouchListener implements View.OnTouchListener {

    /**
     * Holds no state; the banner argument is ignored.
     */
    ScrollBlockTouchListener(BannerWebView bannerWebView) {

    }

    // Consumes move events so the banner cannot be scrolled
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true only for ACTION_MOVE lets taps and other events still reach the WebView.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }

}
