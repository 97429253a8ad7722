/*
 * Drives a mobile tender list fed by GET_LIST_URL and filtered by four model fields: bill status,
 * bid status, and the start and end of a date range. The list re-renders after data creation, when
 * any filter changes, and on pull-to-refresh. A row click first checks that the row's billStatus
 * still matches the detail API. For SAVE rows it then checks the mutex, and on failure it caches
 * the tender id and opens nothing. confirmCallBack later reads that cached id from the page cache
 * and opens the detail form.
 */
package kd.scm.mobsp.plugin.form.scp.tender;

import java.util.Date;
import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.cardentry.CardEntry;
import kd.bos.form.events.MessageBoxClosedEvent;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.common.helper.SourcingAPIQueryParamHelper;
import kd.scm.mobsp.common.helper.StatusConsistencyHelper;
import kd.scm.mobsp.plugin.form.scp.tender.consts.TenderConst;
import kd.scm.mobsp.plugin.form.scp.tender.enumeration.BillStatusEnum;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderListVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 招标书列表
 *
 */
public class TenderListPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<TenderListVo>, IMobileApiPage {
	private static final String BILL_STATUS_FILTER = "statusfilter";
	private static final String BID_STATUS_FILTER = "bidstatusfilter";
	private static final String TIME_FILTER_START_TIME = "daterange_start";
	private static final String TIME_FILTER_END_TIME = "daterange_end";
	private static final String MODIFY = "modify";

	@Override
	public OpenApiDataSource<TenderListVo> getDatasourceConfig() {
		// List rows are mapped into TenderListVo.
		return new OpenApiDataSource<>(TenderConst.GET_LIST_URL, TenderListVo.class, false);
	}

	/**
	 * 获取过滤条件
	 */
	@Override
	public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
		String selectedBillStatus = (String)this.getModel().getValue(BILL_STATUS_FILTER);
		String selectedBidStatus = (String)this.getModel().getValue(BID_STATUS_FILTER);
		Date dateRangeStart = (Date)this.getModel().getValue(TIME_FILTER_START_TIME);
		Date dateRangeEnd = (Date)this.getModel().getValue(TIME_FILTER_END_TIME);
		// The bid status filter is passed as the open status, and the date range limits the tender
		// end date. The form id is the PC entity.
		return new SourcingAPIQueryParamHelper(this).setSearchParameter()
				.setBillStatus(selectedBillStatus)
				.setOpenStatus(selectedBidStatus)
				.setTenderEndDateRange(dateRangeStart, dateRangeEnd)
				.setFormId(getPcEntity()).buildWrap();
	}

	/**
	 * 注册监听器
	 */
	@Override
	public void registerListener(EventObject e) {
		super.registerListener(e);
		IFormView view = this.getView();
		MobileOpenApiPluginHelper.addEntryPageListener(this);
		MobileOpenApiPluginHelper.addMobileSearchTextListener(this);
		MobileOpenApiPluginHelper.addRowClickListener(this, (row, mobileFormShowParameter) ->{
			TenderListVo value = (TenderListVo) row;
			// The row's billStatus is compared with what the detail API now reports. On a mismatch
			// the lambda returns null and no form opens.
			boolean consistency = StatusConsistencyHelper.checkConsistency(this, view, value, new TenderDetailVo(),
					TenderConst.GET_DETAIL_URL, "billStatus");
			if(!consistency){
				return null;
			}
			// 前台校验
			String billStatus = value.getBillStatus();
			// The mutex check applies only to SAVE rows, and rows in any other status open the
			// detail page directly.
			if (BillStatusEnum.SAVE.getFieldValue().equals(billStatus)) {
				boolean checkMutex = PermissionHelper.checkMutex(this, getPcEntity(), billStatus,
						BillStatusEnum.SAVE, value.getId(), value.getPurOrg());
				if (!checkMutex) {
					// The id is cached so that confirmCallBack can open this same tender after the
					// confirmation box closes.
					getView().getPageCache().put(TenderConst.CACHED_TENDER_ID, String.valueOf(value.getId()));
					return null;
				}
			}
			// The detail form receives the tender id as a custom parameter under TENDER_ID.
			mobileFormShowParameter.setFormId(TenderConst.DETAIL_PAGE_IDENTIFIER);
			mobileFormShowParameter.setCustomParam(TenderConst.TENDER_ID, value.getId());
			return mobileFormShowParameter;
		});
		addPullRefreshListener();
	}

	@Override
	public void afterCreateNewData(EventObject e) {
		super.afterCreateNewData(e);
		MobileApiRendererUtils.renderListPage(this);
	}

	/**
	 * 属性变化监听。
	 */
	@Override
	public void propertyChanged(PropertyChangedArgs e) {
		super.propertyChanged(e);
		String propName = e.getProperty().getName();
		// Only the four filter fields trigger a reload, and changes to any other property are
		// ignored here.
		if (TIME_FILTER_START_TIME.equals(propName)
				|| TIME_FILTER_END_TIME.equals(propName)
				|| BILL_STATUS_FILTER.equals(propName)
				|| BID_STATUS_FILTER.equals(propName)) {
			MobileApiRendererUtils.renderListPage(this);
		}
	}

	@Override
	public String getPcEntity() {
		return TenderConst.PC_ENTITY;
	}

	@Override
	public void confirmCallBack(MessageBoxClosedEvent messageBoxClosedEvent) {
		super.confirmCallBack(messageBoxClosedEvent);
		// 处理抢占
		PermissionHelper.mutexConfirmCallBack(getView(), messageBoxClosedEvent, () -> {
			String id = getView().getPageCache().get(TenderConst.CACHED_TENDER_ID);
			MobileFormShowParameter mobileFormShowParameter = new MobileFormShowParameter();
			mobileFormShowParameter.setFormId(TenderConst.DETAIL_PAGE_IDENTIFIER);
			mobileFormShowParameter.setCustomParam(TenderConst.TENDER_ID, Long.valueOf(id));
			// The detail page opens as a floating form rather than through the row-click parameter
			// path.
			mobileFormShowParameter.getOpenStyle().setShowType(ShowType.Floating);
			getView().showForm(mobileFormShowParameter);
		});
	}

	private void addPullRefreshListener(){
		// 设置列表下拉刷新
		CardEntry card = getView().getControl(MobileViewModelUtils.getFirstEntryName(this));
		card.addPullRefreshlisteners(evt -> {
			MobileApiRendererUtils.renderListPage(this);
		});
	}
}
