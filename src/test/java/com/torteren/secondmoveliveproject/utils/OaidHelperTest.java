/*
 * Checks how OaidHelper gets a device id. When a content provider is registered under the
 * authority used in the first test, fetchOaid passes that provider's value to the callback and
 * also persists it, so loadOaid can still return it after the in-memory copy is cleared. With no
 * provider, the callback and getOaid both get the fallback value, and nothing is written to the
 * "sp_oaid" preference. setUp resets the helper's static id before each test, so a value from one
 * test cannot carry into the next.
 */
package com.torteren.secondmoveliveproject.utils;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The OAID from the device's id provider, kept and read back; the code's fallback without one.
 */
@RunWith(RobolectricTestRunner.class)
public class OaidHelperTest {

    /** A device's id provider. */
    public static class IdProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds a one-column cursor with a single row, whatever the query asks for; the first
            // test expects fetchOaid to read this row's value as the id.
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            cursor.addRow(new Object[]{"7f3a91c2-0d4e-4b6a-9e1f-2c8d5a6b7e90"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Uses a one-slot array so the callback lambda can store the id it receives, because a lambda
     * cannot assign to a local variable.
     */
    private final String[] received = new String[1];

    @Before
    public void setUp() {
        // The helper keeps its id in static state that lives across tests in the same process, so
        // it is cleared before each one.
        OaidHelper.setOaid("");
    }

    @Test
    public void theProvidersIdIsKeptAndReadBack() {
        Robolectric.setupContentProvider(IdProvider.class, "com.vivo.vms.IdProvider");
        OaidHelper.fetchOaid(context, id -> received[0] = id);
        assertEquals("7f3a91c2-0d4e-4b6a-9e1f-2c8d5a6b7e90", received[0]);
        // With the in-memory copy cleared, loadOaid can return the provider's id only if fetchOaid
        // also persisted it.
        OaidHelper.setOaid("");
        assertEquals("7f3a91c2-0d4e-4b6a-9e1f-2c8d5a6b7e90", OaidHelper.loadOaid(context));
    }

    @Test
    public void withoutAProviderTheFallbackIsKeptInMemoryOnly() {
        OaidHelper.fetchOaid(context, id -> received[0] = id);
        assertEquals("aaaaaaaa-aaaa-aaaa-aaaa-aaaaaaaaaaaa", received[0]);
        assertEquals("aaaaaaaa-aaaa-aaaa-aaaa-aaaaaaaaaaaa", OaidHelper.getOaid());
        // Reading back the empty default shows that the fallback was not saved to the "sp_oaid"
        // preference.
        assertEquals("", SharedPreferencesUtils.getString(context, "sp_oaid", ""));
    }
}
