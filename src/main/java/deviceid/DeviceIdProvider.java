package deviceid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The device's advertising id (OAID), read from the system's id provider, the content provider
 * at OAID_URI (column "value"). A device without one gets onFailure.
 */
public class DeviceIdProvider {

    public static final Uri OAID_URI = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");

    public static void requestId(Context context, DeviceIdCallback callback) {
        String id = null;
        try (Cursor cursor = context.getContentResolver().query(OAID_URI, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        if (TextUtils.isEmpty(id)) {
            callback.onFailure(new IllegalStateException("no device id provider"));
        } else {
            callback.onSuccess(id);
        }
    }
}
