// Stand-in for the sourcing server's OpenAPI: answers the paths /v2/<app>/<entity>/<action> from the store's rows.
package kd.bos.openapi.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.bos.orm.query.QFilter;

/**
 * getList filters the rows of an entity (body {paramModel: {formId, pageNo, pageSize, queryParams}}, or the query params
 * alone): "*" or no value is any, an array is one of, start_x/end_x is a date range on x, search_text matches the bill
 * and project numbers and names, and a key a_b reads field b of the row's base data a. getDetail answers the row of an
 * id, getContent its letter body, and a status action moves its status (save and quote first store the lines sent),
 * both for the supplier supId only when one is named; getTask answers the task rows of project billId. A component's
 * getDetail (with parentid) answers its rows of that parent bill, and a lookup action the rows matching its request keys
 * (see LOOKUPS); getEntrollInfo answers the row of billId, getEntrollStatus the enrollstatus of each of billIdList.
 * Rows go out flat: base data a as a_id, a_name, ...; entries as arrays of rows; dates as text; a line's files also as ids.
 */
public final class OpenApiServer {

    /** Query keys that name another field of an entity's rows ("date" is the field of start_date/end_date). */
    private static final Map<String, Map<String, String>> FIELDS = Map.of(
            "tnd_winnotice", Map.of("date", "senddate", "letter_type", "supletterstype"),
            "tnd_apply", Map.of("date", "billdate"),
            "tnd_inviteletter", Map.of("date", "senddate"),
            "tnd_project", Map.of("date", "billdate", "project_billno", "billno", "project_bidname", "bidname",
                    "bizpartner_id", "supplierentry.bizpartner.id"),
            "tnd_quotebill", Map.of("date", "billdate"),
            "tnd_tenderbill", Map.of("stopbiddate", "deadline"));
    /** Entities whose rows are kept in the tables of their kinds. */
    private static final Map<String, List<String>> KINDS = Map.of("tnd_notice", List.of("tnd_winnotice", "tnd_inviteletter"));
    /** entity/action: the status field, the status the action applies to, the status it sets, then pairs field, request key it takes. */
    private static final Map<String, String[]> STATUS_ACTIONS = Map.of(
            "tnd_winnotice/confirm", new String[]{"cfmstatus", "A", "B"},
            "tnd_inviteletter/confirm", new String[]{"cfmstatus", "A", "B"},
            "tnd_inviteletter/refuse", new String[]{"cfmstatus", "A", "C", "refusenote", "reason"},
            "tnd_quotebill/save", new String[]{"billstatus", "A", "A"},
            "tnd_quotebill/quote", new String[]{"billstatus", "A", "C"},
            "tnd_quotebill/unquote", new String[]{"billstatus", "C", "A"},
            "tnd_tenderbill/save", new String[]{"billstatus", "A", "A"},
            "tnd_tenderbill/quote", new String[]{"billstatus", "A", "C"},
            "tnd_tenderbill/unquote", new String[]{"billstatus", "C", "A"});
    /** action: the row fields matched and the request keys giving their values (component rows, configs). */
    private static final Map<String, Map<String, String>> LOOKUPS = Map.of(
            "getDetail", Map.of("parentid", "parentid", "entitykey", "entitykey"),
            "getCompConfig", Map.of("entitykey", "entityKey", "compkey", "compKey"));
    private static final String[] SEARCHED = {"billno", "project_billno", "project_bidname"};
    /** The attachment lists of a purchase-list line, which also go out as the ids of their files (key_ids). */
    private static final List<String> FILE_LISTS = List.of("purlistentry_fj", "purlistentry_supfj");
    /** The entry lists a save or quote sends, by their key in the model: the component keeping their rows. */
    private static final Map<String, String> SAVED_LISTS = Map.of(
            "entry", "src_purlist_stand", "purListEntry", "src_purlist_stand", "bidDocAttEntry", "src_biddoc_tnd");
    /** Per component, the stored keys of the sent keys named otherwise; a list of ids names bd_attachment rows. */
    private static final Map<String, Map<String, String>> SAVED_KEYS = Map.of(
            "src_purlist_stand", Map.of("currencyId", "currency_id", "taxItemId", "taxitem_id", "materialname", "materialnane",
                    "model", "materialmodel", "supAttchId", "purlistentry_supfj", "purlistid", "purlist_id"),
            "src_biddoc_tnd", Map.of("filetype", "packfiletype", "filename", "packfilename", "note", "packnote",
                    "isSupMustUpload", "isneedbiddoc", "bidDocAttchId", "bidattach"));

    private OpenApiServer() {
    }

    /** The answer to a JSON body posted to the path; a refused or unknown call answers status false with the reason. */
    public static OpenApiResult call(String path, String body) {
        String[] parts = path.split("/");
        try {
            if (parts.length < 5 || !"v2".equals(parts[1])) {
                throw new Refused("接口不存在：" + path);
            }
            return OpenApiResult.success(answer(parts[3], parts[4], parse(body), path));
        } catch (Refused e) {
            return OpenApiResult.fail(e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static Object answer(String entity, String action, Map<String, Object> request, String path) {
        switch (action) {
            case "getList":
                return list(entity, request);
            case "getDetail":
                return request.get("parentid") == null ? flat(row(entity, request.get("id"))) : lookup(entity, action, request);
            case "getCompConfig":
                List<Object> configs = lookup(entity, action, request);
                return configs.isEmpty() ? Map.of() : configs.get(0);
            case "getEntrollInfo":
                return flat(row(entity, request.get("billId")));
            case "getEntrollStatus":
                List<Object> states = new ArrayList<>();
                for (Object id : (List<?>) request.get("billIdList")) {
                    Map<String, Object> state = new LinkedHashMap<>();
                    state.put("billId", id);
                    state.put("enrollstatus", row(entity, id).getString("enrollstatus"));
                    states.add(state);
                }
                return states;
            case "getTask":
                return flat(Store.get().query(entity, new QFilter[]{new QFilter("project.id", "=", request.get("billId"))}, null, -1));
            case "getContent":
                return supplierRow(entity, request, request.get("supId")).getString("content");
            default:
                String[] status = STATUS_ACTIONS.get(entity + "/" + action);
                if (status == null) {
                    throw new Refused("接口不存在：" + path);
                }
                // a save, quote or unquote sends the bill as a model: {"quoteModel": {id, entry...}}
                Map<String, Object> model = request;
                for (Object value : request.values()) {
                    model = value instanceof Map ? (Map<String, Object>) value : model;
                }
                DynamicObject row = supplierRow(entity, model, request.get("supId"));
                if (!status[1].equals(row.getString(status[0]))) {
                    throw new Refused("单据状态已变更，不能执行该操作。");
                }
                if (!"unquote".equals(action)) {
                    store(row, model);
                }
                row.set(status[0], status[2]);
                for (int i = 3; i + 1 < status.length; i += 2) {
                    row.set(status[i], request.get(status[i + 1]));
                }
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(String entity, Map<String, Object> request) {
        Map<String, Object> model = (Map<String, Object>) request.get("paramModel");
        String table = model == null ? entity : (String) model.get("formId");
        Map<String, Object> params = model == null ? request : (Map<String, Object>) model.get("queryParams");
        Object text = params.get("search_text");
        List<QFilter> filters = new ArrayList<>();
        if (!any(text)) {
            QFilter search = QFilter.like(field(table, SEARCHED[0]), text.toString());
            for (int i = 1; i < SEARCHED.length; i++) {
                search.or(QFilter.like(field(table, SEARCHED[i]), text.toString()));
            }
            filters.add(search);
        }
        params.forEach((key, value) -> {
            // the search text also comes as the values of the searched fields' keys
            if (any(value) || "search_text".equals(key) || value.equals(text) && List.of(SEARCHED).contains(key)) {
                return;
            }
            if (key.startsWith("start_")) {
                filters.add(new QFilter(field(table, key.substring(6)), ">=", value));
            } else if (key.startsWith("end_")) {
                filters.add(new QFilter(field(table, key.substring(4)), "<", value));
            } else {
                filters.add(new QFilter(field(table, key), value instanceof Collection ? "in" : "=", value));
            }
        });
        List<DynamicObject> rows = Store.get().query(table, filters.toArray(new QFilter[0]), null, -1);
        if (model != null && model.get("pageSize") != null) {
            int size = Values.toLong(model.get("pageSize")).intValue();
            int from = Math.min(rows.size(), (Values.toLong(model.getOrDefault("pageNo", 1)).intValue() - 1) * size);
            rows = rows.subList(from, Math.min(rows.size(), from + size));
        }
        return flat(rows);
    }

    private static List<Object> lookup(String entity, String action, Map<String, Object> request) {
        List<QFilter> filters = new ArrayList<>();
        LOOKUPS.get(action).forEach((field, key) -> filters.add(new QFilter(field, "=", request.get(key))));
        return flat(Store.get().query(entity, filters.toArray(new QFilter[0]), null, -1));
    }

    private static List<Object> flat(List<DynamicObject> rows) {
        List<Object> answer = new ArrayList<>();
        rows.forEach(row -> answer.add(flat(row)));
        return answer;
    }

    private static String field(String entity, String key) {
        String field = FIELDS.getOrDefault(entity, Map.of()).get(key);
        return field != null ? field : key.replaceFirst("_", ".");
    }

    private static boolean any(Object value) {
        return value == null || "*".equals(value) || "".equals(value);
    }

    private static DynamicObject row(String entity, Object id) {
        for (String table : KINDS.getOrDefault(entity, List.of(entity))) {
            DynamicObject row = Store.get().find(table, id);
            if (row != null) {
                return row;
            }
        }
        throw new Refused("单据不存在：" + entity + " " + id);
    }

    /** The row of the request's id; when a supplier is named, it must be the row's. */
    private static DynamicObject supplierRow(String entity, Map<String, Object> request, Object supId) {
        DynamicObject row = row(entity, request.get("id"));
        if (row.get("supplier") != null && supId != null && !Values.equal(row.get("supplier"), supId)) {
            throw new Refused("该单据不属于当前供应商。");
        }
        return row;
    }

    /** The component row (purchase list, bid files) of a bill: by the parent bill id and the component key; null when there is none. */
    private static DynamicObject component(String entity, Object parentId) {
        return Store.get().table(entity).stream().filter(c -> Values.equal(c.get("parentid"), parentId) && entity.equals(c.get("entitykey")))
                .findFirst().orElse(null);
    }

    /**
     * Writes the entry lists sent with a bill into its component rows: a sent row updates the row of its id, or is added
     * (id 0) as a copy of the first row; rows not sent are dropped. Keys the stored rows do not hold are not kept. A line
     * sent without its tax-inclusive amount (a bid) gets price times quantity; the bill's total follows its purchase list.
     */
    @SuppressWarnings("unchecked")
    private static void store(DynamicObject bill, Map<String, Object> model) {
        SAVED_LISTS.forEach((listKey, entity) -> {
            DynamicObject component = component(entity, bill.getPkValue());
            if (!(model.get(listKey) instanceof List) || component == null) {
                return;
            }
            DynamicObjectCollection rows = component.getDynamicObjectCollection("entryentity");
            List<DynamicObject> kept = new ArrayList<>();
            for (Map<String, Object> sent : (List<Map<String, Object>>) model.get(listKey)) {
                DynamicObject row = rows.stream().filter(r -> Values.equal(r.getPkValue(), sent.get("id"))).findFirst().orElse(null);
                if (row == null) {
                    row = rows.get(0).copy();
                    row.set("id", Store.get().newId());
                }
                DynamicObject target = row;
                sent.forEach((key, value) -> put(target, SAVED_KEYS.get(entity).getOrDefault(key, key), value));
                if (sent.containsKey("taxprice") && sent.get("taxamount") == null) {
                    row.set("taxamount", row.getBigDecimal("taxprice").multiply(row.getBigDecimal("qty")));
                }
                kept.add(row);
            }
            rows.clear();
            rows.addAll(kept);
            if ("src_purlist_stand".equals(entity) && bill.containsProperty("sumtaxamount")) {
                bill.set("sumtaxamount", kept.stream().map(r -> r.getBigDecimal("taxamount")).reduce(BigDecimal.ZERO, BigDecimal::add));
            }
        });
    }

    /** Sets a stored value from a sent one: a_id sets base data a, ids set attachments, numbers stay decimals. */
    private static void put(DynamicObject row, String key, Object value) {
        String base = key.endsWith("_id") ? key.substring(0, key.length() - 3) : null;
        if (base != null && row.get(base) instanceof DynamicObject) {
            DynamicObject old = (DynamicObject) row.get(base);
            DynamicObject found = Store.get().find(old.getDataEntityType().getName(), value);
            row.set(base, found == null ? null : found.copy());
        } else if (!"id".equals(key) && row.containsProperty(key)) {
            Object old = row.get(key);
            if (old instanceof Collection) {
                List<Object> files = new ArrayList<>();
                for (Object id : value == null ? List.of() : (Collection<?>) value) {
                    DynamicObject file = Store.get().find("bd_attachment", id);
                    if (file != null) {
                        files.add(file.copy());
                    }
                }
                value = files;
            }
            row.set(key, old instanceof BigDecimal ? Values.toDecimal(value) : value);
        }
    }

    /** A row as the API sends it; the letter body ("content") is left to getContent. */
    private static Map<String, Object> flat(DynamicObject row) {
        Map<String, Object> flat = new LinkedHashMap<>();
        row.getValues().forEach((key, value) -> {
            if (key.startsWith("$") || "content".equals(key)) {
                return;
            }
            if (value instanceof DynamicObject) {
                ((DynamicObject) value).getValues().forEach((sub, subValue) -> {
                    if (!sub.startsWith("$")) {
                        flat.put(key + "_" + sub, subValue instanceof DynamicObject ? ((DynamicObject) subValue).getPkValue() : plain(subValue));
                    }
                });
            } else {
                flat.put(key, plain(value));
            }
            if (FILE_LISTS.contains(key) && value instanceof Collection) {
                flat.put(key + "_ids", ((Collection<?>) value).stream().map(file -> ((DynamicObject) file).getPkValue()).toArray());
            }
        });
        return flat;
    }

    private static Object plain(Object value) {
        if (value instanceof Collection) {
            List<Object> items = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                items.add(item instanceof DynamicObject ? flat((DynamicObject) item) : plain(item));
            }
            return items;
        }
        if (value instanceof Date) {
            return Values.format((Date) value);
        }
        return value instanceof OrmLocaleValue ? value.toString() : value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> parse(String body) {
        try {
            Map<String, Object> request = new ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS).readValue(body, Map.class);
            return request == null ? new LinkedHashMap<>() : request;
        } catch (IOException e) {
            throw new Refused("请求体不是JSON：" + e.getMessage());
        }
    }

    private static final class Refused extends RuntimeException {

        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }
}
