/*
 * Plain bean for one quoted line: line id, prices, amounts, currency and tax item ids, tax rate,
 * quantity, material text, supplier attachment ids, the purchase list id and a customPro string.
 * It has no JSON or screen annotations, so a serializer that goes by accessor names, as Jackson
 * does by default, uses camel-case keys such as currencyId and taxItemId, unlike the underscore
 * names of the purchase list entry. Nothing links the numbers to one another.
 */
package kd.scm.mobsp.plugin.form.scp.quote.vo;

import java.math.BigDecimal;

import kd.scmc.msmob.mvccore.ReservedFieldVo;

/**
 * One quote line in the save payload; the tender save sends the same rows.
 */
public class QuoteSaveEntry extends ReservedFieldVo {
    private Long id;
    /**
     * These four money values are held exactly as set and none is derived here; with qty 10 and
     * price 5, amount stays whatever the caller put in, not 50.
     */
    private BigDecimal price;
    private BigDecimal taxprice;
    private BigDecimal amount;
    private BigDecimal taxamount;
    private Long currencyId;
    private Long taxItemId;
    private String note;
    private BigDecimal qty;
    /**
     * taxRate is a value, while taxItemId holds a reference id; nothing here keeps the two
     * consistent.
     */
    private BigDecimal taxRate;
    /**
     * A Boolean wrapper, so null is possible besides true and false, and unboxing null throws.
     */
    private Boolean isnew;
    private String materialname;
    private String description;
    private String model;
    private String brand;
    /**
     * Held and returned as the same array, so callers share it with this bean.
     */
    private Long[] supAttchId;
    private Long purlistid;
    /**
     * Carried as given; nothing here parses it.
     */
    private String customPro;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTaxprice() {
        return taxprice;
    }

    public void setTaxprice(BigDecimal taxprice) {
        this.taxprice = taxprice;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getTaxamount() {
        return taxamount;
    }

    public void setTaxamount(BigDecimal taxamount) {
        this.taxamount = taxamount;
    }

    public Long getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(Long currencyId) {
        this.currencyId = currencyId;
    }

    public Long getTaxItemId() {
        return taxItemId;
    }

    public void setTaxItemId(Long taxItemId) {
        this.taxItemId = taxItemId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Boolean getIsnew() {
        return isnew;
    }

    public void setIsnew(Boolean isnew) {
        this.isnew = isnew;
    }

    public String getMaterialname() {
        return materialname;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Long[] getSupAttchId() {
        return supAttchId;
    }

    public void setSupAttchId(Long[] supAttchId) {
        this.supAttchId = supAttchId;
    }

    public Long getPurlistid() {
        return purlistid;
    }

    public void setPurlistid(Long purlistid) {
        this.purlistid = purlistid;
    }

    public String getCustomPro() {
        return customPro;
    }

    public void setCustomPro(String customPro) {
        this.customPro = customPro;
    }

    /**
     * Leaves out currency, tax, the text fields other than the material name, attachments, the
     * list id and customPro; with only id 3 set it prints QuoteSaveEntry{id=3,
     * materialname='null', qty=null, price=null, taxprice=null, amount=null, taxamount=null,
     * isnew=null}.
     */
    @Override
    public String toString() {
        return "QuoteSaveEntry{" + "id=" + id + ", materialname='" + materialname + '\'' + ", qty=" + qty + ", price=" + price
                + ", taxprice=" + taxprice + ", amount=" + amount + ", taxamount=" + taxamount + ", isnew=" + isnew + '}';
    }
}
