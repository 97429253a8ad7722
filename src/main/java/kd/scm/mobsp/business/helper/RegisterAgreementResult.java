/*
 * Wraps the agreement reply map from the registration service in a HashMap with typed getters for
 * its name, content and attachment entries. A missing name or content reads as an empty string, so
 * hasPublishedAgreement can test content with a plain emptiness check.
 */
package kd.scm.mobsp.business.helper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.utils.StringUtils;

/**
 * @Description 用户注册协议实体
 */
public class RegisterAgreementResult extends HashMap<String, Object> {

    /**
     * A null map gives an empty result, whose hasPublishedAgreement returns false.
     */
    public RegisterAgreementResult(Map<String, Object> map) {
        if (map != null) {
            putAll(map);
        }
    }

    public static final String NAME = "name";
    public static final String CONTENT = "content";
    public static final String ATTACHMENT = "attachment";

    public String getName() {
        Object name = this.get(NAME);
        return name == null ? "" : name.toString();
    }

    public String getContent() {
        Object content = this.get(CONTENT);
        return content == null ? "" : content.toString();
    }

    /**
     * True when the content is non-empty or any attachment value is present, so empty content with
     * an attachment still counts as published.
     */
    public boolean hasPublishedAgreement() {
        return StringUtils.isNotEmpty(getContent()) || getAttachment() != null;
    }

    public Object getAttachment() {
        return this.get(ATTACHMENT);
    }
}
