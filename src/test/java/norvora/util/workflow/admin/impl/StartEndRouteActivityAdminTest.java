/*
 * Reads start, end and route activities back through their admin classes after building a small
 * process with transitions. Each test creates a uniquely named process, adds activities and
 * transitions through AdminTestSupport, then reads one activity inside tx. The test checks its
 * name, type codes and the transition lists on both sides, using the codes exactly as the admins
 * return them.
 */
package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.addTransition;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createActivity;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createProcess;
import static norvora.util.workflow.admin.impl.AdminTestSupport.key;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static norvora.util.workflow.admin.impl.AdminTestSupport.uniqueName;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.BasicActivityFullDetailsWithTransitions;
import norvora.util.workflow.struct.EndProcessActivityDetails;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.StartProcessActivityDetails;

import org.junit.jupiter.api.Test;

/**
 * The start, end and route activities as their admins read them, with the transitions into and
 * out of them.
 */
class StartEndRouteActivityAdminTest {

  @Test
  void startAndEndActivitiesShowTheirTransitions() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("StartEnd"));
    final ActivityKey review = createActivity(process, "AT1", "Review");

    // This puts Review between activity 1 and activity 2. Their reads below show that these are
    // Start Process and End Process.
    addTransition(process, 1, review.activityID);
    addTransition(process, review.activityID, 2);

    final StartProcessActivityDetails start =
      tx(() -> StartProcessActivityAdmin.readStartProcessActivity(key(process, 1)));

    assertEquals("Start Process", start.name);
    assertEquals("AT11", start.type);
    assertEquals("ST3", start.splitType);
    // The start activity's "to" list holds the single transition to Review, with Review's name and
    // type.
    assertEquals(1, start.to.dtls.size());
    assertEquals("Review", start.to.dtls.get(0).activityName);
    assertEquals("AT1", start.to.dtls.get(0).activityType);

    final EndProcessActivityDetails end =
      tx(() -> EndProcessActivityAdmin.readEndProcessActivity(key(process, 2)));

    assertEquals("End Process", end.name);
    assertEquals("JT3", end.joinType);
    // The end activity's "from" list holds the transition from Review, matched by activity ID.
    assertEquals(1, end.from.dtls.size());
    assertEquals(review.activityID, end.from.dtls.get(0).activityID);
  }

  @Test
  void aRouteActivityListsItsTransitionsInTheSplitOrder() throws Exception {
    final ProcessVersionDetails process = createProcess(uniqueName("Route"));
    // The extra arguments set the split and join codes; ST2 is read back as splitType below.
    final ActivityKey route = createActivity(process, "AT5", "Route", "ST2", "JT3");
    final ActivityKey first = createActivity(process, "AT5", "First");
    final ActivityKey second = createActivity(process, "AT5", "Second");

    addTransition(process, 1, route.activityID);
    // The transition IDs are kept so that the order of toTransition can be checked against them.
    final long toFirst = addTransition(process, route.activityID, first.activityID);
    final long toSecond = addTransition(process, route.activityID, second.activityID);

    final BasicActivityFullDetailsWithTransitions read =
      tx(() -> RouteActivityAdmin.readRouteActivity(route));

    assertEquals("Route", read.name);
    assertEquals("AT5", read.type);
    assertEquals("ST2", read.splitType);
    assertEquals(1, read.fromTransition.dtls.size());
    assertEquals("Start Process", read.fromTransition.dtls.get(0).activityName);
    assertEquals(2, read.toTransition.dtls.size());
    // The outgoing transitions come back in the order they were created: first to First, then to
    // Second.
    assertEquals(toFirst, read.toTransition.dtls.get(0).transitionID);
    assertEquals("First", read.toTransition.dtls.get(0).activityName);
    assertEquals(toSecond, read.toTransition.dtls.get(1).transitionID);
    // Only a positive version number is required, not a particular value.
    assertTrue(read.versionNo > 0);
  }
}
