// Stand-in for the mobile template framework: an OpenAPI path and the VO class its answer maps to.
package kd.scmc.msmob.mvccore;

public class OpenApiDataSource<T> {

    private final String apiPath;
    private final Class<T> resultClass;

    public OpenApiDataSource(String apiPath, Class<T> resultClass) {
        this.apiPath = apiPath;
        this.resultClass = resultClass;
    }

    /** The list sources pass false; an answer is read the same way either way (one object or an array of them). */
    public OpenApiDataSource(String apiPath, Class<T> resultClass, boolean flag) {
        this(apiPath, resultClass);
    }

    public String getApiPath() {
        return apiPath;
    }

    public Class<T> getResultClass() {
        return resultClass;
    }
}
