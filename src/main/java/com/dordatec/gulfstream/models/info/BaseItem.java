/*
 * Holds a serializable title and subtitle pair that form rows and sections build on. Equality and
 * hashCode use both fields, with two nulls counting as equal. Only the subtitle can change, and
 * changing it changes hashCode, so an item must not be altered while it is a key in a hash-based
 * collection.
 */
package com.dordatec.gulfstream.models.info;

import java.io.Serializable;

public class BaseItem implements Serializable {

    private String title;
    private String subTitle;

    public BaseItem(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseItem)) return false;

        BaseItem baseItem = (BaseItem) o;

        if (title != null ? !title.equals(baseItem.title) : baseItem.title != null) return false;
        return subTitle != null ? subTitle.equals(baseItem.subTitle) : baseItem.subTitle == null;

    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        return result;
    }
}
