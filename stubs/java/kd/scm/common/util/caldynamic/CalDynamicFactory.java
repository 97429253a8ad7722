// Stand-in for the supply-chain common library: the calculator of supply-chain bills. A row's price and price with
// tax follow each other through its tax rate (prices to 4 places); qty, prices and tax rate give amount, tax and
// amount with tax (to 2 places); the header holds totalamount, totaltax and totalallamount.
package kd.scm.common.util.caldynamic;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kd.bos.dataentity.entity.DynamicObject;
import kd.scm.common.util.cal.CalculateUtils;

public class CalDynamicFactory {

    private static final int PRICE_PRECISION = 4;
    private static final int AMOUNT_PRECISION = 2;

    public ICalDynamic createCal() {
        return new ICalDynamic() {
            @Override
            public void proChanged(DynamicObject bill, String entryKey, String fieldKey, int rowIndex) {
                DynamicObject row = bill.getDynamicObjectCollection(entryKey).get(rowIndex);
                BigDecimal taxRate = row.getBigDecimal("taxrate");
                switch (fieldKey) {
                    case "taxprice":
                    case "taxrate":
                        row.set("price", CalculateUtils.calPrice(row.getBigDecimal("taxprice"), taxRate, PRICE_PRECISION));
                        break;
                    case "price":
                        row.set("taxprice", CalculateUtils.calTaxPrice(row.getBigDecimal("price"), taxRate, PRICE_PRECISION));
                        break;
                    case "qty":
                        break;
                    default:
                        return;
                }
                BigDecimal amount = row.getBigDecimal("qty").multiply(row.getBigDecimal("price")).setScale(AMOUNT_PRECISION, RoundingMode.HALF_UP);
                BigDecimal tax = CalculateUtils.calTax(amount, taxRate, AMOUNT_PRECISION);
                row.set("amount", amount);
                row.set("tax", tax);
                row.set("amountandtax", CalculateUtils.calTaxAmount(amount, tax, AMOUNT_PRECISION));
            }

            @Override
            public void calSum(DynamicObject bill, String entryKey) {
                String[][] sums = {{"totalamount", "amount"}, {"totaltax", "tax"}, {"totalallamount", "amountandtax"}};
                for (String[] sum : sums) {
                    BigDecimal total = BigDecimal.ZERO;
                    for (DynamicObject row : bill.getDynamicObjectCollection(entryKey)) {
                        total = total.add(row.getBigDecimal(sum[1]));
                    }
                    bill.set(sum[0], total);
                }
            }
        };
    }
}
