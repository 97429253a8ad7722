/*
 * Holds the three values handed to ResManager.loadKDString. The fields are final, so one instance
 * always asks for the same resource, and each call passes an empty argument array, so no format
 * arguments are supplied.
 */
package kd.scm.mobsp.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * @description: 多语言枚举文本，每次调用按当前语言加载
 */
public class MultiLangEnumBridge {

    private final String defaultText;
    private final String resourceId;
    private final String resourceProject;

    public MultiLangEnumBridge(String defaultText, String resourceId, String resourceProject) {
        this.defaultText = defaultText;
        this.resourceId = resourceId;
        this.resourceProject = resourceProject;
    }

    public String loadKDString() {
        return ResManager.loadKDString(defaultText, resourceId, resourceProject, new Object[0]);
    }
}
