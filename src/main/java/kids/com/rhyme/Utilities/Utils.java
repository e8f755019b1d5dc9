/*
 * Moves a view side to side and reports back through BasicCallBack once the move ends, so callers
 * can act only after the shake.
 */
package kids.com.rhyme.Utilities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class Utils {

    /**
     * Shakes the view sideways for half a second, then calls back with the view.
     */
    public static void shakeAnimation(final View view, final BasicCallBack callBack) {
        // translationX offsets in pixels, spread evenly over the 500 ms: they swing 25 each way,
        // then settle back to 0.
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        shake.setDuration(500);
        shake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                callBack.callBack(0, view);
            }
        });
        shake.start();
    }
}
