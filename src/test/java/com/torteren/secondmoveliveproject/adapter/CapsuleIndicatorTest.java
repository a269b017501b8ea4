/*
 * Checks what the indicator draws by handing it a Canvas subclass that records calls instead of
 * painting. Four pages should give four circles and one rounded rectangle centred on the selected
 * page's dot.
 */
package com.torteren.secondmoveliveproject.adapter;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The capsule indicator: one dot per page, and the white capsule over the selected page's dot.
 */
@RunWith(RobolectricTestRunner.class)
public class CapsuleIndicatorTest {

    /** Records the dots' and the capsule's centres. */
    static class RecordingCanvas extends Canvas {
        /**
         * Dot x-centres in draw order, so index 2 is the third page's dot.
         */
        final List<Float> dots = new ArrayList<>();
        final List<RectF> capsules = new ArrayList<>();

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            dots.add(cx);
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // The rect is copied because the caller may reuse the same RectF object after the
            // call.
            capsules.add(new RectF(rect));
        }
    }

    @Test
    public void drawsItsDotsWithTheCurrentPageAsACapsule() {
        CapsuleIndicator indicator = new CapsuleIndicator(RuntimeEnvironment.getApplication(), null);
        indicator.setCount(4);
        // Width is exactly 400; a height spec of 0 is UNSPECIFIED, so the view picks its own
        // height, which layout then uses.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        indicator.layout(0, 0, 400, indicator.getMeasuredHeight());
        indicator.onPageSelected(2);
        RecordingCanvas canvas = new RecordingCanvas();
        indicator.draw(canvas);
        assertEquals(4, canvas.dots.size());
        assertEquals(1, canvas.capsules.size());
        // The capsule's centre x matches the third dot's x within 0.01, so the selected page's dot
        // is the one covered.
        assertEquals(canvas.dots.get(2), canvas.capsules.get(0).centerX(), 0.01f);
    }
}
