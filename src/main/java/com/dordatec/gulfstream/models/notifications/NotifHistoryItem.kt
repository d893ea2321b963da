package com.dordatec.gulfstream.models.notifications

import com.google.gson.annotations.SerializedName

/**
 * Модель, представляющее сообщение о действии панели.
 *
 * Используется для хранения данных в истирии в файле.
 */
data class NotifHistoryItem(var title: String? = null, @SerializedName("name") var message: String? = null, var date: Long = 0L, var panelId: Int = -1)
