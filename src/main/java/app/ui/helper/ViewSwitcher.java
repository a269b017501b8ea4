/*
 * Swaps which of two views is shown, optionally with an exit and enter animation pair. Passing the
 * same view twice does nothing, and either view may be null to only hide or only show.
 */
package app.ui.helper;

import android.view.View;
import android.view.animation.Animation;

import animation.AnimationPair;
import animation.DefaultAnimationPair;

/**
 * 功能：  切换view
 */
public class ViewSwitcher {


    public static void switchViews(boolean animated, AnimationPair animationPair, final View oldView, final View newView) {

        if (oldView == newView)
            return;

        if (animated) {

            if (animationPair == null)
                animationPair = new DefaultAnimationPair();

            final Animation exitAnimation = animationPair.getExitAnimation();
            final Animation enterAnimation = animationPair.getEnterAnimation();

            if (oldView != null) {
                if (exitAnimation != null) {
                    exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The old view is hidden only once its exit animation ends, so it
                            // stays visible while animating out.
                            oldView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    // Fill-after is off so the view does not keep the animation's last frame after
                    // it finishes.
                    exitAnimation.setFillAfter(false);
                    oldView.startAnimation(exitAnimation);
                } else {
                    oldView.setVisibility(View.GONE);
                }
            }

            if (newView != null) {
                // The new view is shown at once, so its enter animation runs alongside the old
                // view's exit rather than after it.
                if (newView.getVisibility() != View.VISIBLE) {
                    newView.setVisibility(View.VISIBLE);
                }
                if (enterAnimation != null) {
                    enterAnimation.setFillAfter(false);
                    newView.startAnimation(enterAnimation);
                }
            }
        } else {
            // Without animation, both visibility changes take effect immediately.
            if (oldView != null) {
                oldView.setVisibility(View.GONE);
            }
            if (newView != null) {
                newView.setVisibility(View.VISIBLE);
            }
        }
    }

}
