package norvora.util.workflow.struct;

import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * A list of expressions, an expression consists of a determinant (predicate)
 * and value pair.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)

public final class ExpressionList extends Struct<ExpressionList> {

  /**
   * Final, so the list instance is never replaced; callers add and remove elements in place. Each
   * element pairs a determinant with a value.
   */
  public final ValueList<ConditionExpression> dtls = //
    new ValueList<ConditionExpression>(ConditionExpression.class);
  /**
   * Fixed serialization identifier for this list wrapper.
   */
  private static final long serialVersionUID = -1101373154L;
}
