// Stand-in for the mobile template framework: the JSON body of an OpenAPI request, nested maps kept as they are.
package kd.scmc.msmob.mvccore;

import java.util.LinkedHashMap;

public class MobileSearchParameter extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;
}
