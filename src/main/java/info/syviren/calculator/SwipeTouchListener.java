/*
 * Turns touch events on a view into left and right swipe calls: a GestureDetector reports flings,
 * and a mostly horizontal fling that passes a distance and speed limit calls onSwipeLeft or
 * onSwipeRight, which subclasses override.
 */
package info.syviren.calculator;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the detector receive the rest of the gesture, without
            // which onFling is never reached.
            return true;
        }

        // Determines the fling velocity and then fires the appropriate swipe event accordingly.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {

            final int swipeMinDistance = 50;
            final int swipeThresholdVelocity = 100;

            float xDistance = e2.getX() - e1.getX();
            float yDistance = e2.getY() - e1.getY();
            // Example: dx 80, dy 30, velocityX 150 passes all three tests and fires onSwipeRight;
            // dx -40 fails the 50-pixel minimum.
            if (Math.abs(xDistance) > Math.abs(yDistance)
                    && Math.abs(xDistance) > swipeMinDistance
                    && Math.abs(velocityX) > swipeThresholdVelocity) {
                if (xDistance > 0)
                	onSwipeRight();
                else
                	onSwipeLeft();
                return true;
            }
            
            return false;
        }
		
    }

    public SwipeTouchListener(Context ctx){
        gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

	public boolean onTouch(View v, MotionEvent e) {
        // The detector's result is returned as the view's touch-handled flag.
        return gestureDetector.onTouchEvent(e);
	}
	
}
