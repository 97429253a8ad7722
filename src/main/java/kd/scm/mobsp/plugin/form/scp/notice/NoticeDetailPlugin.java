/*
 * Shows the detail of one notice fetched from the detail endpoint and decides whether the user may
 * act on it. The request carries the record id, and after a new data is created setViewFromData
 * renders the returned record, evaluates the mutex for unreplied notices and stores the notice,
 * supplier and purchasing org ids in the page cache, where other handlers on the same view can
 * read them. Visibility of the confirm toolbar and the attachment area is set last, from the
 * rendered record.
 */
package kd.scm.mobsp.plugin.form.scp.notice;

import java.util.EventObject;

import kd.bos.bill.AbstractMobBillPlugIn;
import kd.scm.mobsp.common.handler.GetHtmlHandler;
import kd.scm.mobsp.common.helper.PermissionHelper;
import kd.scm.mobsp.plugin.form.scp.notice.consts.NoticeConst;
import kd.scm.mobsp.plugin.form.scp.notice.enumeration.ReplyStatusEnum;
import kd.scm.mobsp.plugin.form.scp.notice.handler.ConfirmHandler;
import kd.scm.mobsp.plugin.form.scp.notice.vo.NoticeDetailVo;
import kd.scmc.msmob.mvccore.IMobileApiPage;
import kd.scmc.msmob.mvccore.IMobileApiSearch;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;
import kd.scmc.msmob.mvccore.MobileOpenApiPluginHelper;
import kd.scmc.msmob.mvccore.MobileSearchParameter;
import kd.scmc.msmob.mvccore.MobileViewModelUtils;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

/**
 * 描述: 中标（成交）通知书查看详情
 */
public class NoticeDetailPlugin extends AbstractMobBillPlugIn implements IMobileApiSearch<NoticeDetailVo>, IMobileApiPage {

    private static final String CONFIRM_BTN = "confirm";
    private static final String BTN_CONTAINER = "mtoolbarap";
    private static final String ATTACHMENT= "attachment";
    private static final String NO_DATA_NOTIFICATION= "flexpanelap10";

    @Override
    public void registerListener(EventObject e) {
        super.registerListener(e);
        // Clicks on the confirm button go to a ConfirmHandler bound to this view.
        MobileViewModelUtils.addClickListener(getView(), CONFIRM_BTN, new ConfirmHandler(getView()));
    }

    public OpenApiDataSource<NoticeDetailVo> getDatasourceConfig() {
        return new OpenApiDataSource<>(NoticeConst.GET_NOTICE_DETAIL_URL, NoticeDetailVo.class);
    }

    public MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter) {
        // Adds the record id to the query, so the detail request targets a single notice.
        MobileOpenApiPluginHelper.addIdParameter(this,parameter);
        return parameter;
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        setViewFromData();
    }

    public String getPcEntity(){
        return NoticeConst.PC_ENTITY;
    }

    public void setViewFromData(){
        NoticeDetailVo noticeDetailVo = MobileApiRendererUtils.renderSingDataPage(this, new GetHtmlHandler<>());
        String replyStatus = noticeDetailVo.getReplyStatus();
        // The mutex result is kept because the confirm toolbar is shown only when it holds.
        boolean mutex = PermissionHelper.setMutex(replyStatus, ReplyStatusEnum.A, getPcEntity(), noticeDetailVo.getId(), this.getView(),noticeDetailVo.getPurOrg());
        // Ids are stored as strings through String.valueOf, so readers of these cache keys must
        // parse them back.
        getView().getPageCache().put(NoticeConst.CACHED_NOTICE_ID, String.valueOf(noticeDetailVo.getId()));
        getView().getPageCache().put(NoticeConst.SUP_ID, String.valueOf(noticeDetailVo.getSupplierId()));
        getView().getPageCache().put(NoticeConst.CACHED_ORG_ID, String.valueOf(noticeDetailVo.getPurOrg()));

        setVisibility(noticeDetailVo,mutex);
    }
    private void setVisibility(NoticeDetailVo value, boolean mutex){
        // The toolbar shows only for reply status A with the mutex held; for example, status "B"
        // hides it whatever the mutex is.
        getView().setVisible(ReplyStatusEnum.A.getFieldValue().equals(value.getReplyStatus()) && mutex,BTN_CONTAINER);
        // 附件
        if(value.getAttachment().isEmpty()){
            getView().setVisible(false,ATTACHMENT);
        }else {
            getView().setVisible(false,NO_DATA_NOTIFICATION);
        }

    }

}
