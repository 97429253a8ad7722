/*
 * Checks the project link that SrcNoticeSendMsgToSup.buildUrl builds from a business event, whose
 * payload is a JSON array of srcbillid entries, after starting the host on the demo data.
 */
package kd.scm.mobsp.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.bec.model.KDBizEvent;
import kd.bos.host.Host;

class SrcNoticeSendMsgToSupTest {

    @BeforeEach
    void start() {
        Host.start("stubs/data/demo.json");
    }

    @Test
    void buildsTheProjectLinkFromTheDomainUrlAndTheLastId() {
        // With ids 7 and 1001, only the later one, 1001, fills both pkId and id; the part before
        // formId is the domain address the host runs with.
        String url = new SrcNoticeSendMsgToSup().buildUrl(new KDBizEvent("[{\"srcbillid\":\"7\"},{\"srcbillid\":\"1001\"}]"));
        assertEquals("http://localhost:8080/portal/integration/yzjShareOpen.do?formId=tnd_project&mb_formId=mobsp_sourcing_sourbill"
                + "&pkId=1001&id=1001", url);
    }

    @Test
    void anEventWithoutAnIdOrWithIdZeroGivesAnEmptyLink() {
        // An empty array and an id of 0 both give the empty string, not null, so a caller can test
        // for an empty link without a null check.
        assertEquals("", new SrcNoticeSendMsgToSup().buildUrl(new KDBizEvent("[]")));
        assertEquals("", new SrcNoticeSendMsgToSup().buildUrl(new KDBizEvent("[{\"srcbillid\":\"0\"}]")));
    }
}
