/*
 * Describes one row of a form whose values go into an agreement edit. A row holds the title, the
 * current value kept in the subtitle, its section, a target field name, an edit mode, an option
 * list, an optional pattern with its message, and a required flag. Every public constructor goes
 * through one private constructor that sets the mode and builds the options. buildEditStruct later
 * writes the subtitle into the named field of the object that the section selects.
 */
package com.dordatec.gulfstream.models.info;

import android.content.Context;

import com.dordatec.gulfstream.models.agreements.Agreement;
import com.dordatec.gulfstream.models.agreements.AgreementEdit;
import com.dordatec.gulfstream.models.utils.Item;
import com.dordatec.gulfstream.models.utils.Items;
import com.dordatec.gulfstream.utils.GulfStreamUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class InfoItem extends BaseItem implements Serializable {
    private final TypedSection.Type sectionType;
    private final String fieldName;
    private final ActionType actionType;
    private final ArrayList<Item> enums;
    private final EnumType enumType;
    private final Pattern pattern;
    private final String errorMessage;
    private final boolean required;

    /**
     * No option values are passed here, so enums ends up null rather than empty.
     */
    public InfoItem(TypedSection.Type sectionType, String fieldName, String title, String subTitle, ActionType actionType, boolean required) {
        this(null, sectionType, fieldName, title, subTitle, actionType, null, EnumType.CONST, null, null, required);
    }

    /**
     * A display-only row: action NONE, no field name, and marked required.
     */
    public InfoItem(TypedSection.Type sectionType, String title, String subTitle) {
        this(null, sectionType, null, title, subTitle, ActionType.NONE, null, EnumType.CONST, null, null, true);
    }

    /**
     * A TEXT row. InfoItem itself never matches input against the pattern or uses the message.
     */
    public InfoItem(final TypedSection.Type sectionType, String fieldName, String title, String subTitle, Pattern pattern, String errorMessage) {
        this(null, sectionType, fieldName, title, subTitle, ActionType.TEXT, null, EnumType.CONST, pattern, errorMessage, true);
    }

    public InfoItem(Context context, TypedSection.Type sectionType, String fieldName, String title, String subTitle, EnumValue[] values) {
        this(context, sectionType, fieldName, title, subTitle, ActionType.ENUM, values, EnumType.CONST, null, null, true);
    }

    /**
     * For ANIMAL the options start as an empty list and context goes unused. Passing CONST here
     * leaves enums null.
     */
    public InfoItem(Context context, TypedSection.Type sectionType, String fieldName, String title, String subTitle, EnumType enumType) {
        this(context, sectionType, fieldName, title, subTitle, ActionType.ENUM, null, enumType, null, null, true);
    }

    private InfoItem(Context context, TypedSection.Type sectionType, String fieldName, String title, String subTitle, ActionType actionType, EnumValue[] values, EnumType enumType, Pattern pattern, String errorMessage, boolean required) {
        super(title, subTitle);
        this.required = required;
        this.sectionType = sectionType;
        this.fieldName = fieldName;
        this.actionType = actionType;
        this.enums = enumType == EnumType.CONST ? buildEnum(context, values) : new ArrayList<Item>();
        this.enumType = enumType;
        this.pattern = pattern;
        this.errorMessage = errorMessage;
    }

    /**
     * The copy shares the same enums list object, so option changes show in both items. A null
     * type keeps the source item's section.
     */
    private InfoItem(InfoItem infoItem, TypedSection.Type type) {
        super(infoItem.getTitle(), infoItem.getSubTitle());
        this.sectionType = type == null ? infoItem.sectionType : type;
        this.fieldName = infoItem.fieldName;
        this.actionType = infoItem.actionType;
        this.enums = infoItem.enums;
        this.enumType = infoItem.enumType;
        this.pattern = infoItem.pattern;
        this.errorMessage = infoItem.errorMessage;
        this.required = infoItem.required;
    }

    /**
     * Compares every field plus BaseItem's title and subtitle. The enums lists are compared with
     * ArrayList.equals, element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InfoItem)) return false;
        if (!super.equals(o)) return false;

        InfoItem infoItem = (InfoItem) o;

        if (required != infoItem.required) return false;
        if (sectionType != infoItem.sectionType) return false;
        if (fieldName != null ? !fieldName.equals(infoItem.fieldName) : infoItem.fieldName != null)
            return false;
        if (actionType != infoItem.actionType) return false;
        if (enums != null ? !enums.equals(infoItem.enums) : infoItem.enums != null) return false;
        if (enumType != infoItem.enumType) return false;
        if (pattern != null ? !pattern.equals(infoItem.pattern) : infoItem.pattern != null)
            return false;
        return !(errorMessage != null ? !errorMessage.equals(infoItem.errorMessage) : infoItem.errorMessage != null);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (sectionType != null ? sectionType.hashCode() : 0);
        result = 31 * result + (fieldName != null ? fieldName.hashCode() : 0);
        result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
        result = 31 * result + (enums != null ? enums.hashCode() : 0);
        result = 31 * result + (enumType != null ? enumType.hashCode() : 0);
        result = 31 * result + (pattern != null ? pattern.hashCode() : 0);
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = 31 * result + (required ? 1 : 0);
        return result;
    }

    public InfoItem copy() {
        return new InfoItem(this, null);
    }

    public InfoItem copy(TypedSection.Type type) {
        return new InfoItem(this, type);
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * Builds an edit from the agreement, then writes the subtitle into the field named fieldName
     * on the object that the section picks. SECURITY, PRIMARY and FINANCIER clear the owner first.
     * OWNER writes into the owner, and NO_SECTION writes nothing. A null section type throws
     * NullPointerException at the switch.
     */
    public AgreementEdit buildEditStruct(Agreement agreement) {
        AgreementEdit edit = new AgreementEdit(agreement);
        switch (getSectionType()) {
            case SECURITY:
                edit.setOwner(null);
                // ANIMAL rows store the option that Items.findByName returns for the subtitle.
                // hasVacuumCleaner rows need option ids to be Predicate ordinals, so id 0 maps
                // back to YES and id 1 to NO through Predicate.values().
                if (enumType == EnumType.ANIMAL)
                    edit.setAnimal(Items.findByName(getEnums(), getSubTitle()));
                else if (fieldName.equals("hasVacuumCleaner"))
                    edit.setHasVacuumCleaner(Predicate.values()[Items.findByName(getEnums(), getSubTitle()).getId()]);
                else
                    GulfStreamUtils.setFieldValue(fieldName, edit, getSubTitle());
                break;
            case OWNER:
                GulfStreamUtils.setFieldValue(fieldName, edit.getOwner(), getSubTitle());
                break;
            case PRIMARY:
                edit.setOwner(null);
                GulfStreamUtils.setFieldValue(fieldName, edit.getPrimaryContact(), getSubTitle());
                // When the primary contact and the financier are the same, the value is copied
                // into the financier as well so both stay equal. The FINANCIER case does the
                // reverse.
                if (agreement.primaryEqualsFinancier())
                    GulfStreamUtils.setFieldValue(fieldName, edit.getFinancier(), getSubTitle());
                break;
            case FINANCIER:
                edit.setOwner(null);
                GulfStreamUtils.setFieldValue(fieldName, edit.getFinancier(), getSubTitle());
                if (agreement.primaryEqualsFinancier())
                    GulfStreamUtils.setFieldValue(fieldName, edit.getPrimaryContact(), getSubTitle());
                break;
        }
        return edit;
    }

    public TypedSection.Type getSectionType() {
        return sectionType;
    }

    public boolean hasAction() {
        return actionType != ActionType.NONE;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Null for rows built without option values, and empty for ANIMAL rows.
     */
    public ArrayList<Item> getEnums() {
        return enums;
    }

    public EnumType getEnumType() {
        return enumType;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Each value becomes an Item with its ordinal as id and its localized label as name, so
     * Predicate.values() gives (0, yes text) and (1, no text). context must be non-null whenever
     * values is non-null.
     */
    private ArrayList<Item> buildEnum(Context context, EnumValue[] values) {
        if (values == null) return null;

        ArrayList<Item> items = new ArrayList<>();
        for (EnumValue value : values)
            items.add(new Item(value.ordinal(), context.getString(value.getResId())));
        return items;
    }

    /**
     * Returns the position of the first option whose name equals the subtitle. It returns -1 when
     * there are no options, the subtitle is null, or nothing matches.
     */
    public int getSelectedIndex() {
        if (enums == null || enums.isEmpty()) return -1;
        for (int i = 0; i < enums.size(); i++) {
            if (enums.get(i).getName().equals(getSubTitle()))
                return i;
        }
        return -1;
    }

    public enum ActionType implements Serializable {
        NONE,
        ENUM,
        MOBILE,
        TEXT
    }
}
