/*
 * Keeps the four price fields of a quote entry consistent after one of them changes. It reads tax
 * rate and currency precision from the model, and decision type and tax type from the VO cached on
 * a second view. Then it works out which field drives the others. Unit-price decision (decision
 * type "1") derives amounts from the entered price. Amount decision (decision type "2") derives
 * unit prices from the entered amount. Whatever combination applies, all four values are written
 * back at the end, including when nothing was recalculated.
 */
package kd.scm.mobsp.plugin.form.scp.quote.handler;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.scm.common.util.cal.CalculateUtils;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteBillDetailVo;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteEntryPropertyChangedHandler implements IDataModelChangeListener {

    private final IDataModel model;
    private final IFormView view;
    /**
     * This can be a different page from view; it supplies the cached VO, while model belongs to
     * the page being edited.
     */
    private final IFormView cachedObjectStorageView;
    private static final String PRICE = "price";
    private static final String TAX_PRICE = "taxprice";
    private static final String QTY = "qty";
    private static final String TAX_ITEM = "taxitem_id";
    private static final String AMOUNT = "amount";
    private static final String TAX_AMOUNT = "taxamount";
    private static final String CURRENCY_ID = "currency_id";
    private static final String TAX_RATE = "taxrate";
    private static final String PRICE_PRECISION = "priceprecision";
    private static final String AMTP_PRECISION = "amtprecision";

    /**
     * @param view                     操作实体分录的model所在页面
     * @param cachedObjectStorageView  提供VO存储的页面
     */
    public QuoteEntryPropertyChangedHandler(IFormView view, IFormView cachedObjectStorageView) {
        this.cachedObjectStorageView = cachedObjectStorageView;
        this.view = view;
        this.model = view.getModel();
    }

    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        IDataEntityProperty property = e.getProperty();
        String propertyName = property.getName();
        // The VO is only read here for its taxtype and decisiontype.
        QuoteBillDetailVo quoteBillDetailVo = MobileApiRendererUtils.getCachedObject(cachedObjectStorageView);
        DynamicObject dataEntity = model.getDataEntity();
        // 获取单价精度和金额精度
        DynamicObject currency = (DynamicObject) model.getValue(CURRENCY_ID);
        // With no currency selected, both precisions fall back to 0, so results are rounded to
        // whole numbers.
        int pricePrecision = currency == null ? 0 : currency.getInt(PRICE_PRECISION);
        int amountPrecision = currency == null ? 0 : currency.getInt(AMTP_PRECISION);
        // 获取税率
        DynamicObject taxitem = (DynamicObject) model.getValue(TAX_ITEM);
        // With no tax item, or one whose rate is null, the tax rate counts as zero and the factor
        // below becomes 1.
        BigDecimal taxrate = taxitem == null ? new BigDecimal(0) : taxitem.getBigDecimal(TAX_RATE);
        if (taxrate == null) {
            taxrate = BigDecimal.ZERO;
        }
        BigDecimal taxprice = dataEntity.getBigDecimal(TAX_PRICE);     // 含税单价
        BigDecimal price = dataEntity.getBigDecimal(PRICE);            // 单价
        BigDecimal qty = dataEntity.getBigDecimal(QTY);                // 数量
        BigDecimal taxamount = dataEntity.getBigDecimal(TAX_AMOUNT);   // 含税金额
        BigDecimal amount = dataEntity.getBigDecimal(AMOUNT);          // 金额
        String taxtype = quoteBillDetailVo.getTaxtype();
        String decisionType = quoteBillDetailVo.getDecisiontype();
        // 计算加了税率之后的系数
        BigDecimal rate = taxrate.divide(new BigDecimal(100)).add(new BigDecimal(1));
        if ("1".equals(decisionType)) {
            //单价决策
            if ("1".equals(taxtype) && (propertyName.equals(TAX_PRICE) || propertyName.equals(TAX_ITEM))) {
                price = CalculateUtils.calPrice(taxprice, taxrate, pricePrecision);
                taxamount = taxprice.multiply(qty).setScale(amountPrecision, RoundingMode.HALF_UP);
                amount = taxamount.divide(rate, amountPrecision, RoundingMode.HALF_UP);
            } else if ("2".equals(taxtype) && (propertyName.equals(PRICE) || propertyName.equals(TAX_ITEM))) {
                taxprice = CalculateUtils.calTaxPrice(price, taxrate, pricePrecision);
                amount = price.multiply(qty).setScale(amountPrecision, RoundingMode.HALF_UP);
                taxamount = amount.multiply(rate).setScale(amountPrecision, RoundingMode.HALF_UP);
            }
            // A quantity change recalculates from the price the user types: the tax price under
            // tax-inclusive type, the net price otherwise.
            if (propertyName.equals(QTY) && "1".equals(taxtype)) {
                taxamount = taxprice.multiply(qty).setScale(amountPrecision, RoundingMode.HALF_UP);
                amount = taxamount.divide(rate, amountPrecision, RoundingMode.HALF_UP);
            } else if (propertyName.equals(QTY)) {
                amount = price.multiply(qty).setScale(amountPrecision, RoundingMode.HALF_UP);
                taxamount = amount.multiply(rate).setScale(amountPrecision, RoundingMode.HALF_UP);
            }
        } else if ("2".equals(decisionType)) {
            //金额决策
            if ("1".equals(taxtype) && (propertyName.equals(TAX_AMOUNT) || propertyName.equals(TAX_ITEM))) {
                amount = taxamount.divide(rate, amountPrecision, RoundingMode.HALF_UP);
                // With a zero qty there is no unit price, so the prices stay as they are.
                if (qty.signum() != 0) {
                    taxprice = taxamount.divide(qty, pricePrecision, RoundingMode.HALF_UP);
                    price = taxprice.divide(rate, pricePrecision, RoundingMode.HALF_UP);
                }
            } else if ("2".equals(taxtype) && (propertyName.equals(AMOUNT) || propertyName.equals(TAX_ITEM))) {
                // The tax and the tax-inclusive amount come from the shared calculation utilities.
                // The unit prices are then derived from the net amount, and taxprice is price
                // times the rate.
                BigDecimal tax = CalculateUtils.calTax(amount, taxrate, amountPrecision);
                taxamount = CalculateUtils.calTaxAmount(amount, tax, amountPrecision);
                if (qty.signum() != 0) {
                    price = amount.divide(qty, pricePrecision, RoundingMode.HALF_UP);
                    taxprice = price.multiply(rate).setScale(pricePrecision, RoundingMode.HALF_UP);
                }
            }
            // Under amount decision a quantity change keeps the amount and moves the unit prices
            // instead; a zero qty leaves them as they are.
            if (propertyName.equals(QTY) && qty.signum() != 0) {
                price = amount.divide(qty, pricePrecision, RoundingMode.HALF_UP);
                taxprice = price.multiply(rate).setScale(pricePrecision, RoundingMode.HALF_UP);
            }
        }
        // 设置前台页面
        setPriceAndAmount(price, taxprice, amount, taxamount);
    }

    private void setPriceAndAmount(BigDecimal price, BigDecimal taxPrice, BigDecimal amount, BigDecimal taxAmount) {
        model.setValue(PRICE, price);  // 单价
        model.setValue(TAX_PRICE, taxPrice);  // 含税单价
        model.setValue(AMOUNT, amount);  // 金额
        model.setValue(TAX_AMOUNT, taxAmount); // 含税金额
    }

}
