/*
 * Wraps a single Answer in a list; nothing else can add to the list afterwards.
 */
package com.dordatec.gulfstream.models.survey;

import java.util.ArrayList;

/**
 * Request body with the answers of one survey.
 */
public class Answers {
    private ArrayList<Answer> answers = new ArrayList<>();

    public Answers(Answer answer) {
        answers.add(answer);
    }
}
