package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.ValueList;
import norvora.util.type.struct.Struct;

/**
 * Read/browse method for a BPO Method Mapping PMD.
 */
@AccessLevel(AccessLevelType.INTERNAL)
public final class AutomaticActivityMethodMappingDetailsList
  extends Struct<AutomaticActivityMethodMappingDetailsList> {

  /** Method name */
  @DomainDefinitionAnnotation(
    main = "WORKFLOW_METHOD_NAME",
    mandatory = false,
    base = "WORKFLOW_METHOD_NAME")
  public String methodName = "";

  /** Version number. */
  @DomainDefinitionAnnotation(
    main = "VERSION_NUM",
    mandatory = false,
    base = "VERSION_NUM")
  public int versionNo = 0;

  /** BPO Method Mapping details List */
  public final ValueList<BPOMethodMappingDetails> dtls =
    new ValueList(BPOMethodMappingDetails.class);

  /** Informational messages. */
  public InformationalMessageList message = new InformationalMessageList();

  /** For serialization */
  private static final long serialVersionUID = -1434310474L;
}
