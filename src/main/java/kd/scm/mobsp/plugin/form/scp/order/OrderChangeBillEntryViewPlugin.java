/*
 * Drives the entry view of a purchase order change bill on mobile, loading the listed fields from
 * the entryentity rows. After new data is created and again after every click, it reads the row's
 * chgtype. It then colors a set of header controls orange when chgtype is "1" and gray otherwise.
 * The coloring is done by OrderChangeBillHelper on the current view.
 */
package kd.scm.mobsp.plugin.form.scp.order;

import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import kd.bos.entity.datamodel.IDataModel;
import kd.scm.mobsp.business.helper.OrderChangeBillHelper;
import kd.scm.mobsp.plugin.form.scp.tpl.MobSpBillEntryViewPlugin;

/**
 * @description: 采购订单变更分录界面插件
 */
public class OrderChangeBillEntryViewPlugin extends MobSpBillEntryViewPlugin {
    /**
     * Returned by getFieldKeys as the fields the template loads for each entry. It pairs new
     * values with their old counterparts, e.g. qty with qtyold.
     */
    private static final String[] MODEL_FIELD_KEYS = new String[] {
            "materialnew",//新物料编码
            "unit",//单位
            "unit1",//单位
            "qty",//数量
            "entrydelidate",//交货日期
            "taxprice",//单价（含税）
            "dctrate",//折扣率
            "taxrate", //税率
            "deliaddr", //交货地址
            "entryrcvorg",//收货方
            "qtyold",//数量-旧值
            "delidateold",//交货日期-旧值
            "taxpriceold",//单价（含税）-旧值
            "dctrateold",//折扣率-旧值
            "taxrateold",//税率-旧值
            "deliaddrold",//交货地址-旧值
            "taxamount",//含税金额
            "chgtype",//变更类别
            "priceold",//单价-旧值
            "price",//单价-新值
            "curr"//币种
    };

    /**
     * The controls that get recolored. They are not all model fields; labelap appears only here.
     */
    String[] FIELD_KEYS = {"unit", "qty", "entrydelidate", "taxprice", "dctrate", "taxrate", "deliaddr","price","labelap"};

    @Override
    public String getEntryEntity(){
        return "entryentity";
    }

    @Override
    public List<String> getFieldKeys() {
        return Arrays.asList(MODEL_FIELD_KEYS);
    }

    @Override
    public void afterCreateNewData(EventObject e) {
        super.afterCreateNewData(e);
        //全部显色
        IDataModel model = this.getModel();
        // toString throws NullPointerException if chgtype has no value, so every row must carry
        // one.
        String chgtype = model.getValue("chgtype").toString();
        // Exactly "1" selects orange; any other value, such as "2", gives gray.
        if ("1".equals(chgtype)) {
            //橘红
            OrderChangeBillHelper.setHeadColumsColor(this.getView(), FIELD_KEYS, "#FF5F1F");
        } else {
            //灰色
            OrderChangeBillHelper.setHeadColumsColor(this.getView(), FIELD_KEYS,"#999999");
        }
    }


    @Override
    public void click(EventObject evt) {
        // Coloring is reapplied after the parent handles the click, so whatever the click changed
        // is recolored from the current chgtype.
        super.click(evt);
        //全部显色
        IDataModel model = this.getModel();
        String chgtype = model.getValue("chgtype").toString();
        if ("1".equals(chgtype)) {
            //橘红
            OrderChangeBillHelper.setHeadColumsColor(this.getView(), FIELD_KEYS, "#FF5F1F");
        } else {
            //灰色
            OrderChangeBillHelper.setHeadColumsColor(this.getView(), FIELD_KEYS,"#999999");
        }

    }

}
