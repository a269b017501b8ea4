/*
 * Checks DestinyPoolMessageBuilder's coloured spans and the drawable GradientUtils builds. The
 * colours helper flattens every ForegroundColorSpan into text=hex pairs, so a whole line's
 * colouring is compared as one string. Names are expected in destiny_pool_msg_color1 and the
 * closing item in color2.
 */
package com.torteren.secondmoveliveproject.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The destiny pool's coloured lines and the gradient background.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingHelpersTest {

    /** Each coloured part of a line as "text=colour". */
    private static String colours(SpannableStringBuilder line) {
        StringBuilder out = new StringBuilder();
        // Spans are listed in the order getSpans returns them; a line with no spans gives an empty
        // string.
        for (ForegroundColorSpan span : line.getSpans(0, line.length(), ForegroundColorSpan.class)) {
            out.append(line.subSequence(line.getSpanStart(span), line.getSpanEnd(span))).append('=')
                    .append(Integer.toHexString(span.getForegroundColor())).append(' ');
        }
        // trim drops the space left after the last pair.
        return out.toString().trim();
    }

    @Test
    public void destinyPoolLinesColourTheNamesAndTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String c1 = Integer.toHexString(ContextCompat.getColor(activity, R.color.destiny_pool_msg_color1));
        String c2 = Integer.toHexString(ContextCompat.getColor(activity, R.color.destiny_pool_msg_color2));

        // The pieces are joined in order after an empty prefix; only the two names and the final
        // item are coloured.
        SpannableStringBuilder sent = DestinyPoolMessageBuilder.INSTANCE.buildPoolMessage(activity, "", "A", " sent ", "B", " a ", "gift");
        assertEquals("A sent B a gift", sent.toString());
        assertEquals("A=" + c1 + " B=" + c1 + " gift=" + c2, colours(sent));

        // The unlocked line appends fixed text after the second name, ending in an item coloured
        // with color2.
        SpannableStringBuilder unlocked = DestinyPoolMessageBuilder.INSTANCE.buildUnlockedMessage(activity, "恭喜", "A", "为", "B");
        assertEquals("恭喜A为B开通了小众搭子", unlocked.toString());
        assertEquals("A=" + c1 + " B=" + c1 + " 小众搭子=" + c2, colours(unlocked));
    }

    @Test
    public void theGradientRunsFromBottomLeftToTopRightWithRoundEnds() {
        GradientDrawable drawable = (GradientDrawable) GradientUtils.createGradientDrawable(Color.RED, Color.BLUE);
        assertEquals(GradientDrawable.Orientation.BL_TR, drawable.getOrientation());
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, drawable.getColors());
        // A corner radius of 120 gives the round ends.
        assertEquals(120f, drawable.getCornerRadius(), 0f);
    }
}
