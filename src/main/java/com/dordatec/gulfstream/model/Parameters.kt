package com.dordatec.gulfstream.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * Each field starts at a default, and Gson replaces it with the value under the server key in its
 * annotation when that key is present.
 */
class Parameters {

    //Таймаут повторной отправки СМС.
    @SerializedName("ТаймутПовторнойОтправкиСМС")
    val sendingSmsTimeout = 60

    //Таймаут безопасного PIN.
    @SerializedName("БезопасныйТаймаутPIN")
    val safePinTimeout = 30

    //Максимальная длина имени договора
    @SerializedName("МаксДлинаИмениДоговора")
    val maxContractNameLength = 20

    //Максимальное количество объектов.
    @SerializedName("МаксКоличествоОбъектов")
    val maxObjectsCount = 5

    //-Максимальное количество объектов на утверждении.
    @SerializedName("МаксКоличествоОбъектовНаУтверждении")
    val maxUnconfirmedObjectsCount = 5

    //-Максимальное количество запросов в день.
    @SerializedName("МаксКоличествоЗапросовВДеньДП")
    val maxRequestsCountPerDay = 5

    //-Время движения прогресса в минутах (с 0 по 50 минуту).
    @SerializedName("ВремяДвиженияПрогрессаСтатуса0_50Минут")
    val progressTime50Minutes = 20

    //-Время движения прогресса в минутах (с 50 по 59 минуту).
    @SerializedName("ВремяДвиженияПрогрессаСтатуса50_59Минут")
    val progressTime50_59Minutes = 30

    //-Количество событий в короткой истории.
    @SerializedName("КоличествоСобытийВКороткойИстории")
    val shortEventsCount = 15

    //-Размер страницы событий.
    @SerializedName("РазмерСтраницыСобытий")
    val eventsCount = 15

    //-Количество повторов при таймауте.
    @SerializedName("КоличествоПовторовПриТаймауте")
    val recallCount = 2

    //-Максимальный объем файла обращения в МБ
    @SerializedName("МаксимальныйОбъемФайлаОбращения")
    val maxAttachmentSizeInMB = 100

    //-Максимальное количество файлов обращения
    @SerializedName("МаксимальноеКоличествоФайловОбращения")
    val maxAttachmentsCount = 10

    //-Допустимые форматы файлов обращения
    @SerializedName("ДопустимыеФорматыФайловОбращения")
    val availableAttachmentFormats = arrayOf(
        "jpg", "jpeg", "png", "gif", "tif", "bmp", "heic",
        "mpg", "mp4", "mpeg", "mov", "wmv", "avi", "wav", "aif", "mp3", "mid",
        "xls", "xlsx", "doc", "docx", "numbers", "pages", "pdf",
        "zip", "rar", "7zip"
    )

    //-Максимальная длина названия системы
    @SerializedName("МаксДлинаИмениСистемы")
    val maxSystemNameLength = 20

    //-Время в минутах доступности ролика тревоги по ip видеокамере
    @SerializedName("VideoClipAlarmExpirationTime")
    val ipSosTimeAvailableMinutes = 30L

    /**
     * Turns minutes into milliseconds, for example 30 * 60 * 1000 = 1,800,000.
     */
    val ipSosTimeAvailableMillis get() = ipSosTimeAvailableMinutes * 60 * 1000
    /**
     * Sums both progress phases, for example 20 + 30 = 50 minutes by default.
     */
    val progressTotal59Time get() = progressTime50Minutes + progressTime50_59Minutes
    /**
     * Uses a binary factor, so 100 MB gives 102,400 KB.
     */
    val maxAttachmentSizeInKB get() = maxAttachmentSizeInMB * 1024

    /**
     * Takes the text after the last dot as the format. A path with no dot, or one ending in a dot,
     * is always rejected.
     */
    fun fileFormatIsAvailable(path: String): Boolean {
        // Without the trailing-dot check the extension would be empty.
        if (path.contains(".") && path.lastIndexOf(".") != path.length - 1) {
            val typeFormat = path.substring(path.lastIndexOf(".") + 1)
            return typeFormatIsAvailable(typeFormat)
        }
        return false
    }

    /**
     * Matching is exact and case-sensitive, so "JPG" fails where "jpg" passes. A null format never
     * matches.
     */
    fun typeFormatIsAvailable(typeFormat: String?): Boolean {
        availableAttachmentFormats.forEach {
            if (TextUtils.equals(it, typeFormat)) return true
        }
        return false
    }
}
