/*
 * Moves diagnostic records between a size-limited disk cache and a network upload. saveToCache
 * passes a payload through the config's codec and stores it as a new named entry. upload later
 * opens the same directory and has collectEntries gather entry bytes through readEntry until the
 * stats budget is reached. It sends them with the config key and, on a response code of 1, removes
 * the sent entries or clears the cache. UploadConfig carries the shared state: cache path, size
 * limit, app version, key, codec, stats and the buffer that collected bytes accumulate in, with
 * configure filling the path, version, size and key.
 */
package app.diag;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public class LogUploader {
   
   /**
    * Returns the number of bytes uploaded, or -1 when stats are disabled, nothing was collected,
    * the server did not answer with code 1, or any step threw; those -1 paths close the cache if
    * it was opened.
    */
   public static int upload(UploadConfig config) {
      DiskCache cache = null;
      try {
         if (!config.stats.isEnabled()) {
            return -1;
         }
         config.stats.setRunning(true);
         cache = DiskCache.open(new File(config.path), 1, 1, config.maxSize);

         ArrayList<String> names = new ArrayList<>();
         // names is filled in step with the buffer, so the success branch knows exactly which
         // entries were sent.
         byte[] collected = collectEntries(cache, config, names);
         if (collected == null || collected.length == 0) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return -1;
         }

         // The collected bytes and the key go out in one payload. The body is decoded with the
         // platform default charset and must be a JSON object whose "code" member equals 1;
         // anything else counts as failure and leaves every entry in the cache.
         byte[] response = Network.instance().send(new UploadPayload(collected, config.key)).body;
         JSONObject object = new JSONObject(new String(response));
         if (!object.has("code") || object.getInt("code") != 1) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
            return -1;
         }
         if (config.stats != null) {
            config.stats.recordUploaded(collected.length);
         }

         // Drop only the uploaded entries while there is a limit, otherwise wipe the whole cache
         if (config.stats.getRemaining() < Integer.MAX_VALUE) {
            try {
               for (String name : names) {
                  cache.remove(name);
               }
               cache.close();
            } catch (Throwable e) {
               ErrorReporter.report(e, "ofm", "dlo");
            }
         } else {
            try {
               cache.clear();
            } catch (Throwable e) {
               ErrorReporter.report(e, "ofm", "dlo");
            }
         }
         return collected.length;
      } catch (Throwable e) {
         try {
            ErrorReporter.report(e, "leg", "uts");
         } finally {
            if (cache != null) {
               try {
                  cache.close();
               } catch (Throwable e1) {
                  e1.printStackTrace();
               }
            }
         }
         return -1;
      }
   }
   
   /**
    * Builds the inner part of a JSON object, without the surrounding braces, from app and network
    * details, such as "sim":"","sdkversion":"…; "sim" and "mnc" are always written as empty
    * strings. Values are appended as they come, and if a getter throws, the text built so far is
    * returned, cut off in the middle of a pair.
    */
   public static String buildInfoJson(Context context, AppInfo appInfo) {
      StringBuilder builder = new StringBuilder();
      try {
         builder.append("\"sim\":\"");
         builder.append("");
         builder.append("\",\"sdkversion\":\"");
         builder.append(appInfo.getSdkVersion());
         builder.append("\",\"product\":\"");
         builder.append(appInfo.getProduct());
         builder.append("\",\"ed\":\"");
         builder.append(appInfo.getEdition());
         builder.append("\",\"nt\":\"");
         builder.append(NetworkUtils.getNetworkType(context));
         builder.append("\",\"np\":\"");
         builder.append(NetworkUtils.getOperator(context));
         builder.append("\",\"mnc\":\"");
         builder.append("");
         builder.append("\",\"ant\":\"");
         builder.append(NetworkUtils.getActiveType(context));
         builder.append("\"");
      } catch (Throwable e) {
         e.printStackTrace();
      }
      return builder.toString();
   }

   
   /**
    * Reuses the config held by the weak reference while it is still reachable; a null reference or
    * a cleared one yields a fresh UploadConfig.
    */
   public static UploadConfig createConfig(WeakReference<UploadConfig> reference) {
      return reference != null && reference.get() != null ? reference.get() : new UploadConfig();
   }
   
   /**
    * The cache path is name under the "a" folder of the app's private files directory, so name
    * "logs" gives <filesDir>/a/logs.
    */
   public static void configure(Context context, UploadConfig config, String name, int appVersion, int maxSize, String key) {
      config.path = TaskQueue.getCachePath(context, name);
      config.appVersion = appVersion;
      config.maxSize = maxSize;
      config.key = key;
   }
   
   /**
    * Writes data as a new cache entry named name after passing it through config.codec; the
    * codec's checked exceptions reach the caller, while the stream and cache are closed either
    * way.
    */
   public static void saveToCache(String name, byte[] data, UploadConfig config) throws IOException,
         CertificateException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException,
         NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
      String path = config.path;
      OutputStream stream = null;
      boolean exists;
      DiskCache cache;
      try {
         // An entry is stored in a file named name plus ".0", so when that file already exists the
         // call returns without writing and an existing entry is never overwritten. If the check
         // itself throws, the write goes ahead.
         exists = (new File(path, name + ".0")).exists();
      } catch (Throwable e) {
         ErrorReporter.report(e, "leg", "fet");
         exists = false;
      }

      if (exists) {
         return;
      }

      cache = null;
      
      try {
         File directory = new File(config.path);
         if (!directory.exists()) {
            directory.mkdirs();
         }

         cache = DiskCache.open(directory, 1, 1, config.maxSize);
         cache.setVersion(config.appVersion);
         byte[] encoded = config.codec.processChain(data);
         DiskCache.Editor editor = cache.edit(name);
         stream = editor.newOutputStream(0);
         stream.write(encoded);
         // commit publishes the entry and flush persists the cache state before close runs in the
         // finally block.
         editor.commit();
         cache.flush();
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         if (cache != null) {
            try {
               cache.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }
   }
   
   /**
    * Returns the bytes of entry name, or an empty array when the entry is absent, has no stream,
    * or reading fails; the stream and snapshot are closed on every path.
    */
   public static byte[] readEntry(DiskCache cache, String name) {
      byte[] data = new byte[0];
      InputStream stream = null;
      DiskCache.Snapshot snapshot = null;

      try {
         snapshot = cache.get(name);
         if (snapshot != null) {
            stream = snapshot.getInputStream(0);
            if (stream == null) {
               return data;
            }

            // The array is sized by available() and filled by a single read call.
            data = new byte[stream.available()];
            stream.read(data);
         }
      } catch (Throwable e) {
         ErrorReporter.report(e, "sui", "rdS");
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

         if (snapshot != null) {
            try {
               snapshot.close();
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }

      }

      return data;
   }
   
   /**
    * Walks the directory listing in order and adds each entry's bytes to config.buffer. Every
    * entry added has its name appended to names. The loop stops once the running total exceeds
    * stats.getRemaining(). Returns null when the total is 0, and an empty array when the directory
    * is missing or a throw occurs.
    */
   public static byte[] collectEntries(DiskCache cache, UploadConfig config, List<String> names) {
      try {
         File directory = cache.getDirectory();
         if (directory != null && directory.exists()) {
            String[] fileNames = directory.list();
            int length = fileNames.length;
            int total = 0;

            for (int index = 0; index < length; index++) {
               String fileName = fileNames[index];
               // Only files whose names contain ".0" count as entries; the entry name is the text
               // before the first dot, so "abc.0" reads entry "abc".
               if (fileName.contains(".0")) {
                  String entryName = fileName.split("\\.")[0];
                  byte[] entry = readEntry(cache, entryName);
                  total += entry.length;
                  // The entry that pushes the total over the limit is neither recorded nor
                  // buffered. With a limit of 100 and entries of 40, 50 and 30 bytes, the totals
                  // run 40, 90, then 120, so the first two entries (90 bytes) are kept and the
                  // loop stops.
                  if (total > config.stats.getRemaining()) {
                     break;
                  }
                  names.add(entryName);

                  config.buffer.add(entry);
               }
            }

            // total stays 0 when no ".0" file exists or every entry read back empty.
            if (total <= 0) {
               return null;
            }
            return config.buffer.toByteArray();
         }
      } catch (Throwable e) {
         ErrorReporter.report(e, "leg", "gCo");
      }

      return new byte[0];
   }

}
