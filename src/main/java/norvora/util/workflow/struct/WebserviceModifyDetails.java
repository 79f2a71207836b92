/*
 * Carries the same exposure flag, callback service and record version number as WebserviceDetails,
 * but names the process by ID and version number instead of by name.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WebserviceModifyDetails extends Struct<WebserviceModifyDetails> {

  /**
   * Together with processVersionNo, identifies one version of a process; both are zero until set.
   */
  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_ID", base="WORKFLOW_PROCESS_ID", mandatory=false )
  public long processID = 0l;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_VERSION", base="WORKFLOW_PROCESS_VERSION", mandatory=false )
  public int processVersionNo = 0;

  @DomainDefinitionAnnotation ( main="EXPOSE_PROCESS_AS_WEBSERVICE", base="EXPOSE_PROCESS_AS_WEBSERVICE", mandatory=false )
  public boolean exposeAsWebservice = false;

  @DomainDefinitionAnnotation ( main="CALLBACK_SERVICE", base="CALLBACK_SERVICE", mandatory=false )
  public String callbackService = "";

  /**
   * VERSION_NUM is a separate domain from the process version above.
   */
  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  private static final long serialVersionUID = -1645603791l;

}
