// Stand-in for the host platform: the user's session values, kept in the request context.
package kd.bos.session;

import kd.bos.context.RequestContext;

public class SessionManager {

    /**
     * sessionId is ignored here; the platform edits that session.
     */
    public static void editSessionValue(String sessionId, String key, String value) {
        RequestContext.get().setSessionValue(key, value);
    }
}
