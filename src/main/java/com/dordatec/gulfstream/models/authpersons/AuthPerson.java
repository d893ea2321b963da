/*
 * Model of an authorized person with a name, position, secret code, phones and emails. It also
 * turns an old and an edited copy into a list of AuthPersonTask server calls. The copy constructor
 * makes new Phone and Email objects, and setPhones makes new Phone objects, so edits to those
 * entries do not reach the source. buildUpdateTasks pairs phones by type and compares the first
 * email by text. It then emits phone tasks, at most one email task, and a person update when a
 * secret code is set.
 */
package com.dordatec.gulfstream.models.authpersons;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AuthPerson implements Serializable {

    private Integer id = null;
    private String name = "";
    private Integer position = null;
    private String secretCode = "";
    private List<Phone> phones = new ArrayList<>();
    /**
     * Gson reads either "mails" or "emails" into this list and writes it as "mails".
     */
    @SerializedName(alternate = "emails", value = "mails")
    private List<Email> emails = new ArrayList<>();

    @SuppressWarnings("UnusedDeclaration")
    public AuthPerson() {
    }

    /**
     * Builds new Phone and Email objects for each entry, so editing this copy's entries leaves the
     * source person's entries unchanged.
     */
    public AuthPerson(AuthPerson authPerson) {
        this.id = authPerson.id;
        this.name = authPerson.name;
        this.position = authPerson.position;
        this.secretCode = authPerson.secretCode;
        for (Phone phone : authPerson.phones) {
            this.phones.add(new Phone(phone));
        }
        for (Email email : authPerson.emails) {
            this.emails.add(new Email(email));
        }
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getSecretCode() {
        return secretCode;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    /**
     * Returns the first phone with the given type, or null when none matches; later phones of that
     * type are never reached.
     */
    public Phone getPhoneByType(int type) {
        List<Phone> phones = getPhones();
        for (Phone phone : phones) {
            if (phone.getType() == type)
                return phone;
        }
        return null;
    }

    /**
     * Only the first email counts as the person's email; a null or empty list gives null.
     */
    public Email getEmail() {
        return emails != null && !emails.isEmpty() ? emails.get(0) : null;
    }

    /**
     * Leaves at most one entry in the list. Passing null leaves it empty, which getEmail then
     * reports as null.
     */
    public void setEmail(Email email) {
        emails.clear();
        if (email != null)
            emails.add(email);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSecretCode(String secretCode) {
        this.secretCode = secretCode;
    }

    /**
     * Reuses the existing list when there is one, then adds a copy of each given phone.
     */
    public void setPhones(List<Phone> phones) {
        if (this.phones == null)
            this.phones = new ArrayList<>();
        else
            this.phones.clear();
        for (Phone phone : phones) {
            this.phones.add(new Phone(phone));
        }
    }

    /**
     * Gives the number of the first phone regardless of its type, or "" when there are no phones.
     */
    public String primaryPhone() {
        return getPhones() != null && !getPhones().isEmpty() ? getPhones().get(0).getNumber() : "";
    }

    /**
     * A person with no id has not been created on the server yet.
     */
    public boolean needCreateNew() {
        return getId() == null;
    }

    /**
     * Position is left out of equals and hashCode, so renumbering a person does not change its
     * equality. Phones and emails compare in list order, using Phone.equals and Email.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AuthPerson))
            return false;

        AuthPerson that = (AuthPerson) o;

        if (id != null ? !id.equals(that.id) : that.id != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (secretCode != null ? !secretCode.equals(that.secretCode) : that.secretCode != null)
            return false;
        if (phones != null ? !phones.equals(that.phones) : that.phones != null)
            return false;
        return !(emails != null ? !emails.equals(that.emails) : that.emails != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (secretCode != null ? secretCode.hashCode() : 0);
        result = 31 * result + (phones != null ? phones.hashCode() : 0);
        result = 31 * result + (emails != null ? emails.hashCode() : 0);
        return result;
    }

    /**
     * Builds the server calls that turn oldAuthPerson into newAuthPerson. For each old phone, the
     * first remaining new phone of the same type becomes an update if its number differs. An old
     * phone with no match is deleted, and new phones still left over are added. Example: old {type
     * 1 "111", type 2 "222"} and new {type 1 "999", type 3 "333"} give update type 1 to "999",
     * delete type 2, add type 3.
     */
    public static ArrayList<AuthPersonTask> buildUpdateTasks(AuthPerson oldAuthPerson, AuthPerson newAuthPerson) {
        ArrayList<AuthPersonTask> updateTasks = new ArrayList<>();

        // copy of the new phones; the ones left unmatched get added
        ArrayList<Phone> newPhoneList = new ArrayList<>(newAuthPerson.getPhones());

        for (int i = 0; i < oldAuthPerson.getPhones().size(); i++) {
            final Phone oldPhone = oldAuthPerson.getPhones().get(i);
            final int newPhoneIndex = indexPhoneByType(newPhoneList, oldPhone.getType());
            final Phone newPhone = newPhoneIndex != -1 ? newPhoneList.get(newPhoneIndex) : null;
            if (newPhone != null) { // exist phone - need update only if text changed
                if (!TextUtils.equals(oldPhone.getNumber(), newPhone.getNumber())) {
                    updateTasks.add(new UpdatePhoneTask(new PhoneUpdater(oldPhone.getId(), newPhone.getNumber())));
                }
                // Removing the matched phone stops a second old phone of the same type from
                // pairing with it, and keeps it out of the add loop.
                newPhoneList.remove(newPhoneIndex);
            } else {
                // delete task
                updateTasks.add(new DeletePhoneTask(oldPhone.getId()));
            }
        }

        // add new task
        for (Phone newPhone : newPhoneList) {
            updateTasks.add(new AddPhoneTask(newPhone));
        }

        // Only the first email of each person is compared, and both missing adds nothing. The
        // update branch can assume the new email is non-null, because the first branch already
        // handles the case where it is null.
        if (oldAuthPerson.getEmail() != null && newAuthPerson.getEmail() == null) {
            // delete email task
            updateTasks.add(new DeleteEmailTask(oldAuthPerson.getEmail().getId()));
        } else if (oldAuthPerson.getEmail() != null && !TextUtils.equals(oldAuthPerson.getEmail().getEmail(), newAuthPerson.getEmail().getEmail())) {
            // update email task
            updateTasks.add(new UpdateEmailTask(new EmailUpdater(oldAuthPerson.getEmail().getId(), newAuthPerson.getEmail().getEmail())));
        } else if (oldAuthPerson.getEmail() == null && newAuthPerson.getEmail() != null) {
            // add email task
            updateTasks.add(new AddEmailTask(newAuthPerson.getEmail()));
        }

        // update person
        if (!TextUtils.isEmpty(newAuthPerson.getSecretCode())) {
            // A person update is sent only when the new secret code is non-empty, and it uses the
            // new person's id. Name or position changes create no task here.
            updateTasks.add(new UpdateAuthPersonTask(new AuthPersonUpdater(newAuthPerson.getId(), newAuthPerson.getSecretCode())));
        }

        return updateTasks;
    }

    /**
     * Linear scan returning the index of the first phone with that type, or -1 when there is none.
     */
    private static int indexPhoneByType(List<Phone> list, int type) {
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getType() == type)
                return index;
        }
        return -1;
    }

}
