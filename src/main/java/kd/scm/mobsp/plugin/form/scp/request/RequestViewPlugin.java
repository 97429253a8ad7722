/*
 * Detail page for a demand bill on the SCP info template; it shows either the finished label or
 * the auto-confirm label according to the confirmation status, and titles the main entry with its
 * row count.
 */
package kd.scm.mobsp.plugin.form.scp.request;

import kd.bos.entity.datamodel.IDataModel;
import kd.scm.mobsp.plugin.form.scp.tpl.MobScpBillInfoTplPlugin;

/**
 * 需求单详细信息界面
 *
 */
public class RequestViewPlugin extends MobScpBillInfoTplPlugin implements IRequestPagePlugin {

    private static final String LABEL_FINISH = "labelfinish";

    private static final String LABEL_FINISH_VALUE = "F";

    private static final String LABEL_AUTO_CONFIRM = "autoconfirm";

    private static final String LABEL_AUTO_CONFIRM_VALUE = "G";

    @Override
    public void setCfmStatus() {
        super.setCfmStatus();
        String cfmStatus = (String) this.getModel().getValue("cfmstatus");
        if (cfmStatus != null) {
            // Both labels are hidden first so at most one shows: status F shows labelfinish, G
            // shows autoconfirm, any other value hides both, and a null status leaves their
            // visibility untouched.
            this.getView().setVisible(false, LABEL_FINISH, LABEL_AUTO_CONFIRM);
            if (LABEL_FINISH_VALUE.equals(cfmStatus)) {
                this.getView().setVisible(true, LABEL_FINISH);
            } else if (LABEL_AUTO_CONFIRM_VALUE.equals(cfmStatus)) {
                this.getView().setVisible(true, LABEL_AUTO_CONFIRM);
            }
        }
    }

    /**
     * The title is the main entry's row count as text; an entry with 3 rows gives "3", and an
     * empty one gives "0".
     */
    protected String getMainEntryTitle() {
        IDataModel model = this.getModel();
        String entryKey = this.getEntryEntity();
        int entryRowCount = model.getEntryRowCount(entryKey);
        return String.valueOf(entryRowCount);
    }
}
