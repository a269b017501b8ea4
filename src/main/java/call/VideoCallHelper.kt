package call

import android.app.Activity
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType

/**
 * Hands a one-to-one call to the call kit: the user called by IM id.
 */
object VideoCallHelper {

    fun startVideoCall(activity: Activity, userId: String, imId: String) {
        TUICallKit.createInstance(activity).call(imId, CallMediaType.Video)
    }

    fun startAudioCall(activity: Activity, userId: String, imId: String) {
        TUICallKit.createInstance(activity).call(imId, CallMediaType.Audio)
    }
}
