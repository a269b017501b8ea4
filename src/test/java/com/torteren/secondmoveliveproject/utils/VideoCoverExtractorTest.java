/*
 * Checks that VideoCoverExtractor.extractCoverPath takes the frame at time 0 of a video, writes it
 * as a PNG into the public Pictures directory and returns the file's path. The name carries a
 * timestamp to the second. For a file that does not exist it returns null. The video files hold
 * only a few header bytes, since the shadow retriever returns whatever frame addFrame registered
 * for that path. A second extraction must not overwrite the first cover, even when both fall in
 * the same second.
 */
package com.torteren.secondmoveliveproject.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The first frame of a video saved as a PNG in Pictures. Robolectric's MediaMetadataRetriever
 * decodes no video: the frame that a decoder finds at time 0 of the file is given to it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverExtractorTest {

    @Test
    public void aVideosFirstFrameBecomesAPngAndAMissingFileGivesNull() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Writes eight bytes, a box length of 24 and the ftyp tag, just so the file exists; the
        // shadow needs no real video data.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // Registers the 4x3 red frame at time 0 for this path, so the extractor's retriever
        // returns it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, frame);

        String path = VideoCoverExtractor.INSTANCE.extractCoverPath(video.getPath());
        File png = new File(path);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), png.getParentFile());
        // Expects VIDEO_COVER_ followed by eight digits, an underscore, six digits and .png.
        assertTrue(png.getName().matches("VIDEO_COVER_\\d{8}_\\d{6}\\.png"));
        byte[] bytes = Files.readAllBytes(png.toPath());
        // The first four bytes start the PNG signature, so the image was really encoded as PNG,
        // not just given a .png name.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
        // A width of 4 matches the registered frame, so the saved picture is that frame.
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());

        // a second cover in the same second keeps the first
        File other = new File(video.getParent(), "clip2.mp4");
        Files.write(other.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Uses a 2x2 frame so its width tells the second file apart from the first.
        ShadowMediaMetadataRetriever.addFrame(other.getPath(), 0, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        String second = VideoCoverExtractor.INSTANCE.extractCoverPath(other.getPath());
        assertEquals(2, BitmapFactory.decodeFile(second).getWidth());
        // The first cover still decodes at width 4, so the second extraction wrote a separate
        // file.
        assertEquals(4, BitmapFactory.decodeFile(path).getWidth());

        // none.mp4 is never written, so the extractor gives null instead of a path.
        assertNull(VideoCoverExtractor.INSTANCE.extractCoverPath(new File(video.getParent(), "none.mp4").getPath()));
    }
}
