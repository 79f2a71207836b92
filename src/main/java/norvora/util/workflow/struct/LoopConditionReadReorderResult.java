/*
 * Returns a loop condition for reordering: its expression text and version number, its expressions
 * in an ExpressionList, and informational messages.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * Loop condition details for reordering
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class LoopConditionReadReorderResult extends Struct<LoopConditionReadReorderResult> {
  
  @DomainDefinitionAnnotation(main = "EXPRESSION_TEXT",
    mandatory = false, base = "EXPRESSION_TEXT")
  public String expressionText = "";
  
  @DomainDefinitionAnnotation(main = "VERSION_NUM",
    mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;
  
  /**
   * Here dtls holds the expressions, while the messages go in the field named message.
   */
  public ExpressionList dtls = new ExpressionList();
  
  public InformationalMessageList message = new InformationalMessageList();

  private static final long serialVersionUID = 1064896286L;

}
