// Stand-in for the mobile template framework: looks up the mobile-to-PC data source mapping of a mobile form.
package kd.scmc.msmob.service.mservice.baseset;

import kd.scmc.msmob.pojo.DataSourceConfig;

public interface IDataSourceConfigService {

    DataSourceConfig getDataSourceConfig(String mobileFormKey);
}
