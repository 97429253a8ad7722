/*
 * Fills a sourcing project's task list by querying the project task API with the project id and
 * storing the result on the given SourcingDetailVo. The row-click listener later reads tasks from
 * that list by row position.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject.handler.task;

import java.util.List;

import kd.bos.openapi.common.result.OpenApiResult;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.SourcingDetailVo;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.task.GetTaskQueryParameter;
import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.task.GetTaskQueryResult;
import kd.scmc.msmob.mvccore.IMobileApiResultHandler;
import kd.scmc.msmob.mvccore.JsonUtils;
import kd.scmc.msmob.mvccore.MobileApiCRUDUtils;

/**
 * <p>类描述: 获取项目任务</p>
 *
 */
public class GetTaskHandler implements IMobileApiResultHandler<SourcingDetailVo> {

    @Override
    public void handle(SourcingDetailVo value) {

        // 获取项目任务
        GetTaskQueryParameter queryParameter = new GetTaskQueryParameter();
        queryParameter.setBillId(value.getId());
        OpenApiResult openApiResult = MobileApiCRUDUtils.callCRUDApi(queryParameter, "/v2/tnd/tnd_project_task/getTask", false);
        // The response data is serialised back to JSON and read again, so the untyped payload
        // becomes a typed list of GetTaskQueryResult.
        List<GetTaskQueryResult> resultList = JsonUtils.deserializeList(JsonUtils.serialize(openApiResult.getData()), GetTaskQueryResult.class);
        value.setTaskList(resultList);
    }

}
