// Stand-in for the mobile template framework: Jackson JSON for the API bodies, the VOs and the page cache.
package kd.scmc.msmob.mvccore;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.List;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/** Dates are written as epoch millis and read from millis or "yyyy-MM-dd HH:mm:ss"; whole numbers read into untyped maps as Long. */
public class JsonUtils {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.USE_LONG_FOR_INTS, true)
            .setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    public static String serialize(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write JSON", e);
        }
    }

    public static <T> T deserialize(String json, Class<T> cls) {
        return json == null ? null : read(json, MAPPER.constructType(cls));
    }

    public static <T> List<T> deserializeList(String json, Class<T> cls) {
        return json == null ? null : read(json, MAPPER.getTypeFactory().constructCollectionType(List.class, cls));
    }

    /** Turns plain values (maps, lists, numbers, dates) into the given type. */
    static Object convert(Object value, Type type) {
        return MAPPER.convertValue(value, MAPPER.constructType(type));
    }

    private static <T> T read(String json, com.fasterxml.jackson.databind.JavaType type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read JSON as " + type, e);
        }
    }
}
