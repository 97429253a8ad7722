// Stand-in for the mobile template framework: base of the API VOs; keeps the JSON keys a VO does not map, so they survive the page cache and go back in saves.
package kd.scmc.msmob.mvccore;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

public class ReservedFieldVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LinkedHashMap<String, Object> reservedFields = new LinkedHashMap<>();

    @JsonAnySetter
    private void putReservedField(String key, Object value) {
        reservedFields.put(key, value);
    }

    @JsonAnyGetter
    private Map<String, Object> reservedFields() {
        return reservedFields;
    }

    public void setReservedFieldsFromAnother(ReservedFieldVo other) {
        reservedFields.putAll(other.reservedFields);
    }
}
