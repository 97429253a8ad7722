/*
 * Describes one item of the registration input sequence: a title, the form id of the page that
 * collects it, and the field names used to judge whether it has been filled in. hasAnyInput checks
 * those fields on a DynamicObject. When fieldRequired is true, every field must hold a value;
 * otherwise one is enough.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;

public abstract class AbstractItemInput {

    private final String itemTitle;

    private final String targetPage;

    private final boolean fieldRequired;

    /**
     * Duplicate names collapse in the set. With no names, the required mode reports true (allMatch
     * on empty) and the optional mode reports false (anyMatch on empty).
     */
    protected final Set<String> INPUT_CHECK_FIELDS = new HashSet<>();

    public AbstractItemInput(String itemTitle, String targetPage, boolean fieldRequired, String... inputCheckFields) {
        this.itemTitle = itemTitle;
        this.targetPage = targetPage;
        this.fieldRequired = fieldRequired;
        INPUT_CHECK_FIELDS.addAll(Arrays.asList(inputCheckFields));
    }

    private Object getFieldValueFromDataEntity(DynamicObject dataEntity, String fieldName) {
        return dataEntity.get(fieldName);
    }

    /**
     * A value counts as input unless the entity or the value is null, a string is empty, or a
     * collection is empty. Any other object counts, so a Boolean false or a zero number does count
     * as filled in.
     */
    private boolean checkFieldValueInput(DynamicObject dataEntity, String fieldName) {
        if (dataEntity == null) {
            return false;
        }
        Object fieldValue = getFieldValueFromDataEntity(dataEntity, fieldName);
        if (fieldValue == null) {
            return false;
        }
        if (fieldValue instanceof String) {
            String textContent = (String) fieldValue;
            if (StringUtils.isEmpty(textContent)) {
                return false;
            }
            return true;
        }
        if (fieldValue instanceof Collection) {
            Collection collection = (Collection) fieldValue;
            return !collection.isEmpty();
        }
        return true;
    }

    private boolean checkHasAnyInputByFields(DynamicObject dataEntity) {
        if (fieldRequired) {
            // Required mode: every listed field must pass checkFieldValueInput.
            return INPUT_CHECK_FIELDS.stream().allMatch(fieldName -> checkFieldValueInput(dataEntity, fieldName));
        }
        // Optional mode: a single filled-in field is enough.
        return INPUT_CHECK_FIELDS.stream().anyMatch(fieldName -> checkFieldValueInput(dataEntity, fieldName));
    }

    protected boolean hasAnyInput(DynamicObject dataEntity) {
        return checkHasAnyInputByFields(dataEntity);
    }

    protected String getTargetPage() {
        return targetPage;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public boolean isFieldRequired() {
        return fieldRequired;
    }

}
