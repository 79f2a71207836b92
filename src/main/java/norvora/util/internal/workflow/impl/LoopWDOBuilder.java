package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.fact.IterationFactory;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.IterationDtls;
import norvora.util.internal.workflow.struct.IterationKey;
import norvora.util.message.WORKFLOW;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Methods for dynamically creating the Loop WDO
 * and its instances and for populating the
 * WDO with its data.
 * </p>
 */
public final class LoopWDOBuilder {

  // -----------------------------------------------------------------------
  private LoopWDOBuilder() {
    // prevent instantiation
  }

  /**
   * Returns a WorkflowDataObjectInstance representing the Loop WDO dynamically
   * populating it with the specified attributesMetadata and data for these
   * attributes by retrieving it from the read of the iteration object associated
   * with the iterationID.
   * @param iterationID The iterationID of the Iteration object associated with this WDO
   * @return A workflow data object instance representing the Loop WDO
   *         and dynamically populated with the specified Loop attributes and data.
   * @throws AppException If error encountered during this method
   * @throws InformationalException If error encountered during this method
   */
  public static WorkflowDataObjectInstance getLoopWDOInstanceWithData(
    final long iterationID) throws AppException, InformationalException {

    // Start by getting the WDO instance - exactly the same as in
    // getLoopWDOInstanceWithOutData()
    WorkflowDataObjectInstance wdoInstance = getInstanceOfLoopWDO();

    // populate the instance with its attribute data
    wdoInstance.setAttributeData("loopCount",
      Integer.toString(getLoopCount(iterationID)));

    // Mark this workflow data object instance as not being dirty.
    wdoInstance.setDirty(false);

    // Marked not dirty after population so the loop count set here is not taken as a change
    // needing to be saved.
    return wdoInstance;
  }

  /**
   * Returns a Loop WDO workflow data object instance - this instance will
   * not be populated with data.
   * @return A workflow data object instance representing the Loop WDO
   *          and dynamically populated with the specified Loop attributes.
   */
  public static WorkflowDataObjectInstance getLoopWDOInstanceWithOutData() {

    // Same metadata as the populated variant, but no loopCount value and the dirty flag left as
    // is.
    return getInstanceOfLoopWDO();
  }

  /**
   * Method to get data required to populate the WDOInstance
   * @param iterationID The iterationID ID associated with the Iteration entity
   * @return The count of loops that has been executed so far.
   * @throws AppException If there is an error this will be thrown
   * @throws InformationalException If there is an error this will be thrown
   */
  public static int getLoopCount(long iterationID) throws AppException,
    InformationalException {

    IterationKey iterationKey = new IterationKey();
    iterationKey.iterationID = iterationID;
    // Reads the Iteration record; a missing ID surfaces as an exception from read, not as a zero
    // count.
    norvora.util.internal.workflow.intf.Iteration iterationObj
    = IterationFactory.newInstance();
    //read the iteration object
    IterationDtls dtls = iterationObj.read(iterationKey);

    return dtls.iterationCount;
  }

  /**
   * Builder method for creating an instance of a loopCount WDO object.
   * @return A WorkflowDataObjectInstance representing the workflow data
   *      object for the Loop.
   */
  private static WorkflowDataObjectInstance getInstanceOfLoopWDO() {

    // create a WDODefinition object for the Loop WDO
    WDODefinition loopWDO = new WDODefinition();

    // Internal name of the Loop WDO; callers look it up by this name, so it must not change.
    loopWDO.setName("Context_Loop");

    // set the user display name of the WDO into the locale of the user
    loopWDO.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_LOOP_WDO_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));

    // Set the single LoopCount attribute
    loopWDO.setAttributes(getMetadataForLoopCountAttribute());

    // get instance of the Loop WDO using the workflow data object loader class
    return WorkflowDataObjectLoader.getInstance(loopWDO);
  }

  
  /**
   * Returns list containing the single WDOAttributeDefinition representing the Loop WDO
   * attribute - the loop count.
   * @return The meta-data of the Loop WDO attribute - the loop count.
   */
  private static List<WDOAttributeDefinition> getMetadataForLoopCountAttribute() {
  
  	// A fresh list on every call, so each WDO definition owns its own attribute list.
  	List<WDOAttributeDefinition> loopAttributes = new ArrayList<WDOAttributeDefinition>();

    WDOAttributeDefinition loopCountWDOAttributeDefinition = new WDOAttributeDefinition();

    loopCountWDOAttributeDefinition.setName("loopCount");
    loopCountWDOAttributeDefinition.setDisplayNameForUserLocale(WORKFLOW.INFO_ID_LOOP_COUNT_WDO_ATTRIBUTE_DISPLAY_NAME.getMessageText(LocalizedTextUtil.getUserLocale()));

    // Declared INT32 to match the int loop count stored as a decimal string.
    loopCountWDOAttributeDefinition.setType("INT32");
    loopCountWDOAttributeDefinition.setRequiredAtEnactment(false);

    loopAttributes.add(loopCountWDOAttributeDefinition);         
    return loopAttributes;
  }
  
}
