/*
 * Checks PrefStore, which keeps one value per package under a product's AppInfo. A package never
 * set reads as an empty string, and a version other than the store's reads as null. The value is
 * written to SharedPreferences in a form that does not contain the plain text.
 */
package app.diag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Values kept per product and package, stored encoded.
 */
@RunWith(RobolectricTestRunner.class)
public class PrefStoreTest {

    @Test
    public void aValuePutIsTheValueReadBackForItsPackage() {
        Context context = RuntimeEnvironment.getApplication();
        PrefStore store = PrefStore.getInstance(new AppInfo("navi", "1.0", "std"));
        assertEquals("", store.getValue(context, "1.0", "arm64", "com.a"));
        store.putValue(context, "1.0", "arm64", "com.a", "value-a");
        store.putValue(context, "1.0", "arm64", "com.b", "value-b");
        assertEquals("value-a", store.getValue(context, "1.0", "arm64", "com.a"));
        assertEquals("value-b", store.getValue(context, "1.0", "arm64", "com.b"));
        assertNull(store.getValue(context, "2.0", "arm64", "com.a"));

        // The preferences file name is the fixed prefix followed by the hash of the product name,
        // and the entry key is ik followed by the package name.
        String stored = context.getSharedPreferences("C7ADB20F22F238708BA5EE26D0401DB9" + RequestUtils.hashStringOrNull("navi"), 0)
                .getString("ikcom.a", "");
        assertFalse(stored.isEmpty() || stored.contains("value-a"));
    }
}
