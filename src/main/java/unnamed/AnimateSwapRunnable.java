/*
 * Runnable that passes its two stored animations to FirstActivity.animateImagesFor for the held
 * activity, so the image swap can be scheduled as a single unit of work.
 */
package unnamed;

import android.view.animation.Animation;

import com.evnonex.Makemymovie.FirstActivity;

public class AnimateSwapRunnable implements Runnable {
    final FirstActivity activity;
    private final Animation firstAnimation;
    private final Animation secondAnimation;
    public AnimateSwapRunnable(FirstActivity activity, Animation first, Animation second) {
        this.activity = activity;
        this.firstAnimation = first;
        this.secondAnimation = second;
    }
    @Override
    public void run() {
        // OutOfMemoryError and any Exception from the animation are caught and dropped, so a
        // failed step ends quietly instead of stopping the posting thread.
        try {
        	FirstActivity.animateImagesFor(activity, firstAnimation, secondAnimation);
        } catch(OutOfMemoryError e) {
              } catch(Exception e) {
              }
    }
}
