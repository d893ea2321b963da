/*
 * Email entry of an authorized person: an address with an id, an owning person id and a numeric
 * type. It can be copied field by field and is compared by id, address and type.
 */
package com.dordatec.gulfstream.models.authpersons;

import com.gallarix.server.serializers.Ignore;

import java.io.Serializable;

public class Email implements Serializable {

    @Ignore(deserialize = false)
    private Integer id;
    private String email;
    @Ignore(serialize = false)
    private Integer personId = null;
    /**
     * Defaults to 1 and has no setter, so only the copy constructor or deserialization can change
     * it.
     */
    private int type = 1;

    @SuppressWarnings("UnusedDeclaration")
    public Email() {
    }

    /**
     * Copies all four fields, including type and personId.
     */
    public Email(Email email) {
        this.id = email.id;
        this.personId = email.personId;
        this.email = email.email;
        this.type = email.type;
    }

    @SuppressWarnings("UnusedDeclaration")
    public Email(Integer id, String email, Integer personId) {
        this.id = id;
        this.email = email;
        this.personId = personId;
    }

    public Integer getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getType() {
        return type;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }


    /**
     * personId is left out of equals and hashCode, so the same email under two person ids still
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Email))
            return false;

        Email email1 = (Email) o;

        if (type != email1.type)
            return false;
        if (id != null ? !id.equals(email1.id) : email1.id != null)
            return false;
        return !(email != null ? !email.equals(email1.email) : email1.email != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + type;
        return result;
    }
}
