package deviceid;

/**
 * The answer of DeviceIdProvider.requestId: the id, or why there is none.
 */
public interface DeviceIdCallback {
    void onSuccess(String id);

    void onFailure(Exception e);
}
