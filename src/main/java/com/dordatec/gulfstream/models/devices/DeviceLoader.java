/*
 * Moves cached temperature and smart plug data from keys built on the object id alone to keys
 * built on object and panel id. Each kind is read as JSON from its old cache file. It is written
 * under the new key only when the panel exists, and its old entry is then removed. All methods
 * shown are static.
 */
package com.dordatec.gulfstream.models.devices;

import androidx.lifecycle.LifecycleObserver;

import com.briletec.utils.CacheManager;
import com.gallarix.server.serializers.JsonSerializer;
import com.gallarix.server.serializers.Serializer;
import com.gallarix.utils.FileUtils;
import com.dordatec.gulfstream.models.ObjectManager;
import com.dordatec.gulfstream.models.agreements.Agreement;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@Deprecated
public abstract class DeviceLoader implements LifecycleObserver {

    private static final String KEY_SMART_PLUGS = "smartPlugs-";
    private static final String KEY_TEMPERATURE = "temperature-";

    /**
     * -----------------------------------------------------------------------------------------
     * Methods for write data
     * -----------------------------------------------------------------------------------------
     */
    private static void writeToFile(Object data, int objectId, int panelId, String key) {
        // IO failures are printed and dropped, so callers cannot tell whether the write happened.
        try {
            // The second argument equals ten 365-day years in milliseconds, 315,360,000,000.
            File file = CacheManager.INSTANCE.createEmptyFile(
                    buildKey(key, objectId, panelId), 1000L * 60 * 60 * 24 * 365 * 10, ".cache");
            // A null file from the cache manager ends the write without writing.
            if (file == null) return;
            if (!file.exists()) {
                //noinspection unused
                boolean isCreated = file.createNewFile();
            }
            FileUtils.writeFile(file, Serializer.get(JsonSerializer.class).write(data));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: buildKey(KEY_TEMPERATURE, 5, 2) gives "temperature-5-2", while buildOldKey gives
     * "temperature-5".
     */
    private static String buildKey(String key, int objectId, int panelId) {
        return key + objectId + "-" + panelId;
    }

    /**
     * -----------------------------------------------------------------------------------------
     * Methods for converting from the old memory format
     * -----------------------------------------------------------------------------------------
     */
    public static void convertFormat(int objectId, int actualPanel) {
        //Temperature
        convertFormat(readOldFormat(Temperatures.class, objectId, KEY_TEMPERATURE), objectId, actualPanel, KEY_TEMPERATURE);
        //SmartPlugs
        convertFormat(readOldFormat(SmartPlugs.class, objectId, KEY_SMART_PLUGS), objectId, actualPanel, KEY_SMART_PLUGS);
    }

    /**
     * If there is no old data, both keys are left untouched; otherwise the old entry is removed
     * whether or not the NO_PANEL check let the write run.
     */
    private static void convertFormat(Object data, int objectId, int actualPanel, String key) {
        //If the data is not available, then do nothing
        if (data == null) return;
        //Saving data with new keys
        if (ObjectManager.getInstance(objectId).getPanel(actualPanel) != Agreement.NO_PANEL) {
            writeToFile(data, objectId, actualPanel, key);
        }
        //Clear the cache and old key
        removeOldCache(objectId, key);
    }

    /**
     * Returns null when no cache file exists for the old key; otherwise it deserialises the JSON
     * into the given type, Temperatures or SmartPlugs here.
     */
    private static <T> T readOldFormat(Class<T> type, int objectId, String key) {
        File file = CacheManager.INSTANCE.getFile(buildOldKey(key, objectId));
        return file == null || !file.exists()
                ? null : Serializer.get(JsonSerializer.class).read(FileUtils.readFile(file), type);
    }

    private static void removeOldCache(int objectId, String key) {
        CacheManager.INSTANCE.removeData(buildOldKey(key, objectId));
    }

    private static String buildOldKey(String key, int objectId) {
        return key + objectId;
    }

}
