// Stand-in for the mobile template framework: the OpenAPI path, result class and request body a page or component reads.
package kd.scmc.msmob.mvccore;

public interface IMobileApiSearch<T> {

    OpenApiDataSource<T> getDatasourceConfig();

    /** Gets a fresh, empty parameter; the returned one is sent. */
    MobileSearchParameter getApiSearchParameters(MobileSearchParameter parameter);
}
