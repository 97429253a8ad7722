// Stand-in for the supply-chain library: price and tax arithmetic; rates are percentages, results rounded half up to the precision.
package kd.scm.common.util.cal;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculateUtils {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /** The price without tax of a price with tax. */
    public static BigDecimal calPrice(BigDecimal taxPrice, BigDecimal taxRate, int precision) {
        return taxPrice.divide(factor(taxRate), precision, RoundingMode.HALF_UP);
    }

    /** The price with tax of a price without tax. */
    public static BigDecimal calTaxPrice(BigDecimal price, BigDecimal taxRate, int precision) {
        return price.multiply(factor(taxRate)).setScale(precision, RoundingMode.HALF_UP);
    }

    /** The tax on an amount without tax. */
    public static BigDecimal calTax(BigDecimal amount, BigDecimal taxRate, int precision) {
        return amount.multiply(taxRate).divide(HUNDRED, precision, RoundingMode.HALF_UP);
    }

    /** The amount with tax: the amount plus its tax. */
    public static BigDecimal calTaxAmount(BigDecimal amount, BigDecimal tax, int precision) {
        return amount.add(tax).setScale(precision, RoundingMode.HALF_UP);
    }

    private static BigDecimal factor(BigDecimal taxRate) {
        return BigDecimal.ONE.add(taxRate.divide(HUNDRED));
    }
}
