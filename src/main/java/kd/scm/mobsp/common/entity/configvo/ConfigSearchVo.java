/*
 * A plain holder for the three keys used to look up a configuration: a bill id, an entity key and
 * a component key. Each field has a getter and a setter, and the class does no checks.
 */
package kd.scm.mobsp.common.entity.configvo;

/**
 * @description: 查询配置实体
 */
public class ConfigSearchVo {
    
    /**
     * 单据ID
     */
    private Long billId;
    /**
     * 单据标识
     */
    private String entityKey;
    /**
     * 构件标识
     */
    private String compKey;

    public Long getBillId() {
        return billId;
    }
    
    public void setBillId( Long billId ) {
        this.billId = billId;
    }
    
    public String getEntityKey() {
        return entityKey;
    }
    
    public void setEntityKey( String entityKey ) {
        this.entityKey = entityKey;
    }
    
    public String getCompKey() {
        return compKey;
    }
    
    public void setCompKey( String compKey ) {
        this.compKey = compKey;
    }

    /**
     * Prints all three fields, with the two keys wrapped in single quotes; a field that was never
     * set prints as null.
     */
    @Override
    public String toString() {
        return "QuoteConfigSearchVo{" + "billId=" + billId + ", entityKey='" + entityKey + '\'' + ", compKey='"
                + compKey + '\'' + '}';
    }
}
