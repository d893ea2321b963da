/*
 * Question-and-answer entry for a help list, holding two pieces of styled text and an expand flag.
 * The flag is the only field that can change after construction.
 */
package com.dordatec.gulfstream.models.utils;

public class HelpModel {
    private CharSequence question;
    private CharSequence answer;
    private boolean expand;

    public HelpModel(CharSequence question, CharSequence answer, boolean expand) {
        this.question = question;
        this.answer = answer;
        this.expand = expand;
    }

    public CharSequence getQuestion() {
        return question;
    }

    public CharSequence getAnswer() {
        return answer;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
