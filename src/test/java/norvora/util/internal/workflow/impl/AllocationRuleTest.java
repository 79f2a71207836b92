package norvora.util.internal.workflow.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.host.jms.MessageQueue;
import norvora.util.internal.BizTransaction;
import norvora.util.internal.events.fact.EventClassFactory;
import norvora.util.internal.events.fact.EventTypeFactory;
import norvora.util.internal.events.struct.EventClassDtls;
import norvora.util.internal.events.struct.EventTypeDtls;
import norvora.util.transaction.TransactionInfo;
import norvora.util.workflow.admin.impl.ProcessAdmin;
import norvora.util.workflow.impl.EnactmentService;
import norvora.util.workflow.impl.WorkResolver;
import norvora.util.workflow.struct.ImportProcessDetails;
import norvora.util.workflow.struct.ImportProcessResult;
import norvora.util.workflow.struct.ProcessDetailsForRelease;
import norvora.util.workflow.struct.ProcessVersionDetails;
import norvora.util.workflow.struct.TaskDetails;

import java.io.File;
import java.io.StringReader;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

/**
 * Allocation of a task by a rule set: the engine fills the rule set's data from the process's
 * WDOs and hands the targets the rule set derives to the work resolver. The rule sets are in the
 * folder "rules" beside this class.
 */
class AllocationRuleTest {

  /** The targets the last resolution was given. */
  private static Map<String, String> stResolvedTargets;

  /** Whether the event type the tasks wait for exists. */
  private static boolean stEventAdded;

  @Test
  void aTaskIsAllocatedToTheTargetsACERRuleSetDerivesFromItsInputs() throws Exception {
    assertEquals("{EU=OU, seniorReviewers=WQ}", allocate("CERAllocatedReview",
      "<allocation-strategy type=\"norvora express rule\" identifier=\"OrderAllocation\">"
        + "<cer-set-mappings primary-class=\"OrderTargets\">"
        + mapping("cer-class-mapping", "amount", "cer-class-name=\"OrderDetails\" name=\"amount\"")
        + mapping("cer-class-mapping", "region", "cer-class-name=\"OrderDetails\" name=\"region\"")
        + "</cer-set-mappings></allocation-strategy>"));
  }

  @Test
  void aTaskIsAllocatedToTheTagsOfTheObjectivesARuleSetMeets() throws Exception {
    assertEquals("{bigOrders=WQ}", allocate("RuleAllocatedReview",
      "<allocation-strategy type=\"rule\" identifier=\"ORDER_RULES\"><ruleset-mappings>"
        + mapping("rdo-mapping", "amount", "rdo-name=\"OrderRDO\" name=\"Amount\"")
        + "</ruleset-mappings></allocation-strategy>"));
  }

  /**
   * Runs a process whose task is allocated by the given strategy, for an order of 5000 in region
   * EU, and returns the targets the work resolver was given, sorted.
   */
  private static String allocate(String processName, String allocationStrategy)
    throws Exception {
    String rulesDir = new File(AllocationRuleTest.class.getResource("rules").toURI()).getPath();
    String previousDir = System.setProperty("norvora.rules.dir", rulesDir);
    String previousResolver = System.setProperty("norvora.custom.workflow.workresolver",
      RecordingWorkResolver.class.getName());

    try {
      stResolvedTargets = null;
      start(processName, allocationStrategy, "<amount>5000</amount><region>EU</region>");
      return new TreeMap<String, String>(stResolvedTargets).toString();
    } finally {
      restore("norvora.rules.dir", previousDir);
      restore("norvora.custom.workflow.workresolver", previousResolver);
    }
  }

  /**
   * Imports, releases and starts a process whose only task is allocated by the given strategy
   * (and waits for an event of this test's own class).
   */
  private static void start(String processName, String allocationStrategy, String order)
    throws Exception {
    ImportProcessDetails details = new ImportProcessDetails();

    details.workflowProcessDefinition = "<workflow-process id=\"1\" process-version=\"1\""
      + " language-version=\"1.0\" released=\"false\" category=\"PC1\"><name>" + processName
      + "</name><process-display-name>" + text(processName) + "</process-display-name>"
      + "<wdos><wdo is-list-wdo=\"false\" initialize-attributes=\"false\"><wdo-name>Order"
      + "</wdo-name><display-name>" + text("Order") + "</display-name><attributes>"
      + attribute("amount", "INT64") + attribute("region", "STRING") + "</attributes></wdo>"
      + "</wdos><activities><start-process-activity id=\"1\">" + name("Start")
      + "<split type=\"none\"/></start-process-activity>"
      + "<manual-activity id=\"3\" category=\"AC1\">" + name("Review")
      + "<join type=\"none\"/><split type=\"none\"/><task><message><message-text>"
      + text("Review the order") + "</message-text></message>"
      + "<allow-deadline-override>false</allow-deadline-override>"
      + "<allow-task-forwarding>false</allow-task-forwarding></task>"
      + allocationStrategy
      + "<event-wait wait-on-all-events=\"false\"><events><event identifier=\"1\""
      + " event-class=\"RULETEST\" event-type=\"REVIEWED\"><event-match-attribute"
      + " wdo-name=\"Order\" name=\"amount\"/></event></events></event-wait></manual-activity>"
      + "<end-process-activity id=\"99\">" + name("End") + "<join type=\"none\"/>"
      + "</end-process-activity></activities><transitions>"
      + "<transition id=\"1\" from-activity-idref=\"1\" to-activity-idref=\"3\"/>"
      + "<transition id=\"2\" from-activity-idref=\"3\" to-activity-idref=\"99\"/>"
      + "</transitions></workflow-process>";
    if (!stEventAdded) {
      stEventAdded = true;
      inTransaction(() -> {
        EventClassDtls eventClass = new EventClassDtls();
        EventTypeDtls eventType = new EventTypeDtls();

        eventClass.eventClass = "RULETEST";
        EventClassFactory.newInstance().insert(eventClass);
        eventType.eventClass = "RULETEST";
        eventType.eventType = "REVIEWED";
        EventTypeFactory.newInstance().insert(eventType);
        return null;
      });
    }
    ImportProcessResult imported = inTransaction(() -> ProcessAdmin.importWorkflowProcess(
      details));

    inTransaction(() -> {
      ProcessVersionDetails version = new ProcessVersionDetails();
      ProcessDetailsForRelease release = new ProcessDetailsForRelease();

      version.processID = imported.processID;
      version.processVersionNo = imported.processVersionNo;
      release.processID = imported.processID;
      release.processVersionNo = imported.processVersionNo;
      release.versionNo = ProcessAdmin.readProcess(version).versionNo;
      ProcessAdmin.releaseProcess(release);
      return null;
    });
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

    factory.setNamespaceAware(true);
    inTransaction(() -> EnactmentService.startProcess(factory.newDocumentBuilder().parse(
      new InputSource(new StringReader("<process name=\"" + processName + "\"><Order>"
        + order + "</Order></process>")))));
    MessageQueue.getInstance().runUntilEmpty();
  }

  /** A work resolver that records the targets it is given. */
  public static class RecordingWorkResolver implements WorkResolver {

    @Override
    public void resolveWork(TaskDetails task, Object workData, boolean completeTasks) {
      throw new UnsupportedOperationException("only rule set targets are expected");
    }

    @Override
    public void resolveWork(TaskDetails task, Map<String, String> targets,
      boolean completeTasks) {
      stResolvedTargets = targets;
    }

    @Override
    public void resolveWork(TaskDetails task, String workData, boolean completeTasks) {
      throw new UnsupportedOperationException("only rule set targets are expected");
    }

    @Override
    public void undoWorkResolution(long taskID) {
    }
  }

  private static void restore(String property, String previous) {
    if (previous == null) {
      System.clearProperty(property);
    } else {
      System.setProperty(property, previous);
    }
  }

  private static <T> T inTransaction(Callable<T> work) throws Exception {
    TransactionInfo ti = TransactionInfo.setTransactionInfo(
      TransactionInfo.TransactionType.kOnline, new BizTransaction() {
        public String getName() {
          return "AllocationRuleTest";
        }

        public boolean transactional() {
          return true;
        }
      }, null, null);

    ti.begin();
    try {
      T result = work.call();

      ti.commit();
      return result;
    } catch (Exception e) {
      ti.rollback();
      throw e;
    } finally {
      ti.closeConnection();
    }
  }

  /** A mapping from an attribute of the Order WDO to the target the given attributes name. */
  private static String mapping(String element, String orderAttribute, String target) {
    return "<" + element + "><source-attribute wdo-name=\"Order\" name=\"" + orderAttribute
      + "\"/><target-attribute " + target + "/></" + element + ">";
  }

  private static String attribute(String name, String type) {
    return "<attribute><attribute-name>" + name + "</attribute-name><display-name>" + text(name)
      + "</display-name><type>" + type + "</type><required-at-enactment>true"
      + "</required-at-enactment><process-output>false</process-output></attribute>";
  }

  private static String text(String value) {
    return "<localized-text><locale language=\"en\">" + value + "</locale></localized-text>";
  }

  private static String name(String value) {
    return "<name>" + text(value) + "</name>";
  }
}
