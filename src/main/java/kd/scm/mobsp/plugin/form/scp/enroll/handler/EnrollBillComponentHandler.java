/*
 * Enriches a loaded enrollment bill detail in two stages. First it fetches the supplier's
 * enrollment status through the OpenAPI and stores it on the detail. Then, for each template entry
 * whose business object has a registered component, it builds that component and gives it the
 * entry and the detail. It fetches the component's data list and passes the matching result back
 * to be drawn on the page. Components come from a static map filled once at class load.
 */
package kd.scm.mobsp.plugin.form.scp.enroll.handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.common.entity.componentvo.BillTemplateEntry;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandResult;
import kd.scm.mobsp.plugin.form.scp.enroll.component.AbstractEnrollBillComponent;
import kd.scm.mobsp.plugin.form.scp.enroll.component.EnrollPurListStandComponent;
import kd.scm.mobsp.plugin.form.scp.enroll.consts.EnrollConst;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollBillDetailVo;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollStatus;
import kd.scm.mobsp.plugin.form.scp.enroll.vo.EnrollStatusQueryParameter;
import kd.scmc.msmob.mvccore.IMobileApiResultHandler;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;
import kd.scmc.msmob.mvccore.MobileApiUtils;
import kd.scmc.msmob.mvccore.MobileReflectionUtils;

/**
 * 报名单据Api结果处理器类
 *
 */
public class EnrollBillComponentHandler implements IMobileApiResultHandler<EnrollBillDetailVo> {

	/**
	 * Maps a template entry's business object key to the component class that renders it; entries
	 * whose key is absent are skipped in handle.
	 */
	private static final Map<String, Class<? extends AbstractEnrollBillComponent>> components;

	static {
		// 按业务对象标识注册对应的处理组件
		components = new HashMap<>();
		components.put(EnrollConst.COMPONENT_ENTITY, EnrollPurListStandComponent.class);
	}

	/**
	 * 获取报名状态
	 * 
	 * @param enrollBillDetailVo 报名单据详情对象
	 */
	private void getEnrollStatus(EnrollBillDetailVo enrollBillDetailVo) {
		// 调用OpenApi获取供应商报名状态，并处理将其设置到表单上
		EnrollStatusQueryParameter parameter = new EnrollStatusQueryParameter(enrollBillDetailVo.getId());
		OpenApiResult openApiResult = MobileApiCRUDUtils.callCRUDApi(parameter,
				EnrollConst.GET_ENROLL_STATUS_URL, false);

		// The raw result data is serialized and read back as a list so it takes the EnrollStatus
		// shape; a null or empty list leaves the detail's status unchanged.
		List<EnrollStatus> data = JsonUtils.deserializeList(JsonUtils.serialize(openApiResult.getData()), EnrollStatus.class);

		if (data == null || data.isEmpty())
			return;
		// Only the first returned status is used.
		enrollBillDetailVo.setEnrollStatus(data.get(0).getEnrollstatus());
	}

	@Override
	public void handle(EnrollBillDetailVo value) {
		// 获取投标状态
		getEnrollStatus(value);
		// 获取模板条目对象
		List<BillTemplateEntry> tplentry = value.getTplentry();

		// A detail without template entries still gets its status set, but nothing is rendered.
		if (tplentry == null)
			return;

		for (BillTemplateEntry entry : tplentry) {
			Class<? extends AbstractEnrollBillComponent> enrollBillComponentClass = components
					.get(entry.getTmp_bizobject());
			if (enrollBillComponentClass == null)
				continue;
			// A new component is created for each entry, so entries sharing a business object
			// never share component state.
			AbstractEnrollBillComponent abstractEnrollBillComponent = MobileReflectionUtils
					.newInstance(enrollBillComponentClass);
			// 为组件注入模板条目模型对象
			abstractEnrollBillComponent.setTemplateEntry(entry);
			// 为组件注入当前正在显示的项目详情对象
			abstractEnrollBillComponent.setDetailVo(value);
			// 获取内容
			List<SrcPurListStandResult> resultList = MobileApiUtils.getDataListFromOpenApi(abstractEnrollBillComponent);

			// Only a result whose entity key equals this entry's business object is handled; if
			// several match, findAny may return any one of them, and no match means nothing is
			// drawn.
			Optional<SrcPurListStandResult> any = resultList.stream()
					.filter(srcPurlistStandResult -> srcPurlistStandResult.getEntitykey()
							.equals(entry.getTmp_bizobject()))
					.findAny();
			// 将获取到的内容处理并绘制到页面上
			if (any.isPresent())
				abstractEnrollBillComponent.handleResult(any.get());
		}
	}
}
