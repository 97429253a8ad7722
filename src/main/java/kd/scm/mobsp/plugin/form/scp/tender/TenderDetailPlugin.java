/*
 * Loads a single tender record through an open API data source keyed by id and renders it into a
 * mobile bill form. After rendering, it uses the bill status and a mutex flag from
 * PermissionHelper.setMutex to decide which toolbar buttons show, which per-row card controls
 * show, how each supplier file row is marked, and which empty-state panels appear. The flag and
 * the entry display mode are shared through the page cache. setButtonVisible writes the display
 * mode that registerListener reads when it wires entry clicks. setViewFromData caches the flag,
 * and closedCallBack reads it back after a child form closes and then re-applies the same steps to
 * the refreshed record.
 */
package kd.scm.mobsp.plugin.form.scp.tender;

import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.events.ClosedCallBackEvent;
import kd.scm.mobsp.common.entity.componentvo.PurFileEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SupFileEntryResult;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tender.handler.CancelTenderBtnClickHandler;
import kd.scm.mobsp.plugin.form.scp.tender.handler.SaveBtnClickHandler;
import kd.scm.mobsp.plugin.form.scp.tender.handler.TenderBtnClickHandler;
import kd.scm.mobsp.plugin.form.scp.tender.handler.TenderComponentHandler;
import kd.scm.mobsp.plugin.form.scp.tender.handler.TenderCopyEntryHandler;
import kd.scm.mobsp.plugin.form.scp.tender.handler.TenderDeleteEntryHandler;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 招标书编辑。
 *
 */
public class TenderDetailPlugin extends AbstractMobBillPlugIn  implements IMobileApiSearch<TenderDetailVo>, IMobileApiPage {
	private static final String TOOL_BAR = "mtoolbarap";
	private static final String SAVE_BTN = "savebtn";
	private static final String TENDER_BTN = "tenderbtn";
	private static final String CANCEL_TENDER_BTN = "untenderbtn";
	private static final String QUOTE_COMPONENT = "entryentity";
	private static final String SUP_FILE_COMPONENT = "supfileentryentity";
	private static final String PUR_FILE_COMPONENT = "purfileentryentity";
	private static final String QUOTE_COMPONENT_NO_DATA = "flexpanelap101";
	private static final String SUP_FILE_NO_DATA = "flexpanelap1011";
	private static final String PUR_FILE_NO_DATA = "flexpanelap1012";
	private static final String DELETE_ENTRY_BTN = "delete_entry_btn";
	private static final String COPY_ENTRY_BTN = "copy_entry_btn";

	@Override
	public OpenApiDataSource<TenderDetailVo> getDatasourceConfig() {
		// Detail data is fetched from GET_DETAIL_URL and mapped into TenderDetailVo, which every
		// later step reads.
		return new OpenApiDataSource<>(TenderConst.GET_DETAIL_URL, TenderDetailVo.class);
	}

	@Override
	public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
		// Adds the record id to the request so the detail API is queried for this one tender.
		MobileOpenApiPluginHelper.addIdParameter(this,parameter);
		return parameter;
	}

	@Override
	public void afterCreateNewData(EventObject e) {
		super.afterCreateNewData(e);
		// Rendering and the status-dependent control setup run only once new data has been created
		// for the form.
		setViewFromData();
	}

	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		// Maps each of the three card-entry controls to its entry identifier, so one call can wire
		// entry clicks for all of them.
		Map<String, String> componentInfo = new HashMap<>(3);
		componentInfo.put(QUOTE_COMPONENT, TenderConst.QUOTE_ENTRY_IDENTIFIER);
		componentInfo.put(SUP_FILE_COMPONENT, TenderConst.SUP_FILE_ENTRY_IDENTIFIER);
		componentInfo.put(PUR_FILE_COMPONENT, TenderConst.PUR_FILE_ENTRY_IDENTIFIER);

		// This is the display mode that setButtonVisible last wrote, either view mode or edit
		// mode.
		String entryDisplayMode = getView().getPageCache().get(TenderConst.ENTRY_DISPLAY_MODE);
		MobileViewModelUtils.addEntryClickListenerForMultiComponent(this, componentInfo, entryDisplayMode);

		MobileViewModelUtils.addClickListener(this.getView(), SAVE_BTN, new SaveBtnClickHandler(getView()));
		MobileViewModelUtils.addClickListener(this.getView(), TENDER_BTN, new TenderBtnClickHandler(getView()));
		MobileViewModelUtils.addClickListener(this.getView(), CANCEL_TENDER_BTN, new CancelTenderBtnClickHandler(getView()));
		//删除-行
		MobileViewModelUtils.addClickListener(this.getView(), DELETE_ENTRY_BTN, new TenderDeleteEntryHandler(this));
        //复制
		MobileViewModelUtils.addClickListener(this.getView(), COPY_ENTRY_BTN, new TenderCopyEntryHandler(this));
	}


	@Override
	public String getPcEntity() {
		return TenderConst.PC_ENTITY;
	}

	@Override
	public void closedCallBack(ClosedCallBackEvent closedCallBackEvent) {
		// 如果有新增在中间进行赋值
		TenderDetailVo detailVo = MobileApiRendererUtils.refreshSingleDataPageOnClose(this, closedCallBackEvent);
		// Lock result cached by setViewFromData(); Boolean.parseBoolean yields false when nothing
		// was cached.
		String mutex = getView().getPageCache().get(TenderConst.MUTEX);
		setSupMustInputMark(detailVo, Boolean.parseBoolean(mutex));
		// Recomputes the mutex flag for the refreshed record, then re-applies button visibility,
		// supplier file marks and empty-state panels.
		setViewFromData(detailVo);
	}

	public void setViewFromData() {
		// Renders the page through TenderComponentHandler and returns the loaded record, whose
		// status, id and purchase org feed the mutex call below.
		TenderDetailVo detailVo = MobileApiRendererUtils.renderSingDataPage(this,new TenderComponentHandler());
		String billStatus = detailVo.getBillStatus();
		boolean mutex = PermissionHelper.setMutex(billStatus, BillStatusEnum.SAVE, getPcEntity(),
				detailVo.getId(), getView(), detailVo.getPurOrgId());
		// Stored as the text "true" or "false" so closedCallBack can turn it back into a boolean.
		getView().getPageCache().put(TenderConst.MUTEX, String.valueOf(mutex));
		setButtonVisible(detailVo, mutex);
		setSupMustInputMark(detailVo, mutex);
		setNoDataNotification(detailVo);
	}

	/**
	 * Re-render after a child form closes; same steps as setViewFromData() but the lock result is
	 * not cached again.
	 */
	public void setViewFromData(TenderDetailVo detailVo) {
		String billStatus = detailVo.getBillStatus();
		boolean mutex = PermissionHelper.setMutex(billStatus, BillStatusEnum.SAVE, getPcEntity(),
				detailVo.getId(), getView(), detailVo.getPurOrgId());
		setButtonVisible(detailVo, mutex);
		setSupMustInputMark(detailVo, mutex);
		setNoDataNotification(detailVo);
	}

	private void setButtonVisible(TenderDetailVo detailVo, boolean mutex) {
		String billStatus = detailVo.getBillStatus();
		IFormView view = getView();
		// Defaults to view mode, and only the editable SAVE branch below switches the cache to
		// edit mode.
		view.getPageCache().put(TenderConst.ENTRY_DISPLAY_MODE, TenderConst.VIEW_MODE);

		CardEntry entryEntityView = this.getView().getControl(QUOTE_COMPONENT);
		DynamicObjectCollection entryEntity = this.getModel().getEntryEntity(QUOTE_COMPONENT);
		// First resets every row: it hides the delete/copy container and the delete button, and
		// shows the new-target label only where the matching record entry is new. Row i of the
		// model is matched by index to entry i of getQuoteComponentEntries, so that list needs at
		// least as many entries as the model has rows.
		for(int i= 0; i< entryEntity.size(); i++){
			entryEntityView.setChildVisible(false, i, "delete_copy_container");
			entryEntityView.setChildVisible(false, i, DELETE_ENTRY_BTN);
			if (detailVo.getQuoteComponentEntries().get(i).getIsnew()) {
				entryEntityView.setChildVisible(true, i, "new_target_label");

			} else {
				entryEntityView.setChildVisible(false, i, "new_target_label");
			}

		}

		// There are three outcomes. If the flag is false, the whole toolbar is hidden. If the flag
		// is true and the status is SAVE, save and tender show, cancel is hidden and the mode
		// becomes edit. Any other status with the flag set shows only cancel tender.
		if(!mutex){
			view.setVisible(false, TOOL_BAR);
		}else if(BillStatusEnum.SAVE.getFieldValue().equals(billStatus)){
			view.setVisible(true, TOOL_BAR, SAVE_BTN, TENDER_BTN);
			view.setVisible(false, CANCEL_TENDER_BTN);
			view.getPageCache().put(TenderConst.ENTRY_DISPLAY_MODE, TenderConst.EDIT_MODE);

			//如果招标书可修改，那就可以进行删除、复制
			if(detailVo.getIsadd()){
				for(int i= 0; i< entryEntity.size(); i++){
					entryEntityView.setChildVisible(true, i, "delete_copy_container");
					if (detailVo.getQuoteComponentEntries().get(i).getIsnew()) {
						entryEntityView.setChildVisible(true, i, DELETE_ENTRY_BTN);
					}
				}
			}
		} else {
			view.setVisible(true, TOOL_BAR, CANCEL_TENDER_BTN);
			view.setVisible(false, SAVE_BTN, TENDER_BTN);
		}
	}

	private void setSupMustInputMark(TenderDetailVo detailVo, boolean mutex) {
		List<SupFileEntryResult> supFileComponentEntries = detailVo.getSupFileComponentEntries();
		// With no supplier file rows there is nothing to mark, so the method returns early.
		if(supFileComponentEntries == null || supFileComponentEntries.isEmpty()){
			return;
		}
		String billStatus = detailVo.getBillStatus();
		// Rows are marked only when the form is editable, meaning the flag is true and the status
		// is SAVE. Boolean.TRUE.equals treats a null isSupMustUpload like false, so for example
		// the flags [true, null] give "1" and "0".
		if(mutex && BillStatusEnum.SAVE.getFieldValue().equals(billStatus)){
			for(int i = 0; i < supFileComponentEntries.size(); i++){
				SupFileEntryResult supFileEntry = supFileComponentEntries.get(i);
				Boolean isSupMustUpload = supFileEntry.getIsSupMustUpload();
				if(Boolean.TRUE.equals(isSupMustUpload)){
					//必填标识
					getModel().setValue("combofield1", "1",i);
				}else {
					//非必填添加空标识
					getModel().setValue("combofield1", "0",i);
				}
			}
		} else {
			// When the form is not editable, every supplier file row gets "0", whatever its upload
			// flag says.
			for(int i = 0; i < supFileComponentEntries.size(); i++){
				//处于其他状态设置为空的标识
				getModel().setValue("combofield1", "0",i);
			}
		}
	}

	private void setNoDataNotification(TenderDetailVo detailVo) {
		List<SrcPurListStandEntryResult> quoteComponentEntries = detailVo.getQuoteComponentEntries();
		List<PurFileEntryResult> purFileComponentEntries = detailVo.getPurFileComponentEntries();
		List<SupFileEntryResult> supFileComponentEntries = detailVo.getSupFileComponentEntries();
		// Each empty-state panel is shown when its list is null or empty and hidden otherwise, so
		// a re-render with data hides a panel that was shown before.
		getView().setVisible(quoteComponentEntries == null || quoteComponentEntries.isEmpty(), QUOTE_COMPONENT_NO_DATA);
		getView().setVisible(purFileComponentEntries == null || purFileComponentEntries.isEmpty(), PUR_FILE_NO_DATA);
		getView().setVisible(supFileComponentEntries == null || supFileComponentEntries.isEmpty(), SUP_FILE_NO_DATA);
	}
}
