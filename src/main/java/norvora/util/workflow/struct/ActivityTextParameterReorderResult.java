/*
 * Returns the outcome of a reorder: a record version number, the list of attributes and any
 * informational messages.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class ActivityTextParameterReorderResult extends Struct<ActivityTextParameterReorderResult> {

  private static final long serialVersionUID = -556556241L;

  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * Both list fields are created with the instance, so a new result never holds null lists; they
   * are not final and can be replaced.
   */
  public WorkflowDataObjectAttributeList dtls = new WorkflowDataObjectAttributeList();

  public InformationalMessageList message = new InformationalMessageList();

}
