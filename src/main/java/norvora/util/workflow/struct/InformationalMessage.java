/*
 * Wraps a single informational message string so that it can be stored as an element of
 * InformationalMessageList.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

/**
 * An informational message
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class InformationalMessage extends Struct<InformationalMessage> {
  
  /**
   * Defaults to an empty string rather than null.
   */
  @DomainDefinitionAnnotation(main = "INFORMATIONAL_MESSAGE",
    mandatory = false, base = "INFORMATIONAL_MESSAGE")
  public String message = "";

  private static final long serialVersionUID = -1726826593L;

}
