/*
 * Mobile portal entry page that, once its data is created, opens mobsp_apphomepage_new with
 * ShowType.ReplaceHomePage, so the newer mobile portal home takes the place of this page.
 */
package kd.scm.mobsp.plugin.form.scp;

import java.util.EventObject;

import kd.bos.form.MobileFormShowParameter;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.AbstractMobFormPlugin;

/**
 *
 *移动门户主页
 */
public class ScpMainPageMobile extends AbstractMobFormPlugin {
    /**
     * 用于整合门户和移动门户，直接跳转到移动门户里面
     */

    private static final String MOBSP_HOMEPAGE = "mobsp_apphomepage_new";

    @Override
    public void afterCreateNewData(EventObject e) {
        // Runs on every new-data creation, so each opening of this page redirects.
        linkToTheNewestHomePage();
    }


    private void linkToTheNewestHomePage(){
        MobileFormShowParameter formShowParameter = new MobileFormShowParameter();
        // 移动门户首页
        formShowParameter.setFormId(MOBSP_HOMEPAGE);
        // 设置打开界面替换门户
        formShowParameter.getOpenStyle().setShowType(ShowType.ReplaceHomePage);
        getView().showForm(formShowParameter);
    }

}
