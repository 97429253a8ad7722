/*
 * Keeps a quote entry's price, tax price, amount and tax amount in step when one of them, the
 * quantity or the tax item changes. Decision type and tax type come from the TenderDetailVo cached
 * on a separate storage view; the four values are read from and written to the entry view's model.
 * Decision type 1 derives amounts from the edited unit price, and type 2 derives unit prices from
 * the amount.
 */
package kd.scm.mobsp.plugin.form.scp.tender.handler;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.IDataModelChangeListener;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.IFormView;
import kd.scm.common.util.cal.CalculateUtils;
import kd.scm.mobsp.plugin.form.scp.tender.vo.TenderDetailVo;
import kd.scmc.msmob.mvccore.MobileApiRendererUtils;

public class QuoteEntryPropertyChangedHandler implements IDataModelChangeListener {

    private final IDataModel model;

    private final IFormView view;

    /**
     * This view's cache holds the TenderDetailVo; it may differ from the view whose model is being
     * edited.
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

    public QuoteEntryPropertyChangedHandler(IFormView view, IFormView cachedObjectStorageView) {
        this.cachedObjectStorageView = cachedObjectStorageView;
        this.view = view;
        this.model = view.getModel();
    }


    @Override
    public void propertyChanged(PropertyChangedArgs e) {
        // 获取字段变化的字段名
        IDataEntityProperty property = e.getProperty();
        String propertyName = property.getName();

        // 获取缓存的详情页数据和单据数据
        TenderDetailVo tenderDetailVo = MobileApiRendererUtils.getCachedObject(cachedObjectStorageView);
        DynamicObject dataEntity = model.getDataEntity();

        // 获取金额币别和税率的精度
        DynamicObject currency = (DynamicObject) model.getValue(CURRENCY_ID);
        // Without a currency, both precisions fall back to 0, so every result is rounded to whole
        // units.
        int pricePrecision =  currency == null? 0 : currency.getInt(PRICE_PRECISION);
        int amountPrecision =  currency == null? 0 : currency.getInt(AMTP_PRECISION);
        DynamicObject taxitem = (DynamicObject) model.getValue(TAX_ITEM);
        // A missing tax item, or a null rate on it, gives a rate of zero, so rate below becomes 1
        // and prices equal tax prices.
        BigDecimal taxrate = taxitem == null? new BigDecimal(0) : taxitem.getBigDecimal(TAX_RATE);
        if (taxrate == null) {
            taxrate = BigDecimal.ZERO;
        }

        // 获取金额字段
        BigDecimal taxprice = dataEntity.getBigDecimal(TAX_PRICE);
        BigDecimal price = dataEntity.getBigDecimal(PRICE);
        BigDecimal qty = dataEntity.getBigDecimal(QTY);
        BigDecimal taxamount = dataEntity.getBigDecimal(TAX_AMOUNT);
        BigDecimal amount = dataEntity.getBigDecimal(AMOUNT);

        // 招投标单数据
        String taxtype = tenderDetailVo.getTaxType();
        String decisionType = tenderDetailVo.getDecisionType();

        // Turns a percentage into a multiplier: taxrate 13 gives 0.13 + 1 = 1.13. Dividing by 100
        // always terminates, so no rounding mode is needed here.
        BigDecimal rate = taxrate.divide(new BigDecimal(100)).add(new BigDecimal(1));
        if ("1".equals(decisionType)) { // 1:单价决策 2:金额决策

            // Tax-inclusive, tax price or tax item changed: taxprice 113, qty 2, rate 1.13 and
            // amount precision 2 give taxamount 226.00 and amount 226.00 / 1.13 = 200.00. Price
            // comes from CalculateUtils.calPrice.
            if ("1".equals(taxtype) && (propertyName.equals(TAX_PRICE)||propertyName.equals(TAX_ITEM))) {// 1:含税 2:不含税
                price = CalculateUtils.calPrice(taxprice, taxrate, pricePrecision);
                taxamount = taxprice.multiply(qty).setScale(amountPrecision, BigDecimal.ROUND_HALF_UP);
                amount = taxamount.divide(rate, amountPrecision, BigDecimal.ROUND_HALF_UP);
            } else if ("2".equals(taxtype) && (propertyName.equals(PRICE)||propertyName.equals(TAX_ITEM))) {
                // Tax-exclusive, price or tax item changed: price 100 and qty 2 give amount 200.00
                // and taxamount 200.00 × 1.13 = 226.00. Taxprice comes from
                // CalculateUtils.calTaxPrice.
                taxprice = CalculateUtils.calTaxPrice(price, taxrate, pricePrecision);
                amount = price.multiply(qty).setScale(amountPrecision, BigDecimal.ROUND_HALF_UP);
                taxamount = amount.multiply(rate).setScale(amountPrecision, BigDecimal.ROUND_HALF_UP);
            }

            // A quantity change recomputes from the price the user types: the tax price under
            // tax-inclusive type, the tax-exclusive price otherwise.
            if (propertyName.equals(QTY) && "1".equals(taxtype)) {
                taxamount = taxprice.multiply(qty).setScale(amountPrecision, BigDecimal.ROUND_HALF_UP);
                amount = taxamount.divide(rate, amountPrecision, BigDecimal.ROUND_HALF_UP);
            } else if (propertyName.equals(QTY)) {
                // This branch is taken for any tax type other than "1", including an unset one.
                amount = price.multiply(qty).setScale(amountPrecision, BigDecimal.ROUND_HALF_UP);
                taxamount = amount.multiply(rate).setScale(amountPrecision, BigDecimal.ROUND_HALF_UP);
            }

        } else if ("2".equals(decisionType)) {

            // Tax-inclusive amount mode: taxamount 226, rate 1.13 and qty 2 give amount 200.00,
            // taxprice 113.00 and price 113.00 / 1.13 = 100.00 at precision 2.
            if ("1".equals(taxtype) && (propertyName.equals(TAX_AMOUNT)||propertyName.equals(TAX_ITEM))) {
                // A qty of zero gives no unit price, so the prices stay as they are.
                amount = taxamount.divide(rate, amountPrecision, BigDecimal.ROUND_HALF_UP);
                if (qty.signum() != 0) {
                    taxprice = taxamount.divide(qty, pricePrecision, BigDecimal.ROUND_HALF_UP);
                    price = taxprice.divide(rate, pricePrecision, BigDecimal.ROUND_HALF_UP);
                }
            } else if ("2".equals(taxtype) && (propertyName.equals(AMOUNT)||propertyName.equals(TAX_ITEM))) {
                // Tax-exclusive amount mode derives the tax amount from the amount through
                // CalculateUtils.calTax and calTaxAmount.
                BigDecimal tax = CalculateUtils.calTax(amount, taxrate, amountPrecision);
                taxamount = CalculateUtils.calTaxAmount(amount, tax, amountPrecision);
                if (qty.signum() != 0) {
                    price = amount.divide(qty, pricePrecision, BigDecimal.ROUND_HALF_UP);
                    taxprice = price.multiply(rate).setScale(pricePrecision, BigDecimal.ROUND_HALF_UP);
                }

            }

            // In amount mode, the amount stays fixed and a quantity change redistributes it into
            // the unit prices. A zero qty leaves them as they are.
            if (propertyName.equals(QTY) && qty.signum() != 0) {
                // The tax-exclusive amount is used under both tax types: amount 200 with qty 4
                // gives price 50.00 and taxprice 56.50, and the tax amount is left as it was.
                price = amount.divide(qty, pricePrecision, BigDecimal.ROUND_HALF_UP);
                taxprice = price.multiply(rate).setScale(pricePrecision, BigDecimal.ROUND_HALF_UP);
            }
        }

        // Any other decision type, or a property outside the handled ones, still reaches here and
        // writes all four values back unchanged.
        setPriceAndAmount(price, taxprice, amount, taxamount);

    }

    private void setPriceAndAmount(BigDecimal price, BigDecimal taxPrice, BigDecimal amount, BigDecimal taxAmount){
        model.setValue(PRICE, price);
        model.setValue(TAX_PRICE, taxPrice);
        model.setValue(AMOUNT, amount);
        model.setValue(TAX_AMOUNT, taxAmount);
    }
}
