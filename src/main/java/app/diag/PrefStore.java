/*
 * Stores small text values in SharedPreferences as one encoded JSON array per product and package.
 * getInstance keeps one PrefStore per product name in a static map. getValue and putValue read the
 * array for a pkg through readPref and turn it into Record objects keyed by SDK version and CPU
 * type; putValue then writes the whole array back through writePref. The preference file name is a
 * fixed prefix plus a hash of the product, and the key is "ik" followed by pkg, which keeps
 * products and packages apart.
 */
package app.diag;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 使用sp保存数据
 */
public final class PrefStore {
    private static final String PREF_NAME = "C7ADB20F22F238708BA5EE26D0401DB9";

    public static final class InstanceHolder {
        public static Map<String, PrefStore> instances = new HashMap<String, PrefStore>();
    }

    public AppInfo config;

    public PrefStore(AppInfo config) {
        this.config = config;
    }

    /**
     * Returns null when config or its product is missing; otherwise the first caller for a product
     * creates the instance, and later callers with the same product get that one even if they pass
     * a different AppInfo.
     */
    public static PrefStore getInstance(AppInfo config) {
        if (config == null || TextUtils.isEmpty(config.getProduct())) {
            return null;
        }
        if (InstanceHolder.instances.get(config.getProduct()) == null) {
            InstanceHolder.instances.put(config.getProduct(), new PrefStore(config));
        }
        return InstanceHolder.instances.get(config.getProduct());
    }

    /**
     * Returns "" when nothing is stored for pkg, the content of the first matching record when one
     * exists, and null when context, config or product is missing or no record matches.
     */
    public final String getValue(Context context, String sdkVersion, String cpuType, String pkg) {
        if (context == null || this.config == null || TextUtils.isEmpty(this.config.getProduct())) {
            return null;
        }
        List<Record> oldListRecords = Record.parseList(readPref(context, this.config.getProduct(), pkg));
        if (oldListRecords.size() == 0) {
            return "";
        }
        for (int i = 0; i < oldListRecords.size(); i++) {
            Record record = oldListRecords.get(i);
            if (record.matches(sdkVersion, cpuType)) {
                return Record.getContent(record);
            }
        }
        return null;
    }

    /**
     * An existing match has its content replaced in place, otherwise a record is appended, and
     * then the full list is rewritten. Because toJsonArray drops records with empty content,
     * putting "" removes the matching record instead of storing it.
     */
    public final void putValue(Context context, String sdkVersion, String cpuType, String pkg, String value) {
        if (context == null || this.config == null || TextUtils.isEmpty(this.config.getProduct())) {
            return;
        }
        List<Record> oldListRecords = Record.parseList(readPref(context, this.config.getProduct(), pkg));
        boolean isExist = false;
        for (int i = 0; i < oldListRecords.size(); i++) {
            Record record = oldListRecords.get(i);
            if (record.matches(sdkVersion, cpuType)) {
                Record.setContent(record, value);
                isExist = true;
                break;
            }
        }
        if (!isExist){
            oldListRecords.add(new Record(sdkVersion, cpuType, value));
        }
        writePref(context, this.config.getProduct(), pkg, Record.toJsonArray(oldListRecords).toString());
    }

    /**
     * One stored value together with the SDK version and CPU type it applies to.
     */
    public final static class Record {
        public String sdkVersion;
        public String cpuType;
        public String content;

        public Record(String sdkVersion, String cpuType, String content) {
            this.sdkVersion = sdkVersion;
            this.cpuType = cpuType;
            this.content = content;
        }

        public static String getContent(Record record) {
            return record.content;
        }

        public static String setContent(Record record, String content) {
            record.content = content;
            return content;
        }

        /**
         * Empty or malformed input yields an empty list; missing members are read as empty strings
         * by optString.
         */
        public static List<Record> parseList(String jsonString) {
            if (TextUtils.isEmpty(jsonString)) {
                return new ArrayList<>();
            }
            List<Record> result = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(jsonString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    Record record;
                    try {
                        record = new Record(
                                jsonObject.optString("sdkVersion"),
                                jsonObject.optString("cpuType"),
                                jsonObject.optString("content"));
                    } catch (Throwable t) {
                        record = null;
                    }
                    result.add(record);
                }
            } catch (Throwable t) {
                return new ArrayList<>();
            }
            return result;
        }

        public static JSONArray toJsonArray(List<Record> records) {
            JSONArray jsonArray = new JSONArray();
            for (Record record : records) {
                if (record != null && !TextUtils.isEmpty(record.content)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sdkVersion", record.sdkVersion);
                        jsonObject.put("cpuType", record.cpuType);
                        jsonObject.put("content", record.content);
                    } catch (Throwable t) {
                        jsonObject = new JSONObject();
                    }
                    jsonArray.put(jsonObject);
                }
            }
            return jsonArray;
        }

        /**
         * An empty argument matches any value for that field, since it is replaced by the record's
         * own. For a record ("30", "arm"), matches("", "arm") and matches("30", null) are true,
         * while matches("29", "arm") is false.
         */
        public final boolean matches(String sdkVersion, String cpuType) {
            if (TextUtils.isEmpty(sdkVersion)) {
                sdkVersion = this.sdkVersion;
            }
            if (TextUtils.isEmpty(cpuType)) {
                cpuType = this.cpuType;
            }
            return this.sdkVersion.equals(sdkVersion) && this.cpuType.equals(cpuType);
        }
    }

    public static String readPref(Context context, String product, String pkg) {
        String SP_NAME = PREF_NAME + RequestUtils.hashStringOrNull(product);
        // String.valueOf turns a null pkg into "null", giving the key "iknull".
        String PACK_TAG = "ik".concat(String.valueOf(pkg));
        if (TextUtils.isEmpty(PACK_TAG)) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String save = sp.getString(PACK_TAG, "");
        // The stored text is turned into bytes, decoded, and turned back into text.
        return CodecUtil.wrapText(PrefCodec.decode(CodecUtil.unwrapText(save)));
    }

    /**
     * Writes nothing when value or product is empty; commit writes the preference synchronously.
     */
    public static void writePref(Context context, String product, String pkg, String value) {
        if (value == null || TextUtils.isEmpty(product)) {
            return;
        }
        String SP_NAME = PREF_NAME + RequestUtils.hashStringOrNull(product);
        String PACK_TAG = "ik".concat(String.valueOf(pkg));
        if (TextUtils.isEmpty(PACK_TAG) || TextUtils.isEmpty(SP_NAME) || TextUtils.isEmpty(value)) {
            return;
        }
        String encodeValue = CodecUtil.bytesToText(PrefCodec.encode(CodecUtil.textToBytes(value)));
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PACK_TAG, encodeValue);
        editor.commit();
    }
}
