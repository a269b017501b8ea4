package animation;

import android.view.animation.Animation;

/**
 * The animations of a view swap: the one the old view leaves with, the one the new view comes
 * in with (either may be null: no animation).
 */
public interface AnimationPair {
    Animation getExitAnimation();

    Animation getEnterAnimation();
}
