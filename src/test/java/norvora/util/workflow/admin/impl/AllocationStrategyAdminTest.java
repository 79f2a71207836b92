package norvora.util.workflow.admin.impl;

import static norvora.util.workflow.admin.impl.AdminTestSupport.assertRefused;
import static norvora.util.workflow.admin.impl.AdminTestSupport.createReview;
import static norvora.util.workflow.admin.impl.AdminTestSupport.fill;
import static norvora.util.workflow.admin.impl.AdminTestSupport.process;
import static norvora.util.workflow.admin.impl.AdminTestSupport.release;
import static norvora.util.workflow.admin.impl.AdminTestSupport.run;
import static norvora.util.workflow.admin.impl.AdminTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;

import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.struct.ActivityKey;
import norvora.util.workflow.struct.AllocationCERSetMappingDetails;
import norvora.util.workflow.struct.AllocationFunctionMappingModifyDetails;
import norvora.util.workflow.struct.AllocationModifyDetails;
import norvora.util.workflow.struct.AllocationReadForModifyDetails;
import norvora.util.workflow.struct.AllocationRuleInputMappingCreateDetails;
import norvora.util.workflow.struct.AllocationRuleKey;
import norvora.util.workflow.struct.AllocationRuleMappingDetails;
import norvora.util.workflow.struct.AllocationStrategyReadKey;
import norvora.util.workflow.struct.BPOMethodMappingDetails;
import norvora.util.workflow.struct.CERSetInputMappingModifyDetails;
import norvora.util.workflow.struct.RuleInputMappingDeleteDetail;
import norvora.util.workflow.struct.RuleInputMappingModifyDetails;
import norvora.util.workflow.struct.SelectCERRuleClassesDetails;
import norvora.workflow.message.DEFINITIONTOOL;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The allocation strategies of a manual activity (target, function, rule set and CER rule set)
 * and their input mappings, edited through AllocationStrategyAdmin against the database. The
 * rule sets are the stored test rule sets of the engine's allocation tests.
 */
class AllocationStrategyAdminTest {

  /**
   * Every request in this class names the manual activity's strategy.
   */
  private static final String kManual = "MANUAL_ACTIVITY_ALLOCATION_STRATEGY";

  private static final String kRouteFunction =
    "norvora.util.workflow.admin.impl.intf.ClaimRouting.route";

  /**
   * The value before the tests. Null means the property was unset.
   */
  private static String stPreviousRulesDir;

  @BeforeAll
  static void useTheTestRuleSets() throws Exception {
    // setProperty returns the previous value. toURI with File decodes escaped characters, such as
    // spaces, in the resource path.
    stPreviousRulesDir = System.setProperty("norvora.rules.dir", new File(
      AllocationStrategyAdminTest.class.getResource("/norvora/util/internal/workflow/impl/rules")
        .toURI()).getPath());
  }

  @AfterAll
  static void restoreTheRulesDir() {
    // Cleared rather than set back, since System.setProperty refuses a null value.
    if (stPreviousRulesDir == null) {
      System.clearProperty("norvora.rules.dir");
    } else {
      System.setProperty("norvora.rules.dir", stPreviousRulesDir);
    }
  }

  @Test
  void aTargetIsReplacedByAFunctionWhoseParametersAreMapped() throws Exception {
    final ActivityKey review = createReview("FunctionAllocation");

    // A target is set first, so the function below replaces an existing strategy rather than
    // filling an empty one.
    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(strategy(review, "AS1", "clerks")));
    final AllocationReadForModifyDetails target = tx(() -> AllocationStrategyAdmin
      .readAllocationStrategyForModify(key(review)));
    // Joined into one string so a failure shows both type and value.
    assertEquals("AS1 clerks", target.allocationStrategyType + " "
      + target.allocationStrategyValue);

    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(
      strategy(review, "AS2", kRouteFunction)));
    run(() -> AllocationStrategyAdmin.modifyFunctionInputMapping(
      functionMapping(review, 0, "Claim.claimID")));
    run(() -> AllocationStrategyAdmin.modifyFunctionInputMapping(
      functionMapping(review, 1, "Claim.region")));

    final List<String> mappings = new ArrayList<String>();
    for (final Object mapping : tx(() -> AllocationStrategyAdmin
      .readFunctionAllocationStrategy(key(review))).dtls) {
      final BPOMethodMappingDetails details = (BPOMethodMappingDetails) mapping;
      mappings.add(details.fieldType + "<-" + details.workflowDataObjectMapping + " "
        + details.valid);
    }
    // Order follows the parameters, and both mappings must be valid.
    assertEquals(List.of("INT64<-Claim.claimID true", "STRING<-Claim.region true"), mappings);
  }

  @Test
  void aRuleSetIsChosenAndItsDataItemsMapped() throws Exception {
    final ActivityKey review = createReview("RuleAllocation");

    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(
      strategy(review, "AS3", "ORDER_RULES")));
    final AllocationRuleInputMappingCreateDetails create =
      fill(new AllocationRuleInputMappingCreateDetails(), review);
    // Set after fill, which sets only the process, version, activity and lock number fields.
    create.strategyParent = kManual;
    create.rdoName = "OrderRDO.Amount";
    create.wdoAttributeID = "Claim.amount";
    run(() -> AllocationStrategyAdmin.createRuleInputMapping(create));
    assertEquals(List.of("OrderRDO.Amount<-Claim.amount true"), ruleMappings(review));

    final RuleInputMappingModifyDetails modify = fill(new RuleInputMappingModifyDetails(), review);
    modify.strategyParent = kManual;
    modify.rdoName = "OrderRDO.Amount";
    modify.wdoAttributeID = "Claim.claimID";
    // Keyed by rdoName, so this replaces the attribute mapped to OrderRDO.Amount rather than
    // adding a second mapping.
    run(() -> AllocationStrategyAdmin.modifyRuleInputMapping(modify));
    assertEquals(List.of("OrderRDO.Amount<-Claim.claimID true"), ruleMappings(review));

    final RuleInputMappingDeleteDetail delete = fill(new RuleInputMappingDeleteDetail(), review);
    delete.strategyParent = kManual;
    // The delete request names the data item in rdoAttribute, not rdoName.
    delete.rdoAttribute = "OrderRDO.Amount";
    run(() -> AllocationStrategyAdmin.deleteRuleInputMapping(delete));
    assertEquals(List.of(), ruleMappings(review));
  }

  @Test
  void aCERRuleSetIsChosenAndItsClassAttributesMapped() throws Exception {
    final ActivityKey review = createReview("CERAllocation");

    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(
      strategy(review, "AS4", "OrderAllocation")));
    // The rule set must be chosen before its classes, and the classes before any attribute
    // mapping. The mappings below are on OrderDetails, the non-primary class.
    run(() -> AllocationStrategyAdmin.createCERInputMappingList(cerClasses(review,
      "OrderTargets")));
    run(() -> AllocationStrategyAdmin.modifyCERSetInputMapping(
      cerMapping(review, "OrderDetails.amount", "Claim.amount")));
    run(() -> AllocationStrategyAdmin.modifyCERSetInputMapping(
      cerMapping(review, "OrderDetails.region", "Claim.region")));

    final List<String> mappings = new ArrayList<String>();
    for (final Object mapping : tx(() -> AllocationStrategyAdmin
      .readCERSetAllocationStrategy(ruleKey(review))).mapping.dtls) {
      final AllocationCERSetMappingDetails details = (AllocationCERSetMappingDetails) mapping;
      mappings.add(details.cerClassAttribute + "<-" + details.wdoAttribute + " "
        + details.valid);
    }
    assertEquals(List.of("OrderDetails.amount<-Claim.amount true",
      "OrderDetails.region<-Claim.region true"), mappings);
  }

  @Test
  void invalidStrategiesAndMappingsAreRefusedWithTheirMessages() throws Exception {
    final ActivityKey review = createReview("BadAllocation");

    // Each refused call is rolled back in its own transaction, so the activity is unchanged for
    // the next one.
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_ALLOCATION_TYPE_SUPPLIED,
      () -> AllocationStrategyAdmin.modifyAllocationStrategy(strategy(review, "", "clerks")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_NO_ALLOCATION_STRATEGY_DEFINED_FOR_SELECTED_TYPE,
      () -> AllocationStrategyAdmin.modifyAllocationStrategy(strategy(review, "AS1", "")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_CLASS_NOT_ON_CLASSPATH,
      () -> AllocationStrategyAdmin.modifyAllocationStrategy(
        strategy(review, "AS2", "no.such.intf.Routing.route")));
    assertRefused(PROCESSDEFINITIONTOOL.ID_RULE_SET_NOT_FOUND,
      () -> AllocationStrategyAdmin.modifyAllocationStrategy(strategy(review, "AS3", "NO_RULES")));
    assertRefused(DEFINITIONTOOL.ID_CER_RULE_SET_NOT_FOUND,
      () -> AllocationStrategyAdmin.modifyAllocationStrategy(strategy(review, "AS4", "NoRules")));

    // The function strategy must be in place before its mapping can be refused.
    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(
      strategy(review, "AS2", kRouteFunction)));
    assertRefused(PROCESSDEFINITIONTOOL.ID_BPO_PARAMETER_MAPPING_MISMATCH,
      () -> AllocationStrategyAdmin.modifyFunctionInputMapping(
        functionMapping(review, 0, "Claim.region")));
    run(() -> AllocationStrategyAdmin.modifyAllocationStrategy(
      strategy(review, "AS4", "OrderAllocation")));
    assertRefused(DEFINITIONTOOL.ID_CER_RULES_PRIMARY_CLASS_INVALID,
      () -> AllocationStrategyAdmin.createCERInputMappingList(cerClasses(review, "OrderDetails")));
    run(() -> AllocationStrategyAdmin.createCERInputMappingList(cerClasses(review,
      "OrderTargets")));
    assertRefused(DEFINITIONTOOL.ID_WDO_ATTRIBUTE_NOT_ASSIGNABLE_TO_CER_CLASS_ATTRIBUTE,
      () -> AllocationStrategyAdmin.modifyCERSetInputMapping(
        cerMapping(review, "OrderDetails.amount", "Claim.region")));

    // Kept last: after the release every change is refused, so no other step could follow it.
    release(process(review));
    assertRefused(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION,
      () -> AllocationStrategyAdmin.modifyAllocationStrategy(strategy(review, "AS1", "clerks")));
  }

  private static AllocationModifyDetails strategy(final ActivityKey activity, final String type,
    final String value) throws Exception {

    // In the refused cases this runs inside run's transaction, so the lock number is read there.
    final AllocationModifyDetails details = fill(new AllocationModifyDetails(), activity);

    details.strategyParent = kManual;
    details.allocationStrategyType = type;
    details.allocationStrategyValue = value;
    return details;
  }

  private static AllocationFunctionMappingModifyDetails functionMapping(
    final ActivityKey activity, final int parameterIndex, final String wdoAttribute)
    throws Exception {

    final AllocationFunctionMappingModifyDetails details =
      fill(new AllocationFunctionMappingModifyDetails(), activity);

    details.strategyParent = kManual;
    details.parameterIndex = parameterIndex;
    details.wdoAttributeID = wdoAttribute;
    return details;
  }

  private static SelectCERRuleClassesDetails cerClasses(final ActivityKey activity,
    final String primaryClass) throws Exception {

    final SelectCERRuleClassesDetails details = fill(new SelectCERRuleClassesDetails(), activity);

    details.strategyParent = kManual;
    details.cerSetName = "OrderAllocation";
    details.cerPrimaryClassName = primaryClass;
    details.listOfNonPrimaryClassNames = "OrderDetails";
    return details;
  }

  private static CERSetInputMappingModifyDetails cerMapping(final ActivityKey activity,
    final String cerClassAttribute, final String wdoAttribute) throws Exception {

    final CERSetInputMappingModifyDetails details =
      fill(new CERSetInputMappingModifyDetails(), activity);

    details.strategyParent = kManual;
    details.cerSetName = "OrderAllocation";
    details.cerClassAttribute = cerClassAttribute;
    details.wdoAttributeID = wdoAttribute;
    return details;
  }

  private static List<String> ruleMappings(final ActivityKey activity) throws Exception {

    final List<String> mappings = new ArrayList<String>();

    for (final Object mapping : tx(() -> AllocationStrategyAdmin
      .readRuleAllocationStrategy(ruleKey(activity))).mapping.dtls) {
      final AllocationRuleMappingDetails details = (AllocationRuleMappingDetails) mapping;
      mappings.add(details.rdoAttribute + "<-" + details.wdoAttribute + " " + details.valid);
    }
    return mappings;
  }

  private static AllocationStrategyReadKey key(final ActivityKey activity) throws Exception {

    final AllocationStrategyReadKey key = fill(new AllocationStrategyReadKey(), activity);

    key.strategyParent = kManual;
    return key;
  }

  /**
   * The same parent as key, in the key type the rule and CER reads take.
   */
  private static AllocationRuleKey ruleKey(final ActivityKey activity) throws Exception {

    final AllocationRuleKey key = fill(new AllocationRuleKey(), activity);

    key.strategyParent = kManual;
    return key;
  }
}
