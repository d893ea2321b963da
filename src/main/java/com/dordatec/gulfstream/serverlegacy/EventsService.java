package com.dordatec.gulfstream.serverlegacy;

import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Запросы "GET /events"
 */

public class EventsService {

    /**
     * Формирование запроса получения списка событий
     * @param agreementId Id договора
     * @param pageNumber Номер страницы с событиями
     * @param pageSize Кол. событий на странице
     * @param startTime С какого момента
     * @param endTime По какой момент
     * @param types Типы событий
     */
    public static AppRequest getEventsRequest(int agreementId, Integer pageNumber, Integer pageSize, long startTime, long endTime, ArrayList<Integer> types) {
        // Parameters are collected as flat name, value pairs for buildUrlParams; null page values,
        // -1 times and empty or null type lists are left out entirely.
        ArrayList<Object> params = new ArrayList<>();
        if (pageNumber != null) {
            params.add("pageNumber");
            params.add(pageNumber);
        }
        if (pageSize != null) {
            params.add("pageSize");
            params.add(pageSize);
        }
        // -1 means no lower bound; any other value, including 0, is sent as "from".
        if (startTime != -1) {
            params.add("from");
            params.add(startTime);
        }
        if (endTime != -1) {
            params.add("to");
            params.add(endTime);
        }

        if (types != null && !types.isEmpty()) {
            params.add("types");
            params.add(types);
        }
        // The cast back to AppRequest is needed because buildUrlParams returns the base request
        // type.
        return  (AppRequest) new AppRequest("events/" + agreementId)
                .setHttpMethod("GET")
                .buildUrlParams(params.toArray());
    }

    /**
     * Формирование запроса получения списка событий по передатчику
     * @param transmitterId Id передатчика
     * @param pageNumber Номер страницы с событиями
     * @param pageSize Кол. событий на странице
     * @param startTime С какого момента
     * @param endTime По какой момент
     * @param types Типы событий
     */
    public static AppRequest eventsByTransmitter(int transmitterId, Integer pageNumber, Integer pageSize, long startTime, long endTime, List<Integer> types) {
        // Same parameter rules as getEventsRequest: pairs are added only for given values, and -1
        // leaves a time bound out.
        ArrayList<Object> params = new ArrayList<>();
        if (pageNumber != null) {
            params.add("pageNumber");
            params.add(pageNumber);
        }
        if (pageSize != null) {
            params.add("pageSize");
            params.add(pageSize);
        }
        if (startTime != -1) {
            params.add("from");
            params.add(startTime);
        }
        if (endTime != -1) {
            params.add("to");
            params.add(endTime);
        }

        if (types != null && !types.isEmpty()) {
            params.add("types");
            params.add(types);
        }

        return  (AppRequest) new AppRequest("events/by-transmitter/" + transmitterId)
                .setHttpMethod("GET")
                .buildUrlParams(params.toArray());
    }

}
