/*
 * Packs a byte array into an in-memory zip archive holding one entry named "log". Null or empty
 * input, and any failure while writing, give null instead of an archive. Both streams are closed
 * afterwards, with close errors logged.
 */
package app.diag;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipCodec extends ByteSink {
   
   @Override
   public byte[] compress(byte[] data) {
      byte[] result = null;
      if (data != null && data.length != 0) {
         ByteArrayOutputStream byteStream = null;
         ZipOutputStream zipStream = null;

         try {
            byteStream = new ByteArrayOutputStream();
            zipStream = new ZipOutputStream(byteStream);
            zipStream.putNextEntry(new ZipEntry("log"));
            zipStream.write(data);
            zipStream.closeEntry();
            // finish writes the archive's closing directory, so the bytes taken on the next line
            // form a complete zip file.
            zipStream.finish();
            result = byteStream.toByteArray();
         } catch (Throwable e) {
            ErrorLogger.log(e, "ut", "zp");
         } finally {
            if (zipStream != null) {
               try {
                  zipStream.close();
               } catch (Throwable e) {
                  ErrorLogger.log(e, "ut", "zp1");
               }
            }

            if (byteStream != null) {
               try {
                  byteStream.close();
               } catch (Throwable e) {
                  ErrorLogger.log(e, "ut", "zp2");
               }
            }
         }

         return result;
      } else {
         return result;
      }
   }
}
