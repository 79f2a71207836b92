/*
 * Builds a workflow data object definition named "Context_RuntimeInformation" with three optional
 * runtime attributes: enactment time (DATETIME), process instance ID (INT64) and enacting user
 * (STRING). Its description and all display names are looked up in the current user's locale. Each
 * call to the getter builds everything anew, links each attribute back to the new definition and
 * appends that definition to an internal list.
 */
package norvora.util.internal.workflow.impl;

import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

public class WorkflowEngineWDOBuilder {

  /**
   * Overwritten on every build, so it holds only the latest definition.
   */
  private WDODefinition workflowEngineWDO;

  /**
   * Gains one entry per getter call, so two calls leave two separate definitions here.
   */
  private final List<WDODefinition> engineWDOList =
    new ArrayList<WDODefinition>();

  /**
   * Callers get a new object on each call, not a cached one, because the build step always creates
   * a fresh definition first.
   */
  public WDODefinition getWorkflowEngineWDO() {
    buildWorkflowEngineWDO();
    return workflowEngineWDO;
  }

  private void buildWorkflowEngineWDO() {

    workflowEngineWDO = new WDODefinition();

    workflowEngineWDO.setDescriptionForUserLocale(WORKFLOW.INFO_ID_WORKFLOW_ENGINE_WDO_DESCRIPTION
      .getMessageText(LocalizedTextUtil.getUserLocale()));
    workflowEngineWDO.setName("Context_RuntimeInformation");
    workflowEngineWDO.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_WORKFLOW_ENGINE_WDO_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale()));

    // LOAD ATTRIBUTES
    List<WDOAttributeDefinition> attributes =
      new ArrayList<WDOAttributeDefinition>();

    // Load enactmentTime
    WDOAttributeDefinition enactmentTime = new WDOAttributeDefinition();
    enactmentTime.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_ENACTMENT_TIME_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale()));
    enactmentTime.setRequiredAtEnactment(false);
    enactmentTime.setName("enactmentTime");
    enactmentTime.setType("DATETIME");
    // The back-reference is set before the list is attached, so each attribute's owner is already
    // the definition built in this call.
    enactmentTime.setWorkflowDataObject(workflowEngineWDO);
    attributes.add(enactmentTime);

    // Load processInstanceID
    WDOAttributeDefinition processInstanceID = new WDOAttributeDefinition();
    processInstanceID.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_PROCESS_INSTANCE_ID_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale()));
    processInstanceID.setRequiredAtEnactment(false);
    processInstanceID.setName("processInstanceID");
    processInstanceID.setType("INT64");
    processInstanceID.setWorkflowDataObject(workflowEngineWDO);
    attributes.add(processInstanceID);

    // Load enactingUser
    WDOAttributeDefinition enactingUser = new WDOAttributeDefinition();
    enactingUser.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_ENACTING_USER_WDO_ATTRIBUTE_DISPLAY_NAME
      .getMessageText(LocalizedTextUtil.getUserLocale()));
    enactingUser.setRequiredAtEnactment(false);
    enactingUser.setName("enactingUser");
    enactingUser.setType("STRING");
    enactingUser.setWorkflowDataObject(workflowEngineWDO);
    attributes.add(enactingUser);

    workflowEngineWDO.setAttributes(attributes);
    engineWDOList.add(workflowEngineWDO);
  }
}
