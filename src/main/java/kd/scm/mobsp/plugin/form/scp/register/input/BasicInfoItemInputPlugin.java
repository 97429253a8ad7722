/*
 * Plugin for the basic-information input page. It registers lookup handlers for industry, org and
 * curr through AnonymousParentPageInterceptor. When org changes, the new org is copied into
 * createorg and useorg so that all three fields hold the same organisation.
 */
package kd.scm.mobsp.plugin.form.scp.register.input;

import java.util.EventObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.AnonymousDeclare;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.AnonymousParentPageInterceptor;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.CurrencyHandler;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.IndustryTypeHandler;
import kd.scm.mobsp.plugin.form.scp.register.input.anonymous.OrgHandler;
import kd.scmc.msmob.common.utils.PropertyValueUtils;

public class BasicInfoItemInputPlugin extends AbstractItemInputPlugin {

	private static final String ORG = "org";
	private static final String CREATE_ORG = "createorg";
	private static final String USE_ORG = "useorg";

	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		AnonymousParentPageInterceptor.registerF7Interceptor(this,
				new AnonymousDeclare().addField("industry", IndustryTypeHandler.class)
						.addField("org", OrgHandler.class).addField("curr", CurrencyHandler.class));
	}

	@Override
	public void propertyChanged(PropertyChangedArgs e) {
		super.propertyChanged(e);
		String propName = e.getProperty().getName();
		ChangeData[] valueSet = e.getChangeSet();
		for (int i = 0; i < valueSet.length; i++) {
			// Only acts when PropertyValueUtils reports that the value at change-set index 0 has
			// changed.
			if (PropertyValueUtils.isValueChanged(e, 0)) {
				switch (propName) {
				case ORG:
					// The new value at index 0 is cast to DynamicObject and mirrored unchanged,
					// including when it is null.
					setOrg((DynamicObject) e.getChangeSet()[0].getNewValue());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Both fields receive the same object, so createorg and useorg always follow org after an org
	 * change.
	 */
	private void setOrg(DynamicObject changeOrg) {
		this.getModel().setValue(CREATE_ORG, changeOrg);
		this.getModel().setValue(USE_ORG, changeOrg);
	}
}
