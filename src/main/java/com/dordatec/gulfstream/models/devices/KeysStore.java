/*
 * Stores the contactless key list as JSON in cache files, keyed as "keys-<objectId>-<panelId>".
 * Reads, presence checks and saves default to the object and panel selected in Settings. Removal
 * and convertFormat take explicit ids, and convertFormat moves data from the object-only
 * "keys-<objectId>" key.
 */
package com.dordatec.gulfstream.models.devices;

import com.briletec.utils.CacheManager;
import com.gallarix.server.serializers.JsonSerializer;
import com.gallarix.server.serializers.Serializer;
import com.gallarix.utils.FileUtils;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.Settings;
import com.dordatec.gulfstream.models.agreements.Agreement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class KeysStore {

    private static final String KEY_KEYS = "keys-";

    /**
     * Not instantiable; every member is static.
     */
    private KeysStore() {

    }

    /**
     * Returns null when no cache file exists; otherwise it reads the JSON as ContactlessKeys, so
     * the list returned is that subclass.
     */
    public static ArrayList<ContactlessKey> getData() {
        Settings settings = Settings.INSTANCE;
        File file = CacheManager.INSTANCE.getFile(buildKey(KEY_KEYS, settings.getSelectedObjectId(), settings.getSelectedPanelId()));
        return file == null || !file.exists() ? null : Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), ContactlessKeys.class);
    }


    /**
     * Methods for checking the presence of data in the cache
     */
    public static boolean hasCache() {
        Settings settings = Settings.INSTANCE;
        return hasCache(settings.getSelectedObjectId(), settings.getSelectedPanelId());
    }

    public static boolean hasCache(int objectId, int panelId) {
        File file = CacheManager.INSTANCE.getFile(buildKey(KEY_KEYS, objectId, panelId));
        return file != null && file.exists();
    }


    /**
     * Methods for remove data from cache
     */
    public static void removeCache(int objectId, int panelId) {
        removeCache(objectId, panelId, KEY_KEYS);
    }

    private static void removeCache(int objectId, int panelId, String key) {
        CacheManager.INSTANCE.removeData(buildKey(key, objectId, panelId));
    }


    /**
     * Methods for write data
     */
    public static void saveData(ArrayList<ContactlessKey> keys) {
        // Writes under the object and panel currently selected in Settings, so changing the
        // selection first changes where the data lands.
        writeToFile(keys, KEY_KEYS);
    }

    private static void writeToFile(ArrayList<ContactlessKey> data, String key) {
        Settings settings = Settings.INSTANCE;
        writeToFile(data, settings.getSelectedObjectId(), settings.getSelectedPanelId(), key);
    }

    private static void writeToFile(ArrayList<ContactlessKey> data, int objectId, int panelId, String key) {
        File file;

        try {
            String keyDl = buildKey(key, objectId, panelId);
            // The second argument equals ten 365-day years in milliseconds.
            file = CacheManager.INSTANCE.createEmptyFile(keyDl, 1000L * 60 * 60 * 24 * 365 * 10, ".cache");
            if (file == null) return;
            // The result of createNewFile is ignored; the write below runs either way.
            if (!file.exists()) {
                //noinspection unused
                boolean isCreated = file.createNewFile();
            }
            FileUtils.writeFile(file, Serializer.get(JsonSerializer.class).write(data));
        } catch (IOException e) {
            // IO errors are printed and swallowed, so saveData gives no sign of failure.
            e.printStackTrace();
        }
    }

    private static String buildKey(String key, int objectId, int panelId) {
        // Example: key "keys-", object 7 and panel 3 give "keys-7-3".
        return key + String.valueOf(objectId) + "-" + String.valueOf(panelId);
    }

    /**
     * Absent old data returns early. Otherwise the data is rewritten under the panel-specific key
     * only when the panel exists, and the old entry is removed in both cases.
     */
    public static void convertFormat(int objectId, int actualPanel) {
        ArrayList<ContactlessKey> keys = readOldFormat(objectId);
        //If the data is not available, then do nothing
        if (keys == null) return;
        //Saving data with new keys
        if (ObjectManager.getInstance(objectId).getPanel(actualPanel) != Agreement.NO_PANEL) {
            writeToFile(keys, objectId, actualPanel, KEY_KEYS);
        }
        //Clear the cache and old key
        removeOldCache(objectId);
    }

    private static ArrayList<ContactlessKey> readOldFormat(int objectId) {
        File file = CacheManager.INSTANCE.getFile(buildOldKey(objectId));
        return file == null || !file.exists() ? null : Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), ContactlessKeys.class);
    }

    private static void removeOldCache(int objectId) {
        CacheManager.INSTANCE.removeData(buildOldKey(objectId));
    }

    private static String buildOldKey(int objectId) {
        // Example: object 7 gives "keys-7", the object-only key that convertFormat reads and
        // removes.
        return KEY_KEYS + String.valueOf(objectId);
    }

}
