/*
 * Builds the mobile jump link for a sourcing-notice event. buildUrl reads the event source as a
 * JSON array and takes a srcbillid from it through parseSrcBillId. When that id is a non-zero
 * number, it appends a share-open URL on the current domain, with the id as both pkId and id.
 * Otherwise it returns an empty string.
 */
package kd.scm.mobsp.event;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import kd.bos.bec.api.IEventServicePlugin;
import kd.bos.bec.model.KDBizEvent;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.url.UrlService;

/**
 * @description:采购项目通知供应商消息的跳转链接
 **/
public class SrcNoticeSendMsgToSup implements IEventServicePlugin {

    @Override
    public String buildUrl(KDBizEvent evt) {
        StringBuilder url = new StringBuilder();
        String source = evt.getSource();
        String srcbillid = parseSrcBillId(source);
        if (StringUtils.isNotEmpty(srcbillid)) {
            // Text that is not a number makes parseLong throw NumberFormatException, so no link is
            // built.
            long projectId = Long.parseLong(srcbillid);
            if (projectId != 0) {
                //源单
                String formId = "tnd_project";
                //源单项目映射单据
                String mb_formId = "mobsp_sourcing_sourbill";
                //跳转链接地址
                String domainContextUrl = UrlService.getDomainContextUrl();
                url.append(domainContextUrl).append("/integration/yzjShareOpen.do").append("?formId=").append(formId)
                        .append("&mb_formId=").append(mb_formId).append("&pkId=").append(projectId)
                        .append("&id=")
                        .append(projectId);
            }
        }
        return url.toString();
    }

    private String parseSrcBillId(String source) {
        String srcbillid = "";
        JSONArray array = JSONArray.parseArray(source);
        for (int i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            // Each element overwrites the previous value, so the srcbillid of the last array
            // element is the one returned.
            srcbillid = jsonObject.getString("srcbillid");
        }
        return srcbillid;
    }
}
