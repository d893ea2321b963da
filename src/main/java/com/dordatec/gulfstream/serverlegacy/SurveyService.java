/*
 * Submits one survey answer through two dependent requests inside a single ActionRequest. It first
 * creates a survey record, then passes the answer to that record by the returned id. The listener
 * receives either the failed first result or the result of the second call.
 */
package com.dordatec.gulfstream.serverlegacy;

import com.gallarix.server.ActionRequest;
import com.gallarix.server.callbacks.OnCallListener;
import com.gallarix.server.data.ApiResult;
import com.dordatec.gulfstream.models.survey.Answer;
import com.dordatec.gulfstream.models.survey.Answers;
import com.dordatec.gulfstream.models.survey.SurveyData;
import com.dordatec.gulfstream.models.survey.SurveyResult;
import com.dordatec.gulfstream.serverlegacy.requests.AppRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SurveyService {

    /**
     * SimpleDateFormat is not thread-safe, and this instance is shared by every survey call; it
     * formats in UTC to match the literal Z at the end of the pattern.
     */
    private static final SimpleDateFormat SURVEY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    static {
        SURVEY_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static void survey(final Answer answer, OnCallListener c) {
        new ActionRequest(new ActionRequest.Runnable() {
            @Override
            public Object run() {
                // Creates the survey with type id 7, the current time and SurveyData.create() as
                // data, parsed into SurveyResult.
                ApiResult r = new AppRequest("survey")
                        .buildParams("typeId", 7, "date", SURVEY_DATE_FORMAT.format(new Date()), "data", SurveyData.create())
                        .setResultClass(SurveyResult.class)
                        .call();
                // If creation fails, its result goes straight to the listener and the answer is
                // never sent.
                if (!r.isSuccess()) {
                    return r;
                }

                SurveyResult result = r.getData(SurveyResult.class);
                // Posts the answer, wrapped in Answers, to "survey/{id}/pass-at-once" using the id
                // from the first reply.
                return new AppRequest("survey/" + result.getId() + "/pass-at-once")
                        .setParams(new Answers(answer))
                        .call();
            }
        }).call(c);
    }
}
