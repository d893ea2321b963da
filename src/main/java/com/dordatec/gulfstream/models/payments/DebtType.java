package com.dordatec.gulfstream.models.payments;

import com.google.gson.annotations.JsonAdapter;
import com.dordatec.gulfstream.serializers.DebtTypeJsonAdapter;

/**
 * Описание типа для определения категории долга в личном кабинете.
 */
@JsonAdapter(DebtTypeJsonAdapter.class)
public enum DebtType {

    /**
     * Нет информации о состоянии задолженности.
     */
    NONE,

    /**
     * Нет задолженности или задолженность имеется, но еще не наступил срок оплаты.
     */
    WHITE,

    /**
     * Задолженность. Срок оплаты прошел.
     */
    RED,

    /**
     * Поблизости активаций нет, но имеется задолженность. Если не оплатить объект будет заблокирован.
     */
    WARNING,

    /**
     * Объект заблокирован из-за задолженности. Нет активаций из-за приостановки договора.
     */
    STOPPED,

    /**
     * Оплата вошла в новый период.
     */
    RENEWED;

    /**
     * Maps a server ordinal to a constant by declaration order, so constants must not be
     * reordered. Null, negative or out-of-range values give NONE; for example, 3 gives WARNING and
     * 6 gives NONE.
     */
    public static DebtType valueOf(Integer value) {
        return value != null && value >= 0 && value < values().length ? values()[value] : NONE;
    }
}
