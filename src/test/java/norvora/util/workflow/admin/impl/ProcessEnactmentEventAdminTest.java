package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.fixture;
import static norvora.util.workflow.admin.impl.AdminTestSupport.importProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.text;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ProcessEnactmentEventDetails;
import norvora.util.workflow.struct.ProcessEventClassTypeDetailsList;
import norvora.util.workflow.struct.ProcessVersionDetails;

import org.junit.jupiter.api.Test;

/**
 * The process-enactment events that start a definition, as the admin ProcessEnactmentEventAdmin
 * lists them (the engine's facade of that name, which keeps them, is tested in its package).
 */
class ProcessEnactmentEventAdminTest {

  /**
   * A process no event starts lists none, with a message naming it; once an event is set to
   * start it, the event is listed as class.type.
   */
  @Test
  void listsTheEventsThatStartAProcess() throws Exception {

    final String name = uniqueName("Enacted");
    // A fresh fixture name gives a process that no event starts yet.
    final ProcessVersionDetails process = importProcess(fixture(name));
    release(process);

    ProcessEventClassTypeDetailsList events =
      tx(() -> ProcessEnactmentEventAdmin.getAllProcessEnactmentsForProcess(process));
    assertTrue(events.dtls.isEmpty());
    // The expected message carries name + " display", the display name this test expects the
    // fixture to give.
    assertEquals(text(WORKFLOW.INFO_ID_WORKFLOW_PROCESS_NOT_ENACTED_BY_ANY_EVENTS,
      name + " display"), events.message.dtls.get(0).message);

    final ProcessEnactmentEventDetails event = new ProcessEnactmentEventDetails();
    event.eventClass = "CLAIM";
    event.eventType = "RECEIVED";
    event.processToStart = name;
    event.enabled = true;
    // Fully qualified because the engine's facade shares its simple name with the admin class of
    // this package, and it is the one that stores the event.
    tx(() -> norvora.util.workflow.impl.ProcessEnactmentEventAdmin
      .addProcessEnactmentForEvent(event));

    events = tx(() -> ProcessEnactmentEventAdmin.getAllProcessEnactmentsForProcess(process));
    assertEquals(1, events.dtls.size());
    // The event is listed as class and type joined by a dot, and the not-enacted message is gone.
    assertEquals("CLAIM.RECEIVED", events.dtls.get(0).eventClassType);
    assertTrue(events.message.dtls.isEmpty());
  }
}
