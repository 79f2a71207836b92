package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupportActivities.*;

import norvora.util.workflow.struct.*;
import org.junit.jupiter.api.Test;

class ExploreActivitiesTest {

  @Test
  void explore() throws Exception {
    ProcessVersionDetails p = createProcess("Explore");
    for (String t : new String[] {"AT1", "AT2", "AT4", "AT5", "AT6", "AT8", "AT10"}) {
      try {
        ActivityKey k = createActivity(p, t, "Act " + t, "");
        System.out.println("OK " + t + " -> " + k.activityID);
      } catch (Throwable e) {
        System.out.println("FAIL " + t);
        e.printStackTrace(System.out);
      }
    }
    for (String pt : new String[] {"PAT1", "PAT2"}) {
      try {
        ActivityKey k = createActivity(p, "AT12", "Par " + pt, pt);
        System.out.println("OK " + pt + " -> " + k.activityID);
      } catch (Throwable e) {
        System.out.println("FAIL " + pt);
        e.printStackTrace(System.out);
      }
    }
    ProcessActivitySummaryDetails list = tx(() -> ActivityAdmin.listActivities(p));
    System.out.println(list);
    String x = tx(() -> norvora.util.internal.workflow.impl.WorkflowMapping.getMarshalledObject(norvora.util.internal.workflow.impl.WorkflowModelLoader.getInstance().readProcessDefinition(p.processID, p.processVersionNo, false))); System.out.println(x);
  }
}
