/*
 * Builds query parameters for sourcing API calls from a form plugin through chained setters that
 * return the helper. The constructor seeds paging defaults and scopes results to the user's
 * business partners and, where needed, to permitted orgs. Setters add search, status, date and id
 * criteria to the query map, while form id and paging go to a separate model. build returns the
 * query map alone, and buildWrap nests it as queryParams inside the model under paramModel.
 */
package kd.scm.mobsp.common.helper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.permission.PermissionServiceHelper;
import kd.scm.common.util.BizPartnerUtil;
import kd.scmc.msmob.mvccore.MobileSearchParameter;

public class SourcingAPIQueryParamHelper {
    private static final String TIME_QUERY_PARAM_START = "start_date";
    private static final String TIME_QUERY_PARAM_END = "end_date";
    private static final String TENDER_END_DATE_START = "start_stopbiddate";
    private static final String TENDER_END_DATE_END = "end_stopbiddate";
    private static final String SEARCH_PARAM = "search_text";
    private static final String BILL_STATUS = "billstatus";
    private static final String OPEN_STATUS = "project_openstatus";
    private static final String ENROLL_STATUS = "enrollstatus";
    private static final String REPLY_STATUS = "cfmstatus";
    private static final String LETTER_TYPE = "letter_type";

    /**
     * Query criteria, sent as queryParams when wrapped.
     */
    private final MobileSearchParameter parameter = new MobileSearchParameter();
    /**
     * Model holding paging, version and form id.
     */
    private final MobileSearchParameter paramModel = new MobileSearchParameter();
    /**
     * Outer map returned by buildWrap, holding the model under paramModel.
     */
    private final MobileSearchParameter wrappedParameter = new MobileSearchParameter();
    private final AbstractFormPlugin plugin;

    public SourcingAPIQueryParamHelper setSearchParameter() {
        // Copies the cached search text to four keys, so one text can match the bill number,
        // project number, bid name or free text.
        String searchText = plugin.getPageCache().get(SEARCH_PARAM);
        parameter.put("billno", searchText);
        parameter.put("project_billno", searchText);
        parameter.put("project_bidname", searchText);
        parameter.put(SEARCH_PARAM, searchText);
        return this;
    }

    public SourcingAPIQueryParamHelper setBillStatus(String billStatus) {
        setComboField(billStatus, BILL_STATUS);
        return this;
    }

    public SourcingAPIQueryParamHelper setOpenStatus(String bidStatus) {
        setComboField(bidStatus, OPEN_STATUS);
        return this;
    }

    public SourcingAPIQueryParamHelper setEnrollStatus(String enrollStatus) {
        setComboField(enrollStatus, ENROLL_STATUS);
        return this;
    }

    public SourcingAPIQueryParamHelper setReplyStatus(String replyStatus) {
        setComboField(replyStatus, REPLY_STATUS);
        return this;
    }

    public SourcingAPIQueryParamHelper setLetterType(String letterType) {
        setComboField(letterType, LETTER_TYPE);
        return this;
    }

    public SourcingAPIQueryParamHelper setDateRange(Date startDate, Date endDate) {
        setDateFilter(startDate, endDate, TIME_QUERY_PARAM_START, TIME_QUERY_PARAM_END);
        return this;
    }

    public SourcingAPIQueryParamHelper setTenderEndDateRange(Date start, Date end) {
        setDateFilter(start, end, TENDER_END_DATE_START, TENDER_END_DATE_END);
        return this;
    }

    /**
     * Sets each given key to "*", the same value setComboField stores when nothing is selected.
     * Null or empty names are skipped.
     */
    public SourcingAPIQueryParamHelper setDefaultParams(String... params) {
        for (String param : params) {
            if (param != null && !"".equals(param)) {
                parameter.put(param, "*");
            }
        }
        return this;
    }

    public SourcingAPIQueryParamHelper setFormId(String formId) {
        paramModel.put("formId", formId);
        return this;
    }

    public SourcingAPIQueryParamHelper setPageSize(int pageSize) {
        paramModel.put("pageSize", pageSize);
        return this;
    }

    public SourcingAPIQueryParamHelper setPageNo(int pageNo) {
        paramModel.put("pageNo", pageNo);
        return this;
    }

    public SourcingAPIQueryParamHelper setId(Long id) {
        parameter.put("id", id);
        return this;
    }

    public SourcingAPIQueryParamHelper setParentId(Long parentId) {
        parameter.put("parentid", parentId);
        return this;
    }

    public SourcingAPIQueryParamHelper setEntityKey(String entityKey) {
        parameter.put("entitykey", entityKey);
        return this;
    }

    public SourcingAPIQueryParamHelper setPEntityKey(String pEntityKey) {
        parameter.put("pentitykey", pEntityKey);
        return this;
    }

    /**
     * Nests the criteria in the model, then the model in the wrapper. With only the defaults this
     * gives paramModel holding pageSize 500, pageNo 1, version 3 and queryParams.
     */
    public MobileSearchParameter buildWrap() {
        paramModel.put("queryParams", parameter);
        wrappedParameter.put("paramModel", paramModel);
        return wrappedParameter;
    }

    /**
     * Returns the criteria without the paging model or the form id.
     */
    public MobileSearchParameter build() {
        return parameter;
    }

    /**
     * Turns a comma-separated selection into an array and drops empty pieces, so "A,,B" becomes
     * ["A","B"]. Null or empty input stores "*".
     */
    private void setComboField(String selectedFieldValue, String fieldType) {
        if (selectedFieldValue == null || "".equals(selectedFieldValue)) {
            parameter.put(fieldType, "*");
        } else {
            String[] fieldValue = selectedFieldValue.split(",");
            ArrayList<String> fieldValueList = new ArrayList<>();
            for (String value : fieldValue) {
                if (!"".equals(value)) {
                    fieldValueList.add(value);
                }
            }
            parameter.put(fieldType, fieldValueList.toArray());
        }
    }

    private void setDateFilter(Date startDate, Date endDate, String startDateType, String endDateType) {
        // Delegates to DateRangeFilterHelper, which writes into the criteria map under the given
        // start and end keys.
        DateRangeFilterHelper.setDateRangeFilter(startDate, endDate, startDateType, endDateType, parameter);
    }

    public SourcingAPIQueryParamHelper(AbstractFormPlugin plugin) {
        this.plugin = plugin;
        // Defaults to the first page of 500 rows and API version 3. setPageSize and setPageNo
        // overwrite these values.
        paramModel.put("pageSize", 500);
        paramModel.put("pageNo", 1);
        paramModel.put("version", 3);
        Set<Long> bizPartnerIds = BizPartnerUtil.getBizPartnerIds();
        // Every query is scoped to the business partner ids returned by BizPartnerUtil.
        parameter.put("bizpartner_id", bizPartnerIds.stream().toArray(Long[]::new));

        // The org scope comes from the user's permitted orgs for this permission item on
        // tnd_quotebill; a permission in every org sends no org scope.
        HasPermOrgResult orgResult = PermissionServiceHelper.getAllPermOrgs(RequestContext.get().getCurrUserId(),
                null, null, "tnd_quotebill", "47150e89000000ac");
        if (!orgResult.hasAllOrgPerm()) {
            parameter.put("org_id", orgResult.getHasPermOrgs().stream().toArray(Long[]::new));
        }
    }
}
