package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.ActivityOccurrenceFactory;
import norvora.util.internal.workflow.intf.ActivityOccurrence;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.ActivityOccurrenceDtls;
import norvora.util.internal.workflow.struct.ActivityOccurrenceKey;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to get instance of Parallel magic WDO and set its attribute's
 * data if required.
 */

public final class ParallelWDOBuilder {

  /** Constructor.  Declared private, as this is a utility class, only static methods */
  private ParallelWDOBuilder() {
  }

  /**
   * Method to create instance of parallel wdo and set its attribute's
   * data.
   *
   * @param activityInstanceID
   *          activity instance ID.
   * @return the instance of parallel wdo for
   *         corresponding to this activity instance ID
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static WorkflowDataObjectInstance
  getParallelWDOInstanceWithData(final long activityInstanceID)
  throws AppException, InformationalException {

    WorkflowDataObjectInstance wdoInstance = getInstanceOfParallelWDO();

    // The count is stored as its decimal string, for example 3 becomes "3", matching the INT32
    // attribute type.
    wdoInstance.setAttributeData("occurrenceCount",
      Integer.toString(getOccurrenceCount(activityInstanceID)));

    // Marked clean because the value comes from the stored occurrence record, so it is not treated
    // as a change to persist.
    wdoInstance.setDirty(false);
    return wdoInstance;
  }

  /**
   * Method to get instance of parallel WDO *without* its attribute's data set.
   * 
   * @return the instance of parallel wdo
   */
  public static WorkflowDataObjectInstance
    getParallelWDOInstanceWithOutData() {
    return getInstanceOfParallelWDO();
  }

  /**
   * Get the count read from the database for this parallel activity instance.
   * 
   * @param activityInstanceID
   *          activity instance ID.
   * @return the occurrence count for this activity instance ID
   *
   * @throws AppException Generic Exception Signature
   * @throws InformationalException
   *           Generic Exception Signature
   */
  public static int getOccurrenceCount(final long activityInstanceID)
  throws AppException, InformationalException {

    // read the count from the activity occurrence
    ActivityOccurrenceKey key = new ActivityOccurrenceKey();
    key.activityInstanceID = activityInstanceID;

    ActivityOccurrence activityOccurrenceObj =
      ActivityOccurrenceFactory.newInstance();
    // Throws if no occurrence record exists for the activity instance.
    ActivityOccurrenceDtls dtls = activityOccurrenceObj.read(key);

    return dtls.occurrenceCount;
  }
  
  /**
   * Builds the parallel WDO definition and returns a new instance of it.
   *
   * @return the instance of parallel wdo
   */
  private static WorkflowDataObjectInstance getInstanceOfParallelWDO() {
    // A fresh definition and instance are built on every call, so instances never share state.
    WDODefinition parallelWDO = new WDODefinition();
    // The name is fixed; expressions refer to this WDO as Context_Parallel.
    parallelWDO.setName("Context_Parallel");

    // The user locale is used to get this value
    parallelWDO.setDisplayNameForUserLocale(
        WORKFLOW.INFO_ID_LOOP_WDO_DISPLAY_NAME.getMessageText(
            LocalizedTextUtil.getUserLocale()));

    parallelWDO.setAttributes(getMetadataForParallelCountAttribute());

    return WorkflowDataObjectLoader.getInstance(parallelWDO);
  }

  /**
   * Method to get the metadata for the parallel occurrence count attribute
   *
   * @return List List of the occurrence count attribute
   */
  private static List<WDOAttributeDefinition> getMetadataForParallelCountAttribute(){

    List<WDOAttributeDefinition> parallelAttributes =
      new ArrayList<WDOAttributeDefinition>();

    WDOAttributeDefinition occurrenceCountWDOAttributeDefinition =
                                                    new WDOAttributeDefinition();

    occurrenceCountWDOAttributeDefinition.setName(
        "occurrenceCount");

    // The user locale is used to get this value
    occurrenceCountWDOAttributeDefinition.setDisplayNameForUserLocale(
        WORKFLOW.INFO_ID_LOOP_COUNT_WDO_ATTRIBUTE_DISPLAY_NAME.getMessageText(
            LocalizedTextUtil.getUserLocale()));

    occurrenceCountWDOAttributeDefinition.setType(
      "INT32");
    // Not required at enactment, since the value is set from the occurrence record rather than
    // supplied by the caller.
    occurrenceCountWDOAttributeDefinition.setRequiredAtEnactment(false);
    parallelAttributes.add(occurrenceCountWDOAttributeDefinition);

    return parallelAttributes;
  }

}
