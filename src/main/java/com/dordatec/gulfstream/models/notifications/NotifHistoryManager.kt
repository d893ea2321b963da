/*
 * Keeps a per-object notification history as JSON files in the app's external files directory, one
 * file per object id. Each read and each add goes through the full file: data() loads the list,
 * addNewItem() prepends the new item, trims the list and rewrites the file. A missing or
 * unparseable file is replaced by an empty list on disk. getData() and filteredData() read the
 * file of the object in Settings.selectedObjectId.
 */
package com.dordatec.gulfstream.models.notifications

import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.FileUtils
import com.briletec.utils.ReflectionUtils
import com.briletec.utils.Utils
import com.dordatec.gulfstream.models.Settings
import java.io.File
import java.io.IOException
import java.io.StringReader

/**
 * Менеджер, производящий сохранение и считывание данных.
 *
 * При первом использовании в папке создаются файлы 'notifications-id.data'. Каждый файл содержит информацию о
 * событиях, которые произошли на объекте с соответствующим конкретному файлу id.
 *
 * Количество событий в файле не может превышать [MAX_FILES_FOR_OBJECT].
 */
object NotifHistoryManager {

    private const val KEY_NOTIFICATIONS = "notifications-"
    private const val MAX_FILES_FOR_OBJECT = 100
    /**
     * May be null, in which case File(directory, name) resolves the name against the current
     * directory.
     */
    private val directory: File? = Utils.context.getExternalFilesDir(null)

    fun getData(): List<NotifHistoryItem> = data(Settings.selectedObjectId)

    fun data(agreementId: Int): List<NotifHistoryItem> {
        // A first read of an unknown id creates the file with an empty list, so hasData() returns
        // true afterwards.
        val file = buildFile(agreementId)
        if (!file.exists()) {
            return emptyList<NotifHistoryItem>().apply {
                writeToFile(this, agreementId)
            }
        }

        // The result is null when no JsonSerializer is available or parsing fails; an unreadable
        // file returns an empty list and leaves the file untouched.
        var list: List<NotifHistoryItem>? = Serializer.get<JsonSerializer>()
                ?.let { serializer ->
                    (FileUtils.readFile(file) ?: return emptyList())
                            .let {
                                serializer.read(StringReader(it), object : ReflectionUtils.TypeReference<NotifHistoryItems>() {}.superType)
                            }
                }

        if (list == null) {
            list = emptyList()
            writeToFile(list, agreementId)
        }

        return list
    }

    /**
     * Items stored with panelId -1, the default, count as belonging to every panel.
     */
    fun filteredData(panelId: Int) = getData().filter { it.panelId == panelId || it.panelId == -1 }

    fun hasData(objectId: Int = Settings.selectedObjectId) = buildFile(objectId).exists()

    fun removeData(objectId: Int) {
        val file = buildFile(objectId)
        if (file.exists()) file.delete()
    }

    /**
     * Items stay newest first: with 100 stored, the new one goes to index 0, the list grows to
     * 101, and the oldest (last) item is dropped.
     */
    fun addNewItem(agreementId: Int, panelId: Int, title: String, message: String) {
        val list = data(agreementId).toMutableList()
        list.add(0, NotifHistoryItem(title, message, System.currentTimeMillis(), panelId))
        while (list.size > MAX_FILES_FOR_OBJECT) {
            list.removeAt(list.size - 1)
        }
        writeToFile(list, agreementId)
    }

    /**
     * IOException is printed and swallowed; without a serializer the file is created but nothing
     * is written.
     */
    private fun writeToFile(list: List<NotifHistoryItem>, agreementId: Int) {
        try {
            val file = buildFile(agreementId)
            if (!file.exists()) file.createNewFile()

            Serializer.get<JsonSerializer>()?.write(list)?.let { FileUtils.writeFile(file, it) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun buildFile(objectId: Int) = File(directory, buildName(objectId))
    /**
     * Object id 7 gives "notifications-7.data".
     */
    private fun buildName(objectId: Int) = "$KEY_NOTIFICATIONS$objectId.data"
}
