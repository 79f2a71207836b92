/*
 * Runs a one-task process through the engine for each kind of allocation strategy (CER rule set,
 * rule set, allocation function) and checks what the engine hands to the work resolver. allocate
 * points the norvora.rules.dir and work-resolver system properties at a rules folder and
 * RecordingWorkResolver, runs the process, turns the recorded targets into a string and restores
 * both properties. The static stResolvedTargets is the state shared between the resolver the
 * engine uses and the test, and it is cleared before every run. The notification test swaps in
 * RecordingNotificationDelivery the same way.
 */
package norvora.util.internal.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.addEvents;
import static norvora.util.workflow.impl.EngineTestSupport.attribute;
import static norvora.util.workflow.impl.EngineTestSupport.definition;
import static norvora.util.workflow.impl.EngineTestSupport.importDefinition;
import static norvora.util.workflow.impl.EngineTestSupport.name;
import static norvora.util.workflow.impl.EngineTestSupport.release;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.text;
import static norvora.util.workflow.impl.EngineTestSupport.transition;
import static norvora.util.workflow.impl.EngineTestSupport.withItems;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.core.sl.struct.AllocationTargetList;
import norvora.util.workflow.impl.EngineTestSupport.RecordingNotificationDelivery;
import norvora.util.workflow.impl.WorkResolver;
import norvora.util.workflow.struct.TaskDetails;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Allocation of a task by a rule set or an allocation function: the engine fills the rule set's
 * data or the function's parameters from the process's WDOs and hands the targets derived to the
 * work resolver. The rule sets are in the
 * folder "rules" beside this class.
 */
class AllocationRuleTest {

  /** The targets the last resolution was given. */
  private static Object stResolvedTargets;

  @Test
  void aTaskIsAllocatedToTheTargetsACERRuleSetDerivesFromItsInputs() throws Exception {
    // The OrderAllocation rule set gets amount and region from the Order WDO in OrderDetails; its
    // targets map identifier to type, printed in key order by allocate.
    assertEquals("{EU=OU, seniorReviewers=WQ}", allocate("CERAllocatedReview",
      "<allocation-strategy type=\"norvora express rule\" identifier=\"OrderAllocation\">"
        + "<cer-set-mappings primary-class=\"OrderTargets\">"
        + mapping("cer-class-mapping", "amount", "cer-class-name=\"OrderDetails\" name=\"amount\"")
        + mapping("cer-class-mapping", "region", "cer-class-name=\"OrderDetails\" name=\"region\"")
        + "</cer-set-mappings></allocation-strategy>"));
  }

  @Test
  void aNotificationIsDeliveredToTheTargetsACERRuleSetDerivesFromItsInputs() throws Exception {
    String strategy =
      "<allocation-strategy type=\"norvora express rule\" identifier=\"OrderAllocation\">"
        + "<cer-set-mappings primary-class=\"OrderTargets\">"
        + mapping("cer-class-mapping", "amount", "cer-class-name=\"OrderDetails\" name=\"amount\"")
        + mapping("cer-class-mapping", "region", "cer-class-name=\"OrderDetails\" name=\"region\"")
        + "</cer-set-mappings></allocation-strategy>";
    // setProperty returns the previous value, which is kept so finally can restore it.
    String previous = System.setProperty("norvora.custom.notifications.notificationdelivery",
      RecordingNotificationDelivery.class.getName());
    try {
      // Cleared so a value left by another test cannot pass this one.
      RecordingNotificationDelivery.stTargets = null;
      // The strategy appears twice: once allocating the task and once inside the notification,
      // where it picks the recipients.
      allocate("CerNotificationReview", strategy + "<notification delivery-mechanism=\"DM1\">"
        + strategy + "<subject><message><message-text>" + text("Review the order")
        + "</message-text></message></subject><body><message/></body></notification>");
    } finally {
      // Restored in finally so a failing run does not leave the property set for later tests.
      restore("norvora.custom.notifications.notificationdelivery", previous);
    }
    // Compared as a map, so the order of targets does not matter.
    assertEquals(Map.of("EU", "OU", "seniorReviewers", "WQ"),
      RecordingNotificationDelivery.stTargets);
  }

  @Test
  void aTaskIsAllocatedToTheTagsOfTheObjectivesARuleSetMeets() throws Exception {
    // A rule strategy maps the order amount into the Amount field of OrderRDO; its targets come
    // back as the map {bigOrders=WQ}.
    assertEquals("{bigOrders=WQ}", allocate("RuleAllocatedReview",
      "<allocation-strategy type=\"rule\" identifier=\"ORDER_RULES\"><ruleset-mappings>"
        + mapping("rdo-mapping", "amount", "rdo-name=\"OrderRDO\" name=\"Amount\"")
        + "</ruleset-mappings></allocation-strategy>"));
    // A rule strategy needs no mappings when its rule set reads no data
    assertEquals("{reviewers=WQ}", allocate("UnmappedRuleAllocatedReview",
      "<allocation-strategy type=\"rule\" identifier=\"ANY_ORDER_RULES\"/>"));
  }

  @Test
  void aTaskIsAllocatedToTheUsersAnAllocationFunctionReturns() throws Exception {
    // The order amount is passed as INT64 parameter 0 of the named function; the recorded
    // AllocationTargetList prints its dtls as [senior].
    assertEquals("[senior]", allocate("FunctionAllocatedReview",
      "<allocation-strategy type=\"function\" identifier=\""
        + "norvora.util.workflow.admin.impl.intf.ClaimRouting.reviewers\"><function-mappings>"
        + "<formal-parameters><formal-parameter index=\"0\"><base-type type=\"INT64\">"
        + "<wdo-attribute wdo-name=\"Order\" name=\"amount\"/></base-type></formal-parameter>"
        + "</formal-parameters></function-mappings></allocation-strategy>"));
  }

  @Test
  void anEmptyListWDOReachesTheCERRuleSetAsAnEmptyList(@TempDir Path rules) throws Exception {
    // Writes a CER rule set into a temporary rules folder: targets lists pickers plus one
    // itemPickers target per element of items.
    Files.createDirectories(rules.resolve("cer"));
    // Because the process starts with an empty Items list, the map adds nothing and only
    // {pickers=WQ} should result.
    Files.writeString(rules.resolve("cer/ItemAllocation.xml"), "<RuleSet name=\"ItemAllocation\">"
      + "<Class name=\"Item\" extends=\"WorkAllocation\">"
      + "<Attribute name=\"itemID\" type=\"Number\"><specified/></Attribute></Class>"
      + "<Class name=\"ItemTargets\" extends=\"AbstractAllocationTargets\">"
      + "<Attribute name=\"items\" type=\"List\" elementType=\"Item\"><specified/></Attribute>"
      + "<Attribute name=\"targets\" type=\"List\" elementType=\"AllocationTarget\"><list>"
      + target("pickers") + "<map item=\"i\"><source><reference path=\"items\"/></source>"
      + "<value>" + target("itemPickers") + "</value></map></list></Attribute></Class></RuleSet>");
    // The process is started with no items
    assertEquals("{pickers=WQ}", allocate(rules.toString(), "CERAllocatedItems",
      "<allocation-strategy type=\"norvora express rule\" identifier=\"ItemAllocation\">"
        + "<cer-set-mappings primary-class=\"ItemTargets\"><cer-class-mapping><source-attribute"
        + " wdo-name=\"Items\" name=\"itemID\"/><target-attribute"
        + " cer-class-name=\"ItemTargets.items.Item\" name=\"itemID\"/></cer-class-mapping>"
        + "</cer-set-mappings></allocation-strategy>"));
  }

  /**
   * Runs a process whose task is allocated by the given strategy, for an order of 5000 in region
   * EU, and returns the targets the work resolver was given, sorted.
   */
  private static String allocate(String processName, String allocationStrategy)
    throws Exception {
    // The default rules are the "rules" resource folder beside this class; getResource returns
    // null if it is absent, which fails with NullPointerException.
    return allocate(new File(AllocationRuleTest.class.getResource("rules").toURI()).getPath(),
      processName, allocationStrategy);
  }

  /** As {@link #allocate(String, String)}, with the rule sets of the given rules directory. */
  private static String allocate(String rulesDir, String processName, String allocationStrategy)
    throws Exception {
    // Both previous values are kept, null when a property was unset, for restore.
    String previousDir = System.setProperty("norvora.rules.dir", rulesDir);
    String previousResolver = System.setProperty("norvora.custom.workflow.workresolver",
      RecordingWorkResolver.class.getName());

    try {
      // Cleared so a run that never reaches the resolver returns null.
      stResolvedTargets = null;
      // Every run uses the same order: amount 5000, region EU.
      run(processName, allocationStrategy, "<amount>5000</amount><region>EU</region>");
      // A Map (from the map overload) is copied into a TreeMap so its string is in key order;
      // anything else non-null is cast to AllocationTargetList, and any other type throws
      // ClassCastException.
      return stResolvedTargets instanceof Map
        ? new TreeMap<Object, Object>((Map<?, ?>) stResolvedTargets).toString()
        : stResolvedTargets == null ? null
        : ((AllocationTargetList) stResolvedTargets).dtls.toString();
    } finally {
      // Restored in finally even when the run throws.
      restore("norvora.rules.dir", previousDir);
      restore("norvora.custom.workflow.workresolver", previousResolver);
    }
  }

  /**
   * Imports, releases and starts a process whose only task is allocated by the given strategy
   * (and waits for an event of this test's own class); its Items list WDO is left empty.
   */
  private static void run(String processName, String allocationStrategy, String order)
    throws Exception {
    // Manual activity 3 has the task, the given strategy, and a wait on a RULETEST REVIEWED event
    // matched on the order amount.
    String review = "<manual-activity id=\"3\" category=\"AC1\">" + name("Review")
      + "<join type=\"none\"/><split type=\"none\"/><task><message><message-text>"
      + text("Review the order") + "</message-text></message>"
      + "<allow-deadline-override>false</allow-deadline-override>"
      + "<allow-task-forwarding>false</allow-task-forwarding></task>"
      + allocationStrategy
      + "<event-wait wait-on-all-events=\"false\"><events><event identifier=\"1\""
      + " event-class=\"RULETEST\" event-type=\"REVIEWED\"><event-match-attribute"
      + " wdo-name=\"Order\" name=\"amount\"/></event></events></event-wait></manual-activity>";

    // Registers the event class and type that the activity waits on.
    addEvents("RULETEST.REVIEWED");
    // The Order WDO gets amount (INT64) and region (STRING); withItems adds the Items list WDO;
    // transitions run start 1 to activity 3 to end 99.
    release(importDefinition(withItems(definition(processName,
      attribute("amount", "INT64", true) + attribute("region", "STRING", true), review,
      transition(1, 1, 3, null) + transition(2, 3, 99, null)))));
    // The order XML becomes the Order WDO's data when the process starts.
    start(processName, "<Order>" + order + "</Order>");
  }

  /** A work resolver that records the targets it is given. */
  public static class RecordingWorkResolver implements WorkResolver {

    @Override
    public void resolveWork(TaskDetails task, Object workData, boolean completeTasks) {
      // Stores the work data as given; allocate reads any non-Map value recorded here as an
      // AllocationTargetList.
      stResolvedTargets = workData;
    }

    @Override
    public void resolveWork(TaskDetails task, Map<String, String> targets,
      boolean completeTasks) {
      // The map from target identifier to type, printed sorted by allocate.
      stResolvedTargets = targets;
    }

    @Override
    public void resolveWork(TaskDetails task, String workData, boolean completeTasks) {
      // String work data is not expected from these strategies, so receiving it fails the run.
      throw new UnsupportedOperationException("only rule set and function targets are expected");
    }

    @Override
    public void undoWorkResolution(long taskID) {
    }
  }

  private static void restore(String property, String previous) {
    // A null previous value means the property was unset, and setProperty rejects a null value
    // with NullPointerException, so it is cleared instead.
    if (previous == null) {
      System.clearProperty(property);
    } else {
      System.setProperty(property, previous);
    }
  }

  /** A CER allocation target: a work queue of the given name. */
  private static String target(String workQueue) {
    // A CER create of AllocationTarget whose identifier is the queue name and whose type is the WQ
    // code.
    return "<create class=\"AllocationTarget\"><specify attribute=\"identifier\"><String value=\""
      + workQueue + "\"/></specify><specify attribute=\"type\"><Code"
      + " table=\"AllocationTargetType\" value=\"WQ\"/></specify></create>";
  }

  /** A mapping from an attribute of the Order WDO to the target the given attributes name. */
  private static String mapping(String element, String orderAttribute, String target) {
    // E.g. ("rdo-mapping", "amount", "rdo-name=\"OrderRDO\" name=\"Amount\"") yields an
    // rdo-mapping element whose source-attribute is Order's amount and whose target-attribute
    // carries those two attributes.
    return "<" + element + "><source-attribute wdo-name=\"Order\" name=\"" + orderAttribute
      + "\"/><target-attribute " + target + "/></" + element + ">";
  }
}
