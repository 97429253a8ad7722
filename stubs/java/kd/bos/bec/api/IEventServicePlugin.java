// Stand-in for the host platform: a business-event plug-in that builds the link of a message.
package kd.bos.bec.api;

import kd.bos.bec.model.KDBizEvent;

public interface IEventServicePlugin {

    String buildUrl(KDBizEvent evt);
}
