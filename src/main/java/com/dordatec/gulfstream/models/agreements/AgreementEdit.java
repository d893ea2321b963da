/*
 * Editable snapshot of an agreement: short name, main-object intercom code and phone, animal and
 * vacuum-cleaner flags, animal item, primary contact, financier and owner. The Agreement-based
 * constructor copies these values and then calls fillNotEmptyFields. That call turns null or empty
 * strings into "", turns a null vacuum flag into false, and asks the contacts and owner to
 * normalize themselves. The other constructors set only some fields and skip that step, so the
 * fields they leave unset stay null.
 */
package com.dordatec.gulfstream.models.agreements;

import android.text.TextUtils;

import com.dordatec.gulfstream.models.Contact;
import com.dordatec.gulfstream.models.Owner;
import com.dordatec.gulfstream.models.info.Predicate;
import com.dordatec.gulfstream.models.user.UserObject;
import com.dordatec.gulfstream.models.utils.Item;

/**
 * Warning! fill method must be always updated
 */
public class AgreementEdit {

    private String shortName;
    private String intercomCode;
    private String phone;
    private boolean hasAnimals;
    private boolean moreThanTwoAnimals;
    private Boolean hasVacuumCleaner;
    private Item animal;
    private Contact primaryContact;
    private Contact financier;
    private Owner owner;

    public AgreementEdit() {
    }

    public AgreementEdit(Agreement agreement) {
        this.shortName = agreement.getShortName();
        // Main-object fields are copied only when a main object exists. Without one, the strings
        // stay null until fillNotEmptyFields makes them "", and the two animal flags stay false.
        if(agreement.getMainObject() != null) {
            this.intercomCode = agreement.getMainObject().getIntercomCode();
            this.phone = agreement.getMainObject().getPhone();
            this.hasAnimals = agreement.getMainObject().getHasAnimalsNonNull();
            this.moreThanTwoAnimals = agreement.getMainObject().isMoreThanTwoAnimalsNonNull();
            this.hasVacuumCleaner = agreement.getMainObject().getHasVacuumCleaner();
            this.animal = agreement.getMainObject().getAnimal();
            // Only a non-null animal item has its name cleared.
            if(this.animal != null) {
                this.animal.clearName();
            }
        }
        
        // A primary contact with a null id is replaced by null, so fillNotEmptyFields skips it.
        this.primaryContact = agreement.getPrimaryContact() != null && agreement.getPrimaryContact().getId() != null
                ? agreement.getPrimaryContact() : null;
        this.financier = agreement.getFinancier();
        // After this constructor the owner is never null: a missing owner becomes a new Owner,
        // which fillNotEmptyFields then fills.
        this.owner = agreement.getOwner() != null ? agreement.getOwner() : new Owner();
        // Runs after every field above is assigned, so it normalizes the final values.
        fillNotEmptyFields();
    }

    /**
     * Purpose of this function - fill empty fields in this model after creations
     * Warning! fill method must be always updated
     */
    private void fillNotEmptyFields() {
        // TextUtils.isEmpty is true for both null and "", so a null short name becomes "".
        if (TextUtils.isEmpty(this.shortName)) {
            this.shortName = "";
        }
        if (TextUtils.isEmpty(this.intercomCode)) {
            this.intercomCode = "";
        }
        if (TextUtils.isEmpty(this.phone)) {
            this.phone = "";
        }
        // hasVacuumCleaner is the only boxed flag, so null becomes false here. hasAnimals and
        // moreThanTwoAnimals are primitives and need no check.
        if (this.hasVacuumCleaner == null) {
            this.hasVacuumCleaner = false;
        }
        // Each nested model normalizes itself; a null contact or owner is left null.
        if (this.primaryContact != null) {
            this.primaryContact.fillNotEmptyFields();
        }
        if (this.financier != null) {
            this.financier.fillNotEmptyFields();
        }
        if (this.owner != null) {
            this.owner.fillNotEmptyFields();
        }
    }

    /**
     * Sets only the short name and skips normalization, so every other field keeps its null or
     * false default.
     */
    public AgreementEdit(String shortName) {
        this.shortName = shortName;
    }

    /**
     * Copies the main-object fields from a user object without normalizing, so a null phone or
     * vacuum flag stays null and the animal flags stay false.
     */
    public AgreementEdit(UserObject userObject){
        this.intercomCode = userObject.getIntercomCode();
        this.phone = userObject.getPhone();
        this.hasVacuumCleaner = userObject.getHasVacuumCleaner();
        this.animal = userObject.getAnimal();
    }

    public AgreementEdit(Owner owner) {
        this.owner = owner;
    }

    public AgreementEdit(Contact primaryContact, Contact financier) {
        this.primaryContact = primaryContact;
        this.financier = financier;
    }

    public Owner getOwner() {
        return owner;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getIntercomCode() {
        return intercomCode;
    }

    public void setIntercomCode(String intercomCode) {
        this.intercomCode = intercomCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getHasVacuumCleaner() {
        return hasVacuumCleaner;
    }

    /**
     * Only Predicate.YES gives true; any other value, including null, gives false.
     */
    public void setHasVacuumCleaner(Predicate hasVacuumCleaner) {
        this.hasVacuumCleaner = (hasVacuumCleaner == Predicate.YES);
    }

    public void setHasVacuumCleaner(Boolean hasVacuumCleaner) {
        this.hasVacuumCleaner = hasVacuumCleaner;
    }

    public Item getAnimal() {
        return animal;
    }

    public void setAnimal(Item animal) {
        this.animal = animal;
    }

    public Contact getPrimaryContact() {
        return primaryContact;
    }

    public void setPrimaryContact(Contact primaryContact) {
        this.primaryContact = primaryContact;
    }

    public Contact getFinancier() {
        return financier;
    }

    public void setFinancier(Contact financier) {
        this.financier = financier;
    }


    public void setOwner(Owner owner) {
        this.owner = owner;
    }
}
