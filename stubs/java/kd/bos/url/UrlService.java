// Stand-in for the host platform: the portal's own address, a setting of the data file's "context" (domainUrl).
package kd.bos.url;

import kd.bos.context.RequestContext;

public class UrlService {

    public static String getDomainContextUrl() {
        Object url = RequestContext.get().getValue("domainUrl");
        return url == null ? "" : url.toString();
    }
}
