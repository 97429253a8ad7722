/*
 * Builds the save payload from a tender detail value. The constructor maps each quote row to a
 * QuoteSaveEntry and each supplier file row to a SupFileSaveEntry, puts both lists and the bill id
 * into a TndTenderModel, and exposes that model. Tax rates are loaded from bd_taxrate while the
 * quote rows are mapped, so each row with a positive tax item id costs one data load.
 */
package kd.scm.mobsp.plugin.form.scp.tender.vo;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;
import kd.scm.mobsp.common.entity.componentvo.SupFileEntryResult;
import kd.scm.mobsp.plugin.form.scp.quote.vo.QuoteSaveEntry;

public class TenderSaveVo {
    /**
     * Created at declaration so the constructor can fill it directly. A null list in the detail
     * leaves the matching model list null rather than empty.
     */
    private TndTenderModel tenderModel = new TndTenderModel();

    public TndTenderModel getTenderModel() {
        return tenderModel;
    }

    public void setTenderModel(TndTenderModel tndTenderModel) {
        this.tenderModel = tndTenderModel;
    }

    public TenderSaveVo(TenderDetailVo detailVo) {
        List<SrcPurListStandEntryResult> quoteEntries = detailVo.getQuoteComponentEntries();
        List<SupFileEntryResult> supFileEntries = detailVo.getSupFileComponentEntries();
        if (quoteEntries != null) {
            List<QuoteSaveEntry> quoteSaveEntries = quoteEntries.stream().map(entry -> {
                        QuoteSaveEntry quoteSaveEntry = new QuoteSaveEntry();
                        quoteSaveEntry.setId(entry.getId());
                        quoteSaveEntry.setPrice(entry.getPrice());
                        quoteSaveEntry.setTaxprice(entry.getTaxprice());
                        quoteSaveEntry.setAmount(entry.getAmount());
                        quoteSaveEntry.setCurrencyId(entry.getCurrency_id());
                        quoteSaveEntry.setTaxItemId(entry.getTaxitem_id());
                        quoteSaveEntry.setNote(entry.getNote());
                        quoteSaveEntry.setQty(entry.getQty());
                        // Only a positive tax item id loads a rate. A null, zero or negative id
                        // saves rate ZERO with the tax item id cleared; for example, taxitem_id 0
                        // is saved as null with rate 0.
                        if (entry.getTaxitem_id() != null && entry.getTaxitem_id() > 0L) {
                            DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(entry.getTaxitem_id(), "bd_taxrate");
                            quoteSaveEntry.setTaxRate(dynamicObject.getBigDecimal("taxrate"));
                        } else {
                            quoteSaveEntry.setTaxRate(BigDecimal.ZERO);
                            quoteSaveEntry.setTaxItemId(null);
                        }
                        // Copies the quote row's reserved fields onto the save entry before the
                        // new-row flag and material fields are set.
                        quoteSaveEntry.setReservedFieldsFromAnother(entry);
                        quoteSaveEntry.setIsnew(entry.getIsnew());
                        //采购物料信息
                        quoteSaveEntry.setMaterialname(entry.getMaterialnane());
                        quoteSaveEntry.setDescription(entry.getDescription());
                        quoteSaveEntry.setModel(entry.getMaterialmodel());
                        quoteSaveEntry.setBrand(entry.getBrand());
                        // The copy handler empties this array on copied rows, so a copy is saved
                        // without supplier attachments.
                        quoteSaveEntry.setSupAttchId(entry.getPurlistentry_supfj_ids());
                        // Only copied rows carry the purchase list id and a customPro JSON naming
                        // the source row. For example, copy_id 1001 gives {"srcentryid":"1001"},
                        // and a null copy_id gives "null" as the value.
                        if (entry.getIsnew()) {
                            //采购id
                            quoteSaveEntry.setPurlistid(entry.getPurlist_id());
                            Map<String, String> fieldMap = new HashMap<>();
                            fieldMap.put("srcentryid",  String.valueOf(entry.getCopy_id()));  //srcentryid为拷贝的分录id
                            quoteSaveEntry.setCustomPro(JSON.toJSONString(fieldMap));
                        }
                        return quoteSaveEntry;
                    }
            ).collect(Collectors.toList());
            tenderModel.setPurListEntry(quoteSaveEntries);
        }
        if (supFileEntries != null) {
            List<SupFileSaveEntry> supFileSaveEntries = supFileEntries.stream().map(entry -> {
                        SupFileSaveEntry supFileSaveEntry = new SupFileSaveEntry();
                        supFileSaveEntry.setId(entry.getId());
                        supFileSaveEntry.setFiletype(entry.getFileType());
                        supFileSaveEntry.setFilename(entry.getFileName());
                        supFileSaveEntry.setIsSupMustUpload(entry.getIsSupMustUpload());
                        supFileSaveEntry.setNote(entry.getNote());
                        // Each attachment map's "id" is cast to Long, so an id of any other type
                        // throws ClassCastException. A null attachment list throws when the loop
                        // starts.
                        List<Long> attachIdList = new ArrayList<>(5);
                        for (Map attach : entry.getAttachment()) {
                            Long attachId = (Long) attach.get("id");
                            attachIdList.add(attachId);
                        }
                        supFileSaveEntry.setBidDocAttchId(attachIdList);
                        supFileSaveEntry.setReservedFieldsFromAnother(entry);
                        return supFileSaveEntry;
                    }
            ).collect(Collectors.toList());
            tenderModel.setBidDocAttEntry(supFileSaveEntries);
        }
        // Set whether or not either list was present, so a detail with no rows still yields a
        // model carrying the bill id.
        tenderModel.setId(detailVo.getId());
    }
}
