/*
 * Phone entry of an authorized person: a number with a numeric type, an id and the owning person
 * id. AuthPerson copies phones with the copy constructor and pairs old with new ones by type.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.google.gson.annotations.SerializedName;
import com.gallarix.server.serializers.Ignore;

import java.io.Serializable;

public class Phone implements Serializable {

    @Ignore(deserialize = false)
    private Integer id = null;
    @Ignore(serialize = false)
    private Integer personId = null;
    /**
     * Defaults to 1; buildUpdateTasks pairs old and new phones by this value.
     */
    private int type = 1;
    /**
     * Gson reads "number", "phone" or "phoneNumber" into this field and writes it as "number".
     */
    @SerializedName(alternate = {"phone", "phoneNumber"}, value = "number")
    private String number;

    @SuppressWarnings("UnusedDeclaration")
    public Phone() {
    }

    public Phone(Phone phone) {
        this.id = phone.id;
        this.personId = phone.personId;
        this.number = phone.number;
        this.type = phone.type;
    }

    @SuppressWarnings("UnusedDeclaration")
    public Phone(String number, Integer personId, int type) {
        this.number = number;
        this.personId = personId;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public Integer getPersonId() {
        return personId;
    }

    public String getNumber() {
        return number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * personId is ignored. Two phones are equal when type, id and number all match, and two null
     * ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Phone))
            return false;

        Phone phone = (Phone) o;

        if (type != phone.type)
            return false;
        if (id != null ? !id.equals(phone.id) : phone.id != null)
            return false;
        return !(number != null ? !number.equals(phone.number) : phone.number != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (number != null ? number.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
