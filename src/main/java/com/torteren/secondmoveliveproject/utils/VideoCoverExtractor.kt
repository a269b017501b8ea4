/*
 * Turns a video file into a still image: extractCoverPath decodes one frame near the start with
 * MediaMetadataRetriever and passes it to saveBitmap, which writes it as a PNG in the shared
 * Pictures directory and returns its path. Any failure along the way yields null instead.
 */
package com.torteren.secondmoveliveproject.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object VideoCoverExtractor {

    fun extractCoverPath(videoPath: String): String? {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(videoPath)
            // Time 0 with OPTION_CLOSEST_SYNC asks for the sync frame nearest the start; a null
            // frame falls through to the final null return.
            val  bitmap= retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            if (bitmap != null) {
                return saveBitmap(bitmap)
            }
        } catch (ex: Exception) {
            // 取帧或保存失败时返回 null
        } finally {
            // Runs on success, on a null frame and on an exception alike.
            retriever.release()
        }
        return null
    }


    private fun saveBitmap(bitmap: Bitmap): String {
        // The name has one-second resolution, so a cover saved in a second whose name is taken
        // gets a number added ("_1", "_2", ...) and each cover keeps its own file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "VIDEO_COVER_$timeStamp.png"

        var file = File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), imageFileName)
        var count = 1
        // createNewFile returns false when the name exists, so the loop advances the suffix; an IO
        // error throws into extractCoverPath's catch.
        while (!file.createNewFile()) file = File(file.parentFile, "VIDEO_COVER_${timeStamp}_${count++}.png")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return file.absolutePath
    }
}
