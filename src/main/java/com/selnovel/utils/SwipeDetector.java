package com.selnovel.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a whole ListView that remembers whether the last gesture was a horizontal
 * swipe. The swipe still ends in an item click, and the click handlers ask swipeDetected() and
 * getAction() afterwards; the result stays until the next finger-down.
 */
public class SwipeDetector implements View.OnTouchListener {

    public enum Action {
        LR, // left to right: close the delete panel
        RL, // right to left: open the delete panel
        None
    }

    // Horizontal distance in pixels a move must cover to count as a swipe.
    private static final int MIN_DISTANCE = 100;

    private float downX;
    /**
     * Starts as None, so swipeDetected() is false before any touch.
     */
    private Action action = Action.None;

    public boolean swipeDetected() {
        return action != Action.None;
    }

    public Action getAction() {
        return action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The start of the whole gesture; distance is measured from here, not from the
                // previous move.
                downX = event.getX();
                action = Action.None;
                // Not consumed, so the ListView tracks the pressed row.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Decided once per gesture: moving back the other way does not change it.
                if (action == Action.None) {
                    // In view coordinates, e.g. from x 300 to 180 gives -120, beyond 100, so RL.
                    float deltaX = event.getX() - downX;
                    // Exactly 100 pixels is not yet a swipe.
                    if (Math.abs(deltaX) > MIN_DISTANCE) {
                        action = deltaX < 0 ? Action.RL : Action.LR;
                    }
                }
                // Once a swipe is seen, the list neither scrolls nor cancels the press.
                return action != Action.None;
            case MotionEvent.ACTION_UP:
                // Not consumed, so the ListView still performs the item click.
                return false;
            default:
                // Other events, such as ACTION_CANCEL, leave the result as it was.
                return false;
        }
    }
}
