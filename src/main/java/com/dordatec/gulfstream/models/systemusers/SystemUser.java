/*
 * Serializable value object for one system user: numeric id and index, a name, flags for code,
 * contactless key and remote pendant, and the code's length. setCodeLength keeps the hasCode flag
 * in step with the length, and the length alone is used to render a masked code string. equals and
 * hashCode both use all seven fields, so two users match only when every field agrees.
 */
package com.dordatec.gulfstream.models.systemusers;

import java.io.Serializable;

public class SystemUser implements Serializable {

    private int id;
    private int index;
    private String name;
    private boolean hasCode;
    private int codeLength;
    private boolean hasContactlessKey;
    private boolean hasRemotePendant;

    public SystemUser() {
    }

    public SystemUser(int id, int index, String name, boolean hasCode, int codeLength, boolean hasContactlessKey, boolean hasRemotePendant) {
        this.id = id;
        this.index = index;
        this.name = name;
        this.hasCode = hasCode;
        this.codeLength = codeLength;
        this.hasContactlessKey = hasContactlessKey;
        this.hasRemotePendant = hasRemotePendant;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean hasCode() {
        return hasCode;
    }

    public int getCodeLength() {
        return codeLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCodeLength(int codeLength) {
        this.codeLength = codeLength;
        // Ties the flag to the length: 4 makes hasCode true, and 0 or a negative value makes it
        // false. The full constructor stores both values as given, without this link.
        hasCode = this.codeLength > 0;
    }

    public void setHasContactlessKey(boolean hasContactlessKey) {
        this.hasContactlessKey = hasContactlessKey;
    }

    /**
     * This overload, taking a boolean, is the setter; the no-argument hasRemotePendant below is
     * the getter.
     */
    public void hasRemotePendant(boolean hasRemotePendant) {
        this.hasRemotePendant = hasRemotePendant;
    }

    /**
     * Appends one asterisk per unit of code length, so a length of 4 gives "****", and zero or a
     * negative length gives an empty string. Only the length is held here, never the code itself.
     */
    public String buildCodeAsterisks() {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < getCodeLength(); i++) {
            stars.append("*");
        }
        return stars.toString();
    }

    public boolean hasContactlessKey() {
        return hasContactlessKey;
    }

    public boolean hasRemotePendant() {
        return hasRemotePendant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SystemUser)) return false;

        SystemUser that = (SystemUser) o;

        if (id != that.id) return false;
        if (index != that.index) return false;
        if (hasCode != that.hasCode) return false;
        if (codeLength != that.codeLength) return false;
        if (hasContactlessKey != that.hasContactlessKey) return false;
        if (hasRemotePendant != that.hasRemotePendant) return false;
        // The name is compared last with a null-safe check, so two null names count as equal.
        return name != null ? name.equals(that.name) : that.name == null;

    }

    /**
     * Folds in the same fields equals compares, using the multiply-by-31 pattern, so equal users
     * get equal hashes; a null name contributes 0.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + index;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (hasCode ? 1 : 0);
        result = 31 * result + codeLength;
        result = 31 * result + (hasContactlessKey ? 1 : 0);
        result = 31 * result + (hasRemotePendant ? 1 : 0);
        return result;
    }
}
