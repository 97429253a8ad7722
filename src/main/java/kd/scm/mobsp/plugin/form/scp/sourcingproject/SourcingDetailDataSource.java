/*
 * Open API data source that fetches a single procurement project's detail from
 * /v2/tnd/tnd_project/getDetail and maps it into SourcingDetailVo.
 */
package kd.scm.mobsp.plugin.form.scp.sourcingproject;

import kd.scm.mobsp.plugin.form.scp.sourcingproject.vo.SourcingDetailVo;
import kd.scmc.msmob.mvccore.OpenApiDataSource;

public class SourcingDetailDataSource extends OpenApiDataSource<SourcingDetailVo> {

    public SourcingDetailDataSource() {
        super("/v2/tnd/tnd_project/getDetail", SourcingDetailVo.class);
    }

}
