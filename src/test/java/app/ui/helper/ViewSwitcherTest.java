/*
 * Checks ViewSwitcher.switchViews on two views in a FrameLayout. With the first argument true, the
 * new view shows at once with an AlphaAnimation. The old view stays visible until the animation
 * time has passed on the main looper, then goes GONE. With false, the swap happens at once.
 */
package app.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import animation.DefaultAnimationPair;

@RunWith(RobolectricTestRunner.class)
public class ViewSwitcherTest {

    @Test
    public void theOldViewLeavesWithItsAnimationAndTheNewOneShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View old = new View(activity);
        View next = new View(activity);
        next.setVisibility(View.GONE);
        root.addView(old);
        root.addView(next);
        activity.setContentView(root);

        ViewSwitcher.switchViews(true, null, old, next);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertTrue(next.getAnimation() instanceof AlphaAnimation);
        assertEquals(View.VISIBLE, old.getVisibility());
        // Advancing the main looper past DurATION plus 100 ms lets the delayed hiding of the old
        // view run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DefaultAnimationPair.DURATION + 100));
        assertEquals(View.GONE, old.getVisibility());

        // With false the switch back applies without waiting: next is hidden and old is shown at
        // once.
        ViewSwitcher.switchViews(false, null, next, old);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, old.getVisibility());
    }
}
