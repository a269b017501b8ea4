package app.ui.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The one-key text: empty until saved, then what was saved, read back from the stored setting.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHiCacheTest {

    @Test
    public void keepsAndReturnsTheOneKeyText() {
        assertEquals("", OneKeyHiCache.getOneKeyHi());
        OneKeyHiCache.saveOneKeyHi("你好，交个朋友吧");
        OneKeyHiCache.oneKeyHi = null;
        assertEquals("你好，交个朋友吧", OneKeyHiCache.getOneKeyHi());
    }
}
