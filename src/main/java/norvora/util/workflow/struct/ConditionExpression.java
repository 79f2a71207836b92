package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Class to hold the generated logical condition statement
 *
 * This interface is not intended to be used by application developers or by third party participants.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class ConditionExpression extends Struct<ConditionExpression> {

  /**
   * Unique key required for distinguishing bulk read processing data
   */
  @DomainDefinitionAnnotation(main = "EXPRESSION_ID", mandatory = false, base = "EXPRESSION_ID")
  public long expressionID = 0l;

  /** The expression to display on the report. */
  @DomainDefinitionAnnotation(main = "EXPRESSION_TEXT", mandatory = false, base = "EXPRESSION_TEXT")
  public String expressionText = "";

  /** Indicates whether the mappings are valid or not. */
  @DomainDefinitionAnnotation(main = "VALID_MAPPING", mandatory = false, base = "VALID_MAPPING")
  public boolean valid = false;

  /**
   * The expression ID is what tells rows apart during bulk read processing. Two expressions with
   * the same ID cannot be told apart. The valid flag defaults to false, so an expression counts as
   * not validated until it is set explicitly.
   */
  private static final long serialVersionUID = -1624056546l;

}
