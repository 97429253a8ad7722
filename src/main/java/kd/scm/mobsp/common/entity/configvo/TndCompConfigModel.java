/*
 * Holds one configuration header: its id, its number and the list of per-field entries.
 * getConfigEntry returns the stored list itself and setConfigEntry stores the caller's list, so
 * changes made through either one are seen by both sides.
 */
package kd.scm.mobsp.common.entity.configvo;

import java.util.List;

/**
 * @description 实体单据头配置
 */
public class TndCompConfigModel {

	private Long comconfigId;
	private String number;
	private List<TndCompConfigEntryModel> configEntry;

	public Long getComconfigId() {
		return comconfigId;
	}

	public void setComconfigId(Long comconfigId) {
		this.comconfigId = comconfigId;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public List<TndCompConfigEntryModel> getConfigEntry() {
		return configEntry;
	}

	public void setConfigEntry(List<TndCompConfigEntryModel> configEntry) {
		this.configEntry = configEntry;
	}

	@Override
	public String toString() {
		// The entry list is printed through each entry's own toString.
		return "TndCompConfigModel{" + "comconfigId=" + comconfigId + ", number='" + number + '\'' + ", configEntry="
				+ configEntry + '}';
	}
}
