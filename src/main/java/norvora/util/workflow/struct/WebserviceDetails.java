/*
 * Holds a process's web-service settings: an exposure flag, a callback service name, a record
 * version number and the process name, all optional.
 */
package norvora.util.workflow.struct;

import norvora.util.cdsl.DomainDefinitionAnnotation;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.struct.Struct;

@AccessLevel(AccessLevelType.INTERNAL)
public final class WebserviceDetails extends Struct<WebserviceDetails> {

  /**
   * False by default, so a fresh instance carries the not-exposed setting.
   */
  @DomainDefinitionAnnotation ( main="EXPOSE_PROCESS_AS_WEBSERVICE", base="EXPOSE_PROCESS_AS_WEBSERVICE", mandatory=false )
  public boolean exposeAsWebservice = false;

  @DomainDefinitionAnnotation ( main="CALLBACK_SERVICE", base="CALLBACK_SERVICE", mandatory=false )
  public String callbackService = "";

  @DomainDefinitionAnnotation ( main="VERSION_NUM", base="VERSION_NUM", mandatory=false )
  public int versionNo = 0;

  @DomainDefinitionAnnotation ( main="WORKFLOW_PROCESS_NAME", base="WORKFLOW_PROCESS_NAME", mandatory=false )
  public String processName = "";

  private static final long serialVersionUID = -364870956l;

}
