package norvora.util.workflow.admin.impl;

import norvora.util.internal.workflow.metadata.impl.AllocationStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-way lookups between condition and allocation names and their stored codes. Each name-to-code
 * map and its code-to-name map must stay exact inverses, so any new value needs a put in both.
 * Every getter returns null for a value it does not know, including null.
 */
public final class CodeTableConverter {

  // Public variables holding the names of relational operators, conditional
  // operators, loop types and condition functions that can be used in conditions.
  public static final String kEqual = "==";

  /**
   * These strings are the map keys, so changing one changes which name a code converts to and
   * from.
   */
  public static final String kNotEqual = "!=";

  public static final String kLessThan = "<";

  public static final String kGreaterThan = ">";

  public static final String kLessThanOrEqual = "<=";

  public static final String kGreaterThanOrEqual = ">=";

  public static final String kAnd = "and";

  public static final String kOr = "or";

  public static final String kWhile = "while";

  public static final String kDoWhile = "do-while";

  public static final String kNot = "not";

  public static final String kIsNothing = "isNothing";

  public static final String kIsZero = "isZero";

  // Map between allocation types and codes
  private static final Map<AllocationStrategy.AllocationType, String> kAllocationStrategyToCode = new HashMap<AllocationStrategy.AllocationType, String>();

  // Map between codes and allocation types
  private static final Map<String, AllocationStrategy.AllocationType> kCodeToAllocationStrategy = new HashMap<String, AllocationStrategy.AllocationType>();

  // Map between relational operators and codes
  private static final Map<String, String> kRelationalOperatorToCode = new HashMap<String, String>();

  // Map between relational operator codes and relational operators
  private static final Map<String, String> kCodeToRelationalOperator = new HashMap<String, String>();

  // Map between conditional operators and codes
  private static final Map<String, String> kConditionalOperatorToCode = new HashMap<String, String>();

  // Map between conditional operator codes and conditional operators
  private static final Map<String, String> kCodeToConditionalOperator = new HashMap<String, String>();

  // Map between condition functions and codes
  private static final Map<String, String> kConditionFunctionToCode = new HashMap<String, String>();

  // Map between condition function codes and condition function names
  private static final Map<String, String> kCodeToConditionFunction = new HashMap<String, String>();

  // Map between loop types and codes
  private static final Map<String, String> kLoopTypeToCode = new HashMap<String, String>();

  // Map between loop type codes and loop types
  private static final Map<String, String> kCodeToLoopType = new HashMap<String, String>();

  // Initialiser to populate the above maps
  static {
    // The maps are filled once here during class initialisation and are only read afterwards.
    kAllocationStrategyToCode.put(AllocationStrategy.kTarget, "AS1");
    kAllocationStrategyToCode.put(AllocationStrategy.kFunction, "AS2");
    kAllocationStrategyToCode.put(AllocationStrategy.kRule, "AS3");
    kAllocationStrategyToCode.put(AllocationStrategy.kCERRule, "AS4");
    kCodeToAllocationStrategy.put("AS1", AllocationStrategy.kTarget);
    kCodeToAllocationStrategy.put("AS2", AllocationStrategy.kFunction);
    kCodeToAllocationStrategy.put("AS3", AllocationStrategy.kRule);
    kCodeToAllocationStrategy.put("AS4", AllocationStrategy.kCERRule);

    // Keys are the operator symbols themselves. For example, "<=" gives "CP5", and "CP5" gives
    // back "<=".
    kRelationalOperatorToCode.put(kEqual, "CP1");
    kRelationalOperatorToCode.put(kNotEqual, "CP2");
    kRelationalOperatorToCode.put(kLessThan, "CP3");
    kRelationalOperatorToCode.put(kGreaterThan, "CP4");
    kRelationalOperatorToCode.put(kLessThanOrEqual, "CP5");
    kRelationalOperatorToCode.put(kGreaterThanOrEqual, "CP6");
    kCodeToRelationalOperator.put("CP1", kEqual);
    kCodeToRelationalOperator.put("CP2", kNotEqual);
    kCodeToRelationalOperator.put("CP3", kLessThan);
    kCodeToRelationalOperator.put("CP4", kGreaterThan);
    kCodeToRelationalOperator.put("CP5", kLessThanOrEqual);
    kCodeToRelationalOperator.put("CP6", kGreaterThanOrEqual);

    // Only "and" and "or" are known; any other operator name converts to null.
    kConditionalOperatorToCode.put(kAnd, "CO1");
    kConditionalOperatorToCode.put(kOr, "CO2");
    kCodeToConditionalOperator.put("CO1", kAnd);
    kCodeToConditionalOperator.put("CO2", kOr);

    // Function names are case sensitive map keys, so "isnothing" does not match "isNothing".
    kConditionFunctionToCode.put(kNot, "CF1");
    kConditionFunctionToCode.put(kIsNothing, "CF2");
    kConditionFunctionToCode.put(kIsZero, "CF3");
    kCodeToConditionFunction.put("CF1", kNot);
    kCodeToConditionFunction.put("CF2", kIsNothing);
    kCodeToConditionFunction.put("CF3", kIsZero);

    // The loop type names are the literal strings "while" and "do-while".
    kLoopTypeToCode.put(kWhile, "LT1");
    kLoopTypeToCode.put(kDoWhile, "LT2");
    kCodeToLoopType.put("LT1", kWhile);
    kCodeToLoopType.put("LT2", kDoWhile);
  }

  // Private constructor to prevent instantiation of this utility class
  private CodeTableConverter() {
    // Empty
  }

  /**
   * Return the code, held in the Workflow code table, uniquely identifying the
   * supplied task allocation strategy type.
   *
   * @param type
   *          Task allocation type, typically one of the
   *          <code>AllocationStrategy.kXXX</code> fields
   *
   * @return Task allocation strategy code
   */
  public static String getAllocationStrategyCode(
    AllocationStrategy.AllocationType type) {
    // Returns null for an allocation type that has no code here.
    return kAllocationStrategyToCode.get(type);
  }

  /**
   * Return the allocation strategy from the code (held in the Workflow code
   * table).
   *
   * @param typeCode
   *          Task allocation strategy code (held in the Workflow code table)
   *
   * @return Allocation strategy
   */
  public static AllocationStrategy.AllocationType getAllocationStrategy(
    String typeCode) {
    // Returns null for any code other than AS1 to AS4.
    return kCodeToAllocationStrategy.get(typeCode);
  }

  /**
   * Return the code (stored in the <code>CP</code> code table), uniquely
   * identifying the named relational operator.
   *
   * @param operator
   *          Relational operator name
   *
   * @return Relational operator code
   */
  public static String getRelationalOperatorCode(String operator) {
    return kRelationalOperatorToCode.get(operator);
  }

  /**
   * Return the relational operator from the code (held in the <code>CP</code>
   * code table).
   *
   * @param operatorCode
   *          Relational operator code (held in the <code>CP</code> code table)
   *
   * @return Relational operator
   */
  public static String getRelationalOperator(String operatorCode) {
    return kCodeToRelationalOperator.get(operatorCode);
  }

  /**
   * Return the code (stored in the <code>CO</code> code table), uniquely
   * identifying the named conditional operator.
   *
   * @param operator
   *          Conditional operator name
   *
   * @return Condition operator code
   */
  public static String getConditionalOperatorCode(String operator) {
    return kConditionalOperatorToCode.get(operator);
  }

  /**
   * Return the conditional operator from the code (held in the <code>CO</code>
   * code table)
   *
   * @param operatorCode
   *          Conditional operator code (held in the <code>CO</code> code table)
   *
   * @return Conditional operator name
   */
  public static String getConditionalOperator(String operatorCode) {
    return kCodeToConditionalOperator.get(operatorCode);
  }

  /**
   * Return the code (stored in the <code>CF</code> code table), uniquely
   * identifying the named condition function.
   *
   * @param function
   *          Name of condition function
   *
   * @return Condition function code
   */
  public static String getConditionFunctionCode(String function) {
    return kConditionFunctionToCode.get(function);
  }

  /**
   * Return the condition function from the code (held in the
   * <code>CF</code> code table).
   *
   * @param functionCode
   *          Condition function code (held in the <code>CF</code> code table)
   *
   * @return Condition function name
   */
  public static String getConditionFunction(String functionCode) {
    return kCodeToConditionFunction.get(functionCode);
  }

  /**
   * Return the code (stored in the <code>LT</code> code table), uniquely
   * identifying the named loop type.
   *
   * @param loopType
   *          Name of loop type
   *
   * @return Loop type code
   */
  public static String getLoopTypeCode(String loopType) {
    return kLoopTypeToCode.get(loopType);
  }

  /**
   * Return the loop type from the code (held in the <code>LT</code> code table).
   *
   * @param loopTypeCode
   *          Loop type code (held in the <code>LT</code> code table)
   *
   * @return Loop type name
   */
  public static String getLoopType(String loopTypeCode) {
    return kCodeToLoopType.get(loopTypeCode);
  }

}
