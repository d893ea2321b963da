/*
 * Holds the chosen answer ids and the optional comment for one survey question. The set is stored
 * as given, not copied.
 */
package com.dordatec.gulfstream.models.survey;

import java.util.HashSet;
import java.util.Set;

public class Answer {
    private int questionId;
    private Set<Integer> answers;
    private String comment;

    /**
     * Single-choice form: the question id is left at 0 and the set holds only answerId.
     */
    public Answer(int answerId, String comment) {
        this(0, new HashSet<>(), comment);
        answers.add(answerId);
    }

    public Answer(int questionId, Set<Integer> answers, String comment) {
        this.questionId = questionId;
        this.answers = answers;
        this.comment = comment;
    }

    public int getQuestionId() {
        return questionId;
    }

    public Set<Integer> getAnswers() {
        return answers;
    }

    public String getComment() {
        return comment;
    }
}
