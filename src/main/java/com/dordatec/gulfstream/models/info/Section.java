/*
 * An expandable group header that adds a hint, a subtitle colour resource (gray3 unless changed)
 * and a list of child rows to the title and subtitle.
 */
package com.dordatec.gulfstream.models.info;

import com.dordatec.gulfstream.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Section extends BaseItem implements Serializable {
    private boolean expand = false;
    private String hint;
    private int subTitleColorId = R.color.gray3;

    /**
     * Typed as Object so any row type fits. getChildren returns this same list, so callers fill it
     * in place.
     */
    private ArrayList<Object> children = new ArrayList<>();

    public Section(String title, String subTitle, String hint) {
        super(title, subTitle);
        this.hint = hint;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getHint() {
        return hint;
    }

    public int getSubTitleColorId() {
        return subTitleColorId;
    }

    public void setSubTitleColorId(int subTitleColorId) {
        this.subTitleColorId = subTitleColorId;
    }

    public ArrayList<Object> getChildren() {
        return children;
    }

    /**
     * Children are left out of equality and hashCode, so two sections with the same header but
     * different rows are equal. expand is part of hashCode and can change, so toggling it changes
     * the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Section)) return false;
        if (!super.equals(o)) return false;

        Section section = (Section) o;

        if (expand != section.expand) return false;
        if (subTitleColorId != section.subTitleColorId) return false;
        return !(hint != null ? !hint.equals(section.hint) : section.hint != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (expand ? 1 : 0);
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + subTitleColorId;
        return result;
    }
}
