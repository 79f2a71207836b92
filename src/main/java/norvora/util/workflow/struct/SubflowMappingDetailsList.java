/*
 * Carries one subflow activity's mapping set. Header fields give a version number, the activity
 * name, and the subflow process ID and version. Alongside them sit a list of SubflowMappingDetails
 * rows and an InformationalMessageList. Numbers start at zero and the name at an empty string. The
 * dtls list is final, so callers fill the list created with the object, while info is not final
 * and can be replaced.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Sub flow activity mapping details list.
 *
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class SubflowMappingDetailsList extends
  Struct<SubflowMappingDetailsList> {  
  
  /**
   * VERSION_NUM
   * base: VERSION_NUM
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "VERSION_NUM", mandatory = false, base = "VERSION_NUM")
  public int versionNo = 0;

  /**
   * WORKFLOW_ACTIVITY_NAME
   * base: WORKFLOW_NAME
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_ACTIVITY_NAME", mandatory = false, base = "WORKFLOW_NAME")
  public String activityName = "";

  /**
   * WORKFLOW_PROCESS_ID
   * base: WORKFLOW_PROCESS_ID
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_ID", mandatory = false, base = "WORKFLOW_PROCESS_ID")
  public long subflowProcessID = 0L;

  /**
   * WORKFLOW_PROCESS_VERSION
   * base: WORKFLOW_PROCESS_VERSION
   * mandatory: false
   */
  @DomainDefinitionAnnotation(main = "WORKFLOW_PROCESS_VERSION", mandatory = false, base = "WORKFLOW_PROCESS_VERSION")
  public int subflowProcessVersion = 0;

  /**
   * dtls
   */
  public final ValueList<SubflowMappingDetails> dtls = new ValueList(
    SubflowMappingDetails.class);

  /**
   * info
   */
  public InformationalMessageList info = new InformationalMessageList();

  /**
   * If instances are serialized with Java serialization, changing this value stops older
   * serialized forms of this class from being read back.
   */
  private static final long serialVersionUID = -1182498114;
}
