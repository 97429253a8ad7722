/*
 * Picks the calculation strategy for a PC entity key: the three listed bill keys share one
 * ScpCoreBillCalcManager, and any other key yields null, so callers must check the result.
 */
package kd.scm.mobsp.opplugin.scp.tpl;

/**
 * @description: 单据计算策略工厂类
 */
public class BillCalcFactory {

    /**
     * 根据传入的服务端单据实体，返回相应的单据计算策略
     * @param pcEntityKey 服务端实体（PC服务端）
     * @return 计算策略(具体计算类)
     */
    public static BillCalcManager createCalcFactory(String pcEntityKey){

        switch (pcEntityKey){
            case "scp_saloutstock":
            case "scp_receive":
            case "scp_invoice":
                return new ScpCoreBillCalcManager();
            default:
                return null;
        }

    }
}
