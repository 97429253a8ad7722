/*
 * Blocks saving a quote whose entry rows lack a subject name. saveCheck reads the row list from
 * the detail object by reflection and collects the zero-based positions of rows whose
 * getMaterialnane is blank. It then reports those positions one-based in an error notification on
 * the view.
 */
package kd.scm.mobsp.common.helper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.form.IFormView;
import kd.scm.mobsp.common.entity.componentvo.SrcPurListStandEntryResult;

import org.apache.commons.lang3.StringUtils;

/**
 * @description 业务操作校验。
 */
public class SourcingOperationHelper {

    public static boolean saveCheck(Object detailVo, IFormView view) {
        // 校验是否有标的物名称为空。
        Method method = null;
        try {
            // getDeclaredMethod sees only methods declared on the object's own class, not
            // inherited ones. If neither getEntryentity nor getQuoteComponentEntries is found, a
            // RuntimeException is thrown.
            method = detailVo.getClass().getDeclaredMethod("getEntryentity");
        } catch (NoSuchMethodException e) {
            try {
                method = detailVo.getClass().getDeclaredMethod("getQuoteComponentEntries");
            } catch (NoSuchMethodException ex) {
                throw new RuntimeException(ex);
            }
        }
        List<SrcPurListStandEntryResult> entryEntity = null;
        try {
            // The cast is unchecked, so each element's type is only checked when the loop below
            // reads that row.
            entryEntity = (List<SrcPurListStandEntryResult>) method.invoke(detailVo);
        } catch (InvocationTargetException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        List<Integer> checkList = new ArrayList<>();
        for (int index = 0; index < entryEntity.size(); index++) {
            SrcPurListStandEntryResult rowData = entryEntity.get(index);
            if (StringUtils.isBlank(rowData.getMaterialnane())) {
                checkList.add(index);
            }
        }
        if (checkList.isEmpty()) {
            return true;
        }
        // 报价单第%s行分录标的名称为空。
        StringBuilder errorIndex = new StringBuilder();
        checkList.forEach((position) -> errorIndex.append(position + 1).append(","));
        // Removes the trailing comma, so blank rows at indexes 0 and 2 give "1,3".
        String errorIndexStr = errorIndex.substring(0, errorIndex.length() - 1);
        view.showErrorNotification(ResManager.loadKDString("通用报价单第%s行分录标的名称为空。",
                "QuoteSaveHandler_1", "scm-mobsp-form", new Object[]{errorIndexStr}));
        return false;
    }


}
