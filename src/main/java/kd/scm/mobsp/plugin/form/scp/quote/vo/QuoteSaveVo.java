/*
 * Converts a QuoteBillDetailVo into a save request by mapping each quote line to a QuoteSaveEntry
 * inside a QuoteSaveModel, looking up the tax rate in bd_taxrate by the line's tax item id. The
 * no-argument constructor leaves an empty model whose id and entries are null, and setQuoteModel
 * can replace the model.
 */
package kd.scm.mobsp.plugin.form.scp.quote.vo;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scmc.msmob.mvccore.ReservedFieldVo;

public class QuoteSaveVo extends ReservedFieldVo {

    /**
     * Java runs the quoteModel field initializer before this body, so quoteModel is already a new
     * QuoteSaveModel here even though it is declared further down.
     */
    public QuoteSaveVo(QuoteBillDetailVo vo){

        List<SrcPurListStandEntryResult> entryentity = vo.getEntryentity();

        // A null line list leaves the model's entry list null, while an empty list gives an empty
        // entry list.
        if (entryentity != null){
            //entry
            List<QuoteSaveEntry> collect = entryentity.stream().map(entryResult -> {

                QuoteSaveEntry quoteSaveEntry = new QuoteSaveEntry();
                quoteSaveEntry.setId(entryResult.getId());
                quoteSaveEntry.setPrice(entryResult.getPrice());
                quoteSaveEntry.setTaxprice(entryResult.getTaxprice());
                quoteSaveEntry.setAmount(entryResult.getAmount());
                quoteSaveEntry.setTaxamount(entryResult.getTaxamount());
                quoteSaveEntry.setCurrencyId(entryResult.getCurrency_id());
                quoteSaveEntry.setTaxItemId(entryResult.getTaxitem_id());
                quoteSaveEntry.setNote(entryResult.getNote());
                quoteSaveEntry.setQty(entryResult.getQty());
                // Only a positive tax item id leads to loading the single bd_taxrate record and
                // copying its taxrate. For example, an id of 0 or null gives a rate of zero, and
                // the tax item id is reset to null, so 0 is never sent as an id.
                if (entryResult.getTaxitem_id() != null && entryResult.getTaxitem_id() > 0){
                    DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(entryResult.getTaxitem_id(), "bd_taxrate");
                    BigDecimal taxrate = dynamicObject.getBigDecimal("taxrate");
                    quoteSaveEntry.setTaxRate(taxrate);
                }else{
                    quoteSaveEntry.setTaxRate(BigDecimal.ZERO);
                    quoteSaveEntry.setTaxItemId(null);
                }

                quoteSaveEntry.setReservedFieldsFromAnother(entryResult);
                quoteSaveEntry.setIsnew(entryResult.getIsnew());
                quoteSaveEntry.setMaterialname(entryResult.getMaterialnane());
                quoteSaveEntry.setDescription(entryResult.getDescription());
                quoteSaveEntry.setModel(entryResult.getMaterialmodel());
                quoteSaveEntry.setBrand(entryResult.getBrand());
                quoteSaveEntry.setSupAttchId(entryResult.getPurlistentry_supfj_ids());

                //add new
                if(entryResult.getIsnew()){
                    // New lines also carry the purchase list id and a customPro JSON text that
                    // holds the copied entry id under srcentryid, e.g. copy id 123 gives
                    // {"srcentryid":"123"}.
                    quoteSaveEntry.setPurlistid(entryResult.getPurlist_id());
                    Map<String,String> fieldMap = new HashMap<>();
                    fieldMap.put("srcentryid",String.valueOf(entryResult.getCopy_id()));
                    quoteSaveEntry.setCustomPro(JSON.toJSONString(fieldMap));
                }

                return quoteSaveEntry;
            }).collect(Collectors.toList());

            quoteModel.setEntry(collect);
        }

        // The id is set whether or not any lines were converted.
        quoteModel.setId(vo.getId());

    }

    public QuoteSaveVo (){

    }

    /**
     * Created with each instance, so getQuoteModel returns a model even after the no-argument
     * constructor.
     */
    private QuoteSaveModel quoteModel = new QuoteSaveModel();

    public QuoteSaveModel getQuoteModel() {
        return quoteModel;
    }

    public void setQuoteModel(QuoteSaveModel quoteModel) {
        this.quoteModel = quoteModel;
    }

    @Override
    public String toString() {
        return "QuoteSaveVo{" + "quoteModel=" + quoteModel + '}';
    }
}
