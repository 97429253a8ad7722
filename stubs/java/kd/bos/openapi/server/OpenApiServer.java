// Stand-in for the sourcing server's OpenAPI: answers the paths /v2/<app>/<entity>/<action> from the store's rows.
package kd.bos.openapi.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.OrmLocaleValue;
import kd.bos.host.Store;
import kd.bos.host.Values;
import kd.bos.openapi.common.result.OpenApiResult;
import kd.bos.orm.query.QFilter;

/**
 * getList filters the rows of an entity (body {paramModel: {formId, pageNo, pageSize, queryParams}}, or the query params
 * alone): "*" or no value is any, an array is one of, start_x/end_x is a date range on x, search_text matches the bill
 * and project numbers and names, and a key a_b reads field b of the row's base data a. getDetail answers the row of an
 * id, getContent its letter body, and a status action moves its status, both for the supplier supId only. A component's
 * getDetail (with parentid) answers its rows of that parent bill, and a lookup action the rows matching its request keys
 * (see LOOKUPS); getEntrollInfo answers the row of billId, getEntrollStatus the enrollstatus of each of billIdList.
 * Rows go out flat: base data a as a_id, a_name, ...; entries as arrays of rows; dates as text.
 */
public final class OpenApiServer {

    /** Query keys that name another field of an entity's rows ("date" is the field of start_date/end_date). */
    private static final Map<String, Map<String, String>> FIELDS = Map.of(
            "tnd_winnotice", Map.of("date", "senddate", "letter_type", "supletterstype"),
            "tnd_apply", Map.of("date", "billdate"));
    /** Entities whose rows are kept in the tables of their kinds. */
    private static final Map<String, List<String>> KINDS = Map.of("tnd_notice", List.of("tnd_winnotice", "tnd_inviteletter"));
    /** entity/action: the status field, the status the action applies to, the status it sets. */
    private static final Map<String, String[]> STATUS_ACTIONS = Map.of(
            "tnd_winnotice/confirm", new String[]{"cfmstatus", "A", "B"});
    /** action: the row fields matched and the request keys giving their values (component rows, configs). */
    private static final Map<String, Map<String, String>> LOOKUPS = Map.of(
            "getDetail", Map.of("parentid", "parentid", "entitykey", "entitykey"),
            "getCompConfig", Map.of("entitykey", "entityKey", "compkey", "compKey"));
    private static final String[] SEARCHED = {"billno", "project.billno", "project.bidname"};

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
            case "getContent":
                return supplierRow(entity, request).getString("content");
            default:
                String[] status = STATUS_ACTIONS.get(entity + "/" + action);
                if (status == null) {
                    throw new Refused("接口不存在：" + path);
                }
                DynamicObject row = supplierRow(entity, request);
                if (!status[1].equals(row.getString(status[0]))) {
                    throw new Refused("单据状态已变更，不能执行该操作。");
                }
                row.set(status[0], status[2]);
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
            QFilter search = QFilter.like(SEARCHED[0], text.toString());
            for (int i = 1; i < SEARCHED.length; i++) {
                search.or(QFilter.like(SEARCHED[i], text.toString()));
            }
            filters.add(search);
        }
        params.forEach((key, value) -> {
            // the search text also comes as the values of the searched fields' keys
            if (any(value) || "search_text".equals(key) || value.equals(text) && List.of(SEARCHED).contains(field(table, key))) {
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

    private static DynamicObject supplierRow(String entity, Map<String, Object> request) {
        DynamicObject row = row(entity, request.get("id"));
        if (row.get("supplier") != null && !Values.equal(row.get("supplier"), request.get("supId"))) {
            throw new Refused("该单据不属于当前供应商。");
        }
        return row;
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
            Map<String, Object> request = new ObjectMapper().readValue(body, Map.class);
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
