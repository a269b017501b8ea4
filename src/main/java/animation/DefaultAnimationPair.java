package animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * The default swap: the old view fades out and the new one fades in, 300 ms each.
 */
public class DefaultAnimationPair implements AnimationPair {

    public static final long DURATION = 300;

    @Override
    public Animation getExitAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    public Animation getEnterAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }
}
