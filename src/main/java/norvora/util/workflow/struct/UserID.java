/*
 * Wraps one optional user identifier string, defaulting to empty, in a struct with no access-level
 * annotation.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.struct.Struct;

public final class UserID extends Struct<UserID> {

  @DomainDefinitionAnnotation ( main="USER_ID", base="USER_ID", mandatory=false )
  public String userID = "";

  private static final long serialVersionUID = -1726826593l;

}
