/*
 * Holds the configuration of one field: the field key and three flags saying whether it is
 * visible, editable and must be filled in. The flags are boxed Booleans, so each stays null until
 * it is set. Each flag has two setters, for example setEditable and setIsEditable, and both write
 * the same field. Either naming can fill the object, and the getters read the same value either
 * way.
 */
package kd.scm.mobsp.common.entity.configvo;

/**
 * @description 实体字段配置
 */
public class TndCompConfigEntryModel {

	private String fieldKey;
	private Boolean visiable;
	private Boolean editable;
	private Boolean mustInput;
	public String getFieldKey() {
		return fieldKey;
	}
	public void setFieldKey(String fieldKey) {
		this.fieldKey = fieldKey;
	}
	public Boolean getVisiable() {
		return visiable;
	}
	public Boolean getEditable() {
		return editable;
	}
	public Boolean getMustInput() {
		return mustInput;
	}
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}
	public void setMustInput(Boolean mustInput) {
		this.mustInput = mustInput;
	}

	public void setVisiable(Boolean visiable) {
		this.visiable = visiable;
	}
	/**
	 * Same effect as setEditable; it exists only so the is-prefixed name also reaches the editable
	 * field.
	 */
	public void setIsEditable(Boolean editable){
		this.editable = editable;
	}
	public void setIsMustInput(Boolean mustInput){
		this.mustInput = mustInput;
	}
	public void setIsVisiable(Boolean visiable){
		this.visiable = visiable;
	}

	@Override
	public String toString() {
		// Prints the field key in quotes, then the three flags; a flag that was never set prints
		// as null.
		return "TndCompConfigEntryModel{" + "fieldKey='" + fieldKey + '\'' + ", visiable=" + visiable + ", editable="
				+ editable + ", mustInput=" + mustInput + '}';
	}
}
