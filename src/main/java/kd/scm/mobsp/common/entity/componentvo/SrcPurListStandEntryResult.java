/*
 * Holds one line of a purchase list as a plain bean: quantities, prices, amounts, currency and tax
 * references, the owning list, and two sets of attachments, each reached through its own getter
 * and setter. Nothing is computed or checked here, so a quantity, a price and an amount can
 * disagree unless the code that fills the bean keeps them in step. Jackson's JsonProperty renames
 * one field on the wire, and MobileElement points the supplier attachment ids at a screen control.
 */
package kd.scm.mobsp.common.entity.componentvo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import kd.scmc.msmob.mvccore.MobileElement;
import kd.scmc.msmob.mvccore.ReservedFieldVo;

/**
 * <p>
 * 采购清单分录行：字段名即分录界面的控件标识（供应商附件ID绑定附件控件 sup_attach），除包件名称（package_packagename）外也即接口的JSON键（materialnane 沿用接口拼写）
 *
 */
@SuppressWarnings("serial")
public class SrcPurListStandEntryResult extends ReservedFieldVo {

    //分录行ID
    private Long id;

    //复制来源分录ID（复制新增行时记录）
    private Long copy_id;

    //是否新增行
    private Boolean isnew;

    //是否已废弃
    private Boolean isdiscarded;

    //项目管理方式，2：分包管理
    private String project_managetype;

    //包件名称
    @JsonProperty("package_packagename")
    private String packagename;

    //物料名称
    private String materialnane;

    //规格型号
    private String materialmodel;

    //物料描述
    private String description;

    //品牌
    private String brand;

    //备注
    private String note;

    //数量
    private BigDecimal qty;

    //单价
    private BigDecimal price;

    //含税单价
    private BigDecimal taxprice;

    //金额
    private BigDecimal amount;

    //价税合计
    private BigDecimal taxamount;

    //币种
    private Long currency_id;

    //税率
    private Long taxitem_id;

    //采购清单
    private Long purlist_id;

    //采购方附件ID
    private Long[] purlistentry_fj_ids;

    //供应商附件ID
    @MobileElement("sup_attach")
    private Long[] purlistentry_supfj_ids;

    //采购方附件
    private List<HashMap> purlistentry_fj;

    //供应商附件
    private List<HashMap> purlistentry_supfj;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCopy_id() {
        return copy_id;
    }

    public void setCopy_id(Long copy_id) {
        this.copy_id = copy_id;
    }

    /**
     * isnew and isdiscarded are Boolean wrappers, so each can be null as well as true or false;
     * unboxing a null into a boolean condition throws NullPointerException, so test for null
     * first.
     */
    public Boolean getIsnew() {
        return isnew;
    }

    public void setIsnew(Boolean isnew) {
        this.isnew = isnew;
    }

    public Boolean getIsdiscarded() {
        return isdiscarded;
    }

    public void setIsdiscarded(Boolean isdiscarded) {
        this.isdiscarded = isdiscarded;
    }

    /**
     * Kept as a String, so the package-management case has to be matched against the text "2", not
     * the number 2.
     */
    public String getProject_managetype() {
        return project_managetype;
    }

    public void setProject_managetype(String project_managetype) {
        this.project_managetype = project_managetype;
    }

    /**
     * Jackson reads and writes this value under package_packagename because of the annotation on
     * the field, while the getter and setter keep the short name.
     */
    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    /**
     * The key is the spelling materialnane as it stands; renaming the field or its accessors to
     * another spelling would change both the JSON key and the bound control.
     */
    public String getMaterialnane() {
        return materialnane;
    }

    public void setMaterialnane(String materialnane) {
        this.materialnane = materialnane;
    }

    public String getMaterialmodel() {
        return materialmodel;
    }

    public void setMaterialmodel(String materialmodel) {
        this.materialmodel = materialmodel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Quantities and money are BigDecimal, so compare them with compareTo: equals also compares
     * scale, and under it 7.0 and 7.00 are not equal.
     */
    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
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

    /**
     * currency_id, taxitem_id and purlist_id hold only the ids of the referenced records, and null
     * means that no reference was set.
     */
    public Long getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(Long currency_id) {
        this.currency_id = currency_id;
    }

    public Long getTaxitem_id() {
        return taxitem_id;
    }

    public void setTaxitem_id(Long taxitem_id) {
        this.taxitem_id = taxitem_id;
    }

    public Long getPurlist_id() {
        return purlist_id;
    }

    public void setPurlist_id(Long purlist_id) {
        this.purlist_id = purlist_id;
    }

    /**
     * Returns the stored array itself, and the setter keeps the caller's array, so changing an
     * element on either side changes this bean.
     */
    public Long[] getPurlistentry_fj_ids() {
        return purlistentry_fj_ids;
    }

    public void setPurlistentry_fj_ids(Long[] purlistentry_fj_ids) {
        this.purlistentry_fj_ids = purlistentry_fj_ids;
    }

    public Long[] getPurlistentry_supfj_ids() {
        return purlistentry_supfj_ids;
    }

    public void setPurlistentry_supfj_ids(Long[] purlistentry_supfj_ids) {
        this.purlistentry_supfj_ids = purlistentry_supfj_ids;
    }

    /**
     * The id arrays and these attachment lists are held separately and nothing here keeps them in
     * step; the raw HashMap elements carry no key or value types, so each value taken out must be
     * cast.
     */
    public List<HashMap> getPurlistentry_fj() {
        return purlistentry_fj;
    }

    public void setPurlistentry_fj(List<HashMap> purlistentry_fj) {
        this.purlistentry_fj = purlistentry_fj;
    }

    public List<HashMap> getPurlistentry_supfj() {
        return purlistentry_supfj;
    }

    public void setPurlistentry_supfj(List<HashMap> purlistentry_supfj) {
        this.purlistentry_supfj = purlistentry_supfj;
    }

    /**
     * Prints only the id, material name, quantity, price, tax price and new flag, so amounts,
     * currency and attachments never show; with id 5, name A and nothing else set it gives
     * SrcPurListStandEntryResult{id=5, materialnane='A', qty=null, price=null, taxprice=null,
     * isnew=null}.
     */
    @Override
    public String toString() {
        return "SrcPurListStandEntryResult{" + "id=" + id + ", materialnane='" + materialnane + '\'' + ", qty=" + qty
                + ", price=" + price + ", taxprice=" + taxprice + ", isnew=" + isnew + '}';
    }
}
