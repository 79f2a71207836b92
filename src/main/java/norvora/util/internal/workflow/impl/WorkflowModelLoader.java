package norvora.util.internal.workflow.impl;

import norvora.util.cache.LeastRecentlyUsedCache;
import norvora.util.events.PROCESSDEFINITIONLIFECYCLE;
import norvora.util.exception.AppException;
import norvora.util.exception.AppRuntimeException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordChangedException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.ProcEnactmentEvtFactory;
import norvora.util.internal.workflow.fact.ProcessDefinitionFactory;
import norvora.util.internal.workflow.fact.ProcessInstanceFactory;
import norvora.util.internal.workflow.metadata.impl.Activity;
import norvora.util.internal.workflow.metadata.impl.ActivityTask;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.BizObjectAssociation;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.Notification;
import norvora.util.internal.workflow.metadata.impl.ProcessDefinition;
import norvora.util.internal.workflow.metadata.impl.RuleCondition;
import norvora.util.internal.workflow.metadata.impl.RuleExpression;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.internal.workflow.metadata.impl.Transition;
import norvora.util.internal.workflow.metadata.impl.WDOAttributeDefinition;
import norvora.util.internal.workflow.metadata.impl.WDODefinition;
import norvora.util.internal.workflow.struct.LongWrapperStruct;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtls;
import norvora.util.internal.workflow.struct.ProcEnactmentEvtDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionCount;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionReleasedKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.internal.workflow.struct.ProcessToStartKey;
import norvora.util.message.INFRASTRUCTURE;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.message.WORKFLOW;
import norvora.util.resources.Configuration;
import norvora.util.resources.StringUtil;
import norvora.util.rules.ExternalAccess;
import norvora.util.type.CodeTable;
import norvora.util.workflow.impl.ProcessEnactmentEventAdmin;
import norvora.util.workflow.struct.ProcessValidationDetails;
import norvora.util.workflow.validation.impl.DefaultValidatorFactory;
import norvora.util.workflow.validation.impl.ProcessValidator;
import norvora.util.workflow.validation.impl.ValidatorFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton class for loading process definitions from the database.
 */
public final class WorkflowModelLoader {

  /**
   * Singleton instance
   */
  private static WorkflowModelLoader stInstance;

  /**
   * The cache which stores the process definition model objects. Key values of
   * this cache are IdKey
   */
  private final Map<IdKey, ProcessDefinition> processDefinitionCache;
  /**
   * The cache which stores the IDs of process definitions identified by name.
   * Keys are String values (process names) and values are Long values (process
   * definition IDs).
   */
  private final Map<String, Long> processIdentifierCache;
  /**
   * The cache which stores the rule sets used in a process definition. Key
   * values of this cache are IdKey
   */
  private Map<IdKey, Map<RuleSetKey, ExternalAccess.RuleSetDefinition>> ruleSetCache;

  /**
   * Use getInstance to get the singleton.
   */
  private WorkflowModelLoader() {

    String cacheSizePropertyName = "norvora.custom.workflow.processcachesize";

    int defaultCacheSize = 250;

    // Both caches share the same size property and default of 250 entries, so changing the
    // property resizes both.
    processDefinitionCache = new LeastRecentlyUsedCache(defaultCacheSize,
        cacheSizePropertyName);

    processIdentifierCache = new LeastRecentlyUsedCache(defaultCacheSize,
        cacheSizePropertyName);

    String useDefaultRulesetCacheSize = Configuration
        .getProperty("norvora.sdejtest.workflow.use.default.ruleset.cache.size");

    // Only the value "true", in any case, makes the rule set cache ignore the size property. The
    // empty property name stops the configured process cache size from being used for it.
    if (!StringUtil.isNullOrEmpty(useDefaultRulesetCacheSize)
        && useDefaultRulesetCacheSize.equalsIgnoreCase("true")) {
      // passes an empty string as the property name to make sure the
      // default cache size us used even if the
      // norvora.custom.workflow.processcachesize property is set.
      ruleSetCache = new LeastRecentlyUsedCache(defaultCacheSize, "");
    } else {
      ruleSetCache = new LeastRecentlyUsedCache(defaultCacheSize,
          cacheSizePropertyName);
    }
  }

  /**
   * Gets the instance of this class.
   * 
   * @return WorkflowModelLoader - instance of this class.
   */
  public static synchronized WorkflowModelLoader getInstance() {

    // The instance is created lazily under the class lock, so concurrent first calls still build
    // only one loader.
    if (stInstance == null) {
      stInstance = new WorkflowModelLoader();
    }

    return stInstance;
  }

  /**
   * Creates a process definition directly from a ProcessDefinition object. If
   * the process definition already exists and the version parameter is set to
   * true, then the process definition will be created with a new version
   * number.
   * 
   * @param processDefinition
   *          Process definition object.
   * @param version
   *          Create a new version of an existing process definition.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public void createProcessDefinition(ProcessDefinition processDefinition,
      boolean version) throws AppException, InformationalException {

    // Remove the Workflow Engine WDO from the WDO list so that it will not
    // be made persistent.
    removeRuntimeInformationWDO(processDefinition);

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory
        .newInstance();

    ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
    processDefinitionNameKey.processName = processDefinition.getName();
    ProcessDefinitionCount processDefinitionCount = processDefinitionObj
        .countDefinitionsByName(processDefinitionNameKey);

    // An existing name blocks the create unless versioning is requested. With versioning, the
    // stored version is still whatever processDefinition.getVersion() returns, since this method
    // does not work one out.
    if (processDefinitionCount.numberOfRecords > 0 && !version) {
      AppException ae = new AppException(
          WORKFLOW.ID_WORKFLOW_PROCESS_DEFINITION_NAME_ALREADY_EXISTS);
      ae.arg(processDefinition.getName());
      throw ae;
    }

    ProcessDefinitionDtls processDefinitionDtls = new ProcessDefinitionDtls();

    try {
      processDefinitionDtls.processVersion = processDefinition.getVersion();
      processDefinitionDtls.released = processDefinition.getReleased();
      processDefinitionDtls.processName = processDefinition.getName();
      processDefinitionDtls.category = processDefinition.getCategory();
      
      // A null creator or creation date leaves the new record's default value in place, not null.
      if (processDefinition.getCreatedBy() != null) {
        processDefinitionDtls.createdByUsername = processDefinition.getCreatedBy();
      }
      
      if (processDefinition.getCreationDate() != null) {
        processDefinitionDtls.creationTime = processDefinition.getCreationDate();
      }      

      processDefinitionDtls.definition = marshalProcessDefinitionObject(processDefinition);
      processDefinitionDtls.processID = processDefinition.getIdentifier();
      processDefinitionObj.insert(processDefinitionDtls);

    } catch (Exception e) {
      AppException ae = new AppException(WORKFLOW.ID_ERROR_CREATING_PROCESS_DEFINITION, e);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      throw ae;
    }

    // insert display name translations for the process from the metadata
    ProcessTranslations.insertDisplayNamesFromMetaData(processDefinition.getIdentifier(), processDefinition.getVersion());
  }

  /**
   * Updates an existing unreleased process definition object.
   * 
   * @param processDefinition
   *          Process definition object.
   * @param validate
   *          - true if validate required, else false.
   * @throws AppException
   */
  public void updateProcessDefinition(ProcessDefinition processDefinition,
      boolean validate) throws AppException {

    // Schema validation runs on the definition as it was given, before the engine WDO is removed.
    // The marshalled XML therefore still contains that WDO.
    if (validate) {
      ValidatorFactory validatorFactory = new DefaultValidatorFactory();
      ProcessValidator processValidator = (ProcessValidator) validatorFactory.getValidator(processDefinition);
      try {
        processValidator.validateAgainstSchema(processDefinition.getIdentifier(),
            processDefinition.getVersion(), marshalProcessDefinitionObject(processDefinition));
      } catch (Exception e) {
        AppException ae = new AppException(WORKFLOW.RUN_ID_INVALID_PROCESS_DEFINITION, e);
        ae.arg(e.getMessage());
        throw ae;
      }
    }

    // Remove the Workflow Engine WDO from the WDO list so that it will not
    // be made persistent.
    removeRuntimeInformationWDO(processDefinition);

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
    processDefinitionKey.processID = processDefinition.getIdentifier();
    processDefinitionKey.processVersion = processDefinition.getVersion();

    ProcessDefinitionDtls processDefinitionDtls = null;
    try {
      // The definition is read with the update lock requested, so the released check and the
      // modify below work on the same row.
      processDefinitionDtls = processDefinitionObj.read(processDefinitionKey,
          true);

    } catch (Exception e) {
      AppException ae = new AppException(WORKFLOW.ID_ERROR_UPDATING_PROCESS_DEFINITION, e);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      throw ae;
    }

    // The released flag is checked on the stored row, not the incoming object. Once a version is
    // released it cannot be updated, even to set it back to unreleased.
    if (processDefinitionDtls.released) {
      AppException ae = new AppException(WORKFLOW.ID_CANNOT_UPDATE_RELEASED_PROCESS_DEFINITION);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      ae.arg(processDefinition.getVersion());
      throw ae;
    }

    processDefinitionKey = new ProcessDefinitionKey();
    processDefinitionKey.processID = processDefinition.getIdentifier();
    processDefinitionKey.processVersion = processDefinition.getVersion();

    try {
      processDefinitionDtls.processVersion = processDefinition.getVersion();
      processDefinitionDtls.released = processDefinition.getReleased();
      processDefinitionDtls.definition = marshalProcessDefinitionObject(processDefinition);
      processDefinitionDtls.processID = processDefinition.getIdentifier();
      processDefinitionDtls.category = processDefinition.getCategory();
      // The caller's versionNo is what modify compares with the stored row. A stale value raises
      // RecordChangedException, which is reported as a record-changed error, not an update
      // failure.
      processDefinitionDtls.versionNo = processDefinition.getVersionNo();
      processDefinitionObj.modify(processDefinitionKey, processDefinitionDtls);

    } catch (RecordChangedException rce) {
      throw new AppException(INFRASTRUCTURE.ID_RECORD_CHANGED, rce);

    } catch (Exception e) {
      AppException ae = new AppException(WORKFLOW.ID_ERROR_UPDATING_PROCESS_DEFINITION, e);
      ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
      throw ae;
    }
  }

  /**
   * Deletes an existing process definition object.
   * 
   * @param processID
   *          Process ID.
   * @param version
   *          Version number.
   * @param processName
   *          Process name.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public void deleteProcessDefinition(long processID, int version,
      String processName) throws AppException, InformationalException {

    // The released version checks run before any row is removed, so a blocked delete leaves the
    // translations and the definition untouched.
    validateReleasedWorkflowEnactmentAndSubflowReferences(processID, version,
        processName);

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
    processDefinitionKey.processID = processID;
    processDefinitionKey.processVersion = version;

    try {
      // Translations are removed by name and version before the definition row. If either step
      // fails, the error is reported as a delete failure.
      ProcessTranslations.deleteTranslations(processName, version);
      processDefinitionObj.remove(processDefinitionKey);
    } catch (Exception e) {
      AppException ae = new AppException(WORKFLOW.ID_ERROR_DELETING_PROCESS_DEFINITION, e);
      ae.arg(processName);
      throw ae;
    }

    // check that the processes started by enactment events still have a
    // valid released version
    validateReleasedWorkflowEventMappings(processID, processName);

    // The deleted event is raised last, only after every check has passed.
    ActivityUtil.raiseEvent(PROCESSDEFINITIONLIFECYCLE.DELETED.eventClass,
        PROCESSDEFINITIONLIFECYCLE.DELETED.eventType, processID, version);

  }

  /**
   * Returns the most recent released version of the process.
   * 
   * @param id
   *          Process ID.
   * @param validate
   *          True if need to be validated against the product schema.
   * @return The process definition.
   */
  public ProcessDefinition getProcessDefinition(long id, boolean validate) {
    int processVersion = getMostRecentVersionForProcess(id);

    return getProcessDefinition(id, processVersion, validate);

  }

  /**
   * Returns the most recent version of the process.
   * 
   * @param id
   *          Process ID.
   * @return The process definition.
   */
  public ProcessDefinition getProcessDefinition(long id) {
    return getProcessDefinition(id, true);
  }

  /**
   * Retrieves a cached process definition for the given ID and process version.
   * 
   * @param id
   *          The process ID.
   * @param processVersion
   *          The version number.
   * @return The process definition.
   */
  public synchronized ProcessDefinition getProcessDefinition(long id,
      int processVersion) {
    return getProcessDefinition(id, processVersion, true);
  }

  /**
   * Retrieves a cached process definition for the given ID and process version.
   * 
   * @param id
   *          The process ID.
   * @param processVersion
   *          The version number.
   * @param validate
   *          True if need to be validated against the product schema.
   * @return The process definition.
   */
  public synchronized ProcessDefinition getProcessDefinition(long id,
      int processVersion, boolean validate) {
    IdKey key = new IdKey();
    key.setIdentifier(id);
    key.setProcessVersion(processVersion);

    // The lookup runs under this instance's monitor, as do the put below and the name cache in
    // getProcessDefinitionId. The ID-and-version cache is only touched from these synchronized
    // methods, which keeps the LRU map from being changed by two threads at once.
    Object object = processDefinitionCache.get(key);

    if (object != null) {
      return (ProcessDefinition) object;
    }

    ProcessDefinition processDefinition = readProcessDefinition(id, processVersion, validate);
    // Only released definitions read with validation on are cached. An unreleased definition can
    // still be modified, and an unvalidated one has skipped the checks, so both are read from the
    // database on every call.
    if (processDefinition.getReleased() && validate) {
      processDefinitionCache.put(key, processDefinition);
    }

    return processDefinition;
  }

  /**
   * Retrieves the process definition ID for the given name.
   * 
   * @param processName
   *          The process name.
   * @return The process definition ID.
   */
  public synchronized long getProcessDefinitionId(String processName) {
    Object object = processIdentifierCache.get(processName);

    if (object != null) {
      return ((Long) object).longValue();
    }

    long processID = readProcessDefinitionId(processName);
    // Only successful lookups are cached. A name with no released definition throws before the put
    // and is looked up again next time. A cached ID stays until evicted.
    processIdentifierCache.put(processName, Long.valueOf(processID));

    return processID;
  }

  /**
   * Finds the process definition ID for a given released process name.
   * 
   * @param processName
   *          The process name.
   * @return the process definition ID.
   */
  public long readProcessDefinitionId(String processName) {
    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
    processDefinitionNameKey.processName = processName;

    ProcessDefinitionSummaryDetails processDefinitionSummaryDetails = null;

    try {
      processDefinitionSummaryDetails = processDefinitionObj.readDefinitionByName(processDefinitionNameKey);

    } catch (AppException e) {
      throw new AppRuntimeException(e);

    } catch (RecordNotFoundException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND, e);
      ae.arg(processName);
      throw new AppRuntimeException(ae);

    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    return processDefinitionSummaryDetails.processID;
  }

  /**
   * Finds the process definition ID for a given unreleased process name.
   * 
   * @param processName
   *          The process name.
   * @return the process definition ID.
   */
  public long readUnreleasedProcessDefinitionId(String processName) {
    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
    processDefinitionNameKey.processName = processName;

    ProcessDefinitionSummaryDetails processDefinitionSummaryDetails = null;

    try {
      processDefinitionSummaryDetails = processDefinitionObj.readUnreleasedDefinitionByName(processDefinitionNameKey);

    } catch (AppException e) {
      throw new AppRuntimeException(e);

    } catch (RecordNotFoundException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND, e);
      ae.arg(processName);
      throw new AppRuntimeException(ae);

    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    return processDefinitionSummaryDetails.processID;
  }

  /**
   * Returns the most recent released version of the process for the given
   * process name.
   * 
   * @param processName
   *          the process name.
   * @param validate
   *          - true if validation required
   * @return The process definition object.
   */
  public ProcessDefinition readProcessDefinition(String processName, boolean validate) {
    long processID = readProcessDefinitionId(processName);
    return readProcessDefinition(processID, validate);
  }

  /**
   * Returns the most recent released version of the process for the given
   * process ID.
   * 
   * @param id
   *          the process ID.
   * @param validate
   *          - true if validate required, else false.
   * 
   * @return The process definition object
   */
  public ProcessDefinition readProcessDefinition(long id, boolean validate) {
    return readProcessDefinition(id, getMostRecentVersionForProcess(id),
        validate);
  }

  /**
   * Get the latest unreleased process definition of the given name
   * 
   * @param processName
   *          The process name.
   * 
   * @return The latest unreleased process definition
   */
  public ProcessDefinition getLatestUnreleasedProcessDefinition(
      String processName) {

    long processID = readUnreleasedProcessDefinitionId(processName);
    int processVersion = getMostRecentUnreleasedVersionForProcess(processID);
    return readProcessDefinition(processID, processVersion, false);

  }

  /**
   * Reads a process definition specifying the process identifier and version
   * number. This method will account for errors in the process's unmarshall so
   * it is allowed to return a null process if possible.
   * 
   * @param id
   *          Identifier of the process we're interested in.
   * @param version
   *          Version number of the defintion we're interested in.
   * @return The unmarshalled process definition.
   */
  public ProcessDefinition readProcessDefinitionHandleUnmarshallErrors(long id,
      int version) {

    ProcessDefinition processDefinition = null;

    try {
      // validations set to false here..
      processDefinition = readProcessDefinition(id, version, false);
    } catch (AppRuntimeException are) {

      AppException appException = are.getAppException();
      // The chain is walked to its end because the unmarshal error may be wrapped in a runtime
      // exception that sits further up.
      while (appException.getNext() != null) {
        appException = appException.getNext();
      }

      // A new AppException is built with the unmarshal message ID so it can be compared with the
      // last exception in the chain. The error is swallowed, and null returned, only when the
      // innermost cause is an unmarshal failure. Any other failure is rethrown.
      if (new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML)
          .equals(appException)) {
        // Okay to ignore - process isn't marshallable
      } else {
        throw are;
      }
    }

    return processDefinition;
  }

  /**
   * 
   * (See {@link #readProcessDefinitionHandleUnmarshallErrors(long, int)}).
   * 
   * @param id
   *          Identifier of the process we're interested in.
   * @return The unmarshalled process definition.
   */
  public ProcessDefinition readProcessDefinitionHandleUnmarshallErrors(long id) {

    return readProcessDefinitionHandleUnmarshallErrors(id,
        getMostRecentVersionForProcess(id));

  }

  /**
   * Takes a process ID and version number and retrieves details about the
   * current process from the database.
   * 
   * @param id
   *          Process ID.
   * @param version
   *          Version number.
   * @param validate
   *          True if need to be validated against the product schema.
   * @return The process definition model object.
   */
  public ProcessDefinition readProcessDefinition(long id, int version,
      boolean validate) {

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
    processDefinitionKey.processID = id;
    processDefinitionKey.processVersion = version;

    ProcessDefinitionDtls processDefinitionDtls = null;
    ProcessDefinition processDefinition = null;
    try {
      processDefinitionDtls = processDefinitionObj.read(processDefinitionKey);

    } catch (AppException e) {
      throw new AppRuntimeException(e);

    } catch (RecordNotFoundException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND);
      ae.arg(id);
      throw new AppRuntimeException(ae);

    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    try {
      // unmarshall the process definition.
      processDefinition = unmarshalProcessDefinition(processDefinitionDtls.definition);
    } catch (Exception e) {
      throw new AppRuntimeException(e);
    }

    ValidatorFactory validatorFactory = new DefaultValidatorFactory();
    ProcessValidator processValidator = (ProcessValidator) validatorFactory.getValidator(processDefinition);

    /*
     * Validate the definition against the business rules and the schema.
     */
    if (validate) {
      try {
        String disableValidation = Configuration
            .getProperty("norvora.sdejtest.workflow.disable.cachevalidation");

        // Business validation of released definitions runs unless the property is exactly "true",
        // ignoring case. Schema validation below runs either way.
        if (StringUtil.isNullOrEmpty(disableValidation)
            || !disableValidation.equalsIgnoreCase("true")) {

          /*
           * Ensures that released workflows with validation errors (schema or
           * business) cannot be instantiated.
           */
          if (processDefinition.getReleased()) {

            // Perform business validation and schema validation errors
            List<ProcessValidationDetails> validationList = processDefinition.getValidationDetails(validatorFactory);
            int size = validationList.size();
            for (int i = 0; i < size; i++) {
              ProcessValidationDetails details = validationList.get(i);
              // status 1 marks a validation error
              if (details.status == WorkflowConstantsPDT.kValidationError) {

                AppException ae = new AppException(WORKFLOW.RUN_ID_INVALID_RELEASED_PROCESS_DEFINITION);
                ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
                ae.arg(processDefinition.getIdentifier());
                ae.arg(processDefinition.getVersion());
                ae.arg(details.errorDescription);
                throw new AppRuntimeException(ae);
              }
            }
          }
        }

        processValidator.validateAgainstSchema(processDefinitionDtls.processID,
            processDefinitionDtls.processVersion,
            processDefinitionDtls.definition);

      } catch (Exception e) {
        // Validation errors already wrapped as runtime exceptions pass through unchanged. Any
        // other exception, including schema failures, is wrapped as an invalid definition carrying
        // the cause's message.
        if (e instanceof AppRuntimeException) {

          throw (AppRuntimeException) e;
        } else {

          AppException ae = new AppException(WORKFLOW.RUN_ID_INVALID_PROCESS_DEFINITION, e);
          ae.arg(e.getMessage());
          throw new AppRuntimeException(ae);
        }
      }
    }

    // These fields are kept in database columns, not in the XML, so they are copied onto the model
    // after unmarshalling. The copy runs whether or not validation ran.
    processDefinition.setCategory(processDefinitionDtls.category);
    processDefinition.setVersionNo(processDefinitionDtls.versionNo);
    processDefinition.setCreatedBy(processDefinitionDtls.createdByUsername);
    processDefinition.setCreationDate(processDefinitionDtls.creationTime);

    return processDefinition;
  }

  /**
   * Validates the details passed in as parameter.
   * 
   * @param processDefinitionDtls
   *          Process definition details to validate.
   * 
   * @return Process definition object validated.
   * @throws AppException
   * @throws InformationalException
   */
  public ProcessDefinition validateProcessDefinition(
      ProcessDefinitionDtls processDefinitionDtls) throws AppException,
      InformationalException {

    ProcessDefinition processDefinition = null;

    // unmarshall the process definition.
    try {
      processDefinition = unmarshalProcessDefinition(processDefinitionDtls.definition);
    } catch (Exception e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_INVALID_PROCESS_DEFINITION, e);
      ae.arg(e.getMessage());
      throw ae;
    }

    ValidatorFactory validatorFactory = new DefaultValidatorFactory();
    ProcessValidator processValidator = (ProcessValidator) validatorFactory.getValidator(processDefinition);

    /*
     * Ensures that released workflows with validation errors (schema or
     * business) cannot be instantiated.
     */
    if (processDefinitionDtls.released) {
      // Perform business validation and schema validation errors
      List<ProcessValidationDetails> validationList = processDefinition.getValidationDetails(validatorFactory);
      int size = validationList.size();
      for (int i = 0; i < size; i++) {
        ProcessValidationDetails details = validationList.get(i);
        // status 1 marks a validation error
        if (details.status == WorkflowConstantsPDT.kValidationError) {
          AppException ae = new AppException(WORKFLOW.RUN_ID_INVALID_RELEASED_PROCESS_DEFINITION);
          ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
          ae.arg(processDefinition.getIdentifier());
          ae.arg(processDefinition.getVersion());
          ae.arg(details.errorDescription);
          throw ae;
        }
      }
    }

    // Unlike readProcessDefinition, this does schema validation for unreleased definitions too and
    // throws checked exceptions, not runtime ones.
    processValidator.validateAgainstSchema(
        processDefinitionDtls.processID,
        processDefinitionDtls.processVersion,
        processDefinitionDtls.definition);

    return processDefinition;

  }

  /**
   * Marshals a ProcessDefinition object to an XML representation.
   * 
   * @param object
   *          Object to be marshalled.
   * @return Marshalled XML string representation of the object.
   * @throws AppException
   * 
   */
  public String marshalProcessDefinitionObject(Object object)
      throws AppException {

    String xmlString = null;

    try {
      xmlString = WorkflowMapping.getMarshalledObject(object);

    } catch (Exception e) {
      // Only the cause of the failure is attached, not the exception itself. A failure with no
      // cause therefore carries null.
      throw new AppException(WORKFLOW.ID_CANNOT_MARSHAL_XML, e.getCause());
    }

    return xmlString;

  }

  /**
   * Unmarshal a process definition from a file and returns a process
   * definition.
   * 
   * @param workflow
   *          - File containing the workflow xml.
   * @return Object - process definition.
   * @throws AppException
   */
  public ProcessDefinition unmarshalProcessDefinition(File workflow)
      throws AppException {

    try (FileInputStream encodedStream = new FileInputStream(workflow);
        InputStreamReader isr = new InputStreamReader(encodedStream, "UTF-8")) {
      return unmarshalProcessDefinition(isr);

    } catch (Exception e) {
      // As with marshalling, only the cause is kept, so an error opening or reading the file that
      // has no cause is reported without the underlying exception.
      throw new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, e.getCause());
    }
  }

  /**
   * unmarshal a process definition from a string and returns a process
   * definition.
   * 
   * @param workflow
   *          - String containing the workflow xml.
   * @return ProcessDefinition
   * @throws AppException
   */
  public ProcessDefinition unmarshalProcessDefinition(String workflow)
      throws AppException {

    try {
      return unmarshalProcessDefinition(new StringReader(workflow));

    } catch (Exception e) {
      throw new AppException(WORKFLOW.ID_CANNOT_UNMARSHAL_XML, e.getCause());
    }

  }

  /**
   * Checks that a released process definition exists with this workflow name.
   * 
   * @param processName
   *          Name of the process.
   * @return True if a released process exists for this name, else false.
   * @throws AppException
   * @throws InformationalException
   */
  public boolean releasedProcessExists(String processName)
      throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionNameKey processDefinitionNameKey = new ProcessDefinitionNameKey();
    processDefinitionNameKey.processName = processName;
    try {
      processDefinitionObj.readDefinitionByName(processDefinitionNameKey);
      return true;

    } catch (RecordNotFoundException e) {
      return false;
    }
  }

  /**
   * Gets the RuleSetDefinition for the given RuleSetKey.
   * 
   * @param ruleSetKey
   *          Contains the key details.
   * @return RuleSetDefinition for the rule set name provided.
   * @throws AppException
   */
  public synchronized ExternalAccess.RuleSetDefinition getRuleSet(RuleSetKey ruleSetKey)
      throws AppException {

    IdKey processDefinitionKey = new IdKey();
    processDefinitionKey.identifier = ruleSetKey.getProcessID();
    processDefinitionKey.processVersion = ruleSetKey.getProcessVersion();

    Map<RuleSetKey, ExternalAccess.RuleSetDefinition> rulesets = ruleSetCache
        .get(processDefinitionKey);

    // Rule sets exist only for process versions that have been unmarshalled and are still in the
    // LRU cache. A version dropped from the cache, or one never loaded, reports the rule set as
    // not found here and does not reload it.
    if (rulesets == null) {
      AppException ae = new AppException(WORKFLOW.ID_RULE_SET_NOT_FOUND);
      ae.arg(ruleSetKey.toString());
      throw ae;
    }

    Object ruleSet = rulesets.get(ruleSetKey);

    if (ruleSet == null) {
      AppException ae = new AppException(WORKFLOW.ID_RULE_SET_NOT_FOUND);
      ae.arg(ruleSetKey.toString());
      throw ae;
    }

    return (ExternalAccess.RuleSetDefinition) ruleSet;
  }

  /**
   * For a released version of the workflow definition, validates that no
   * enactments exist for it. Also validates that released subflow activities
   * do not reference the most recent released version of this workflow.
   * 
   * @param processID
   *          Process ID.
   * @param version
   *          Version number.
   * @param processName
   *          Name of the process.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public void validateReleasedWorkflowEnactmentAndSubflowReferences(
      long processID, int version, String processName) throws AppException,
      InformationalException {

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionKey processDefinitionKey = new ProcessDefinitionKey();
    processDefinitionKey.processID = processID;
    processDefinitionKey.processVersion = version;
    ProcessDefinitionDtls processDefinitionDtls = processDefinitionObj.read(processDefinitionKey);

    if (processDefinitionDtls.released) {
      int numberOfInstances = 0;

      norvora.util.internal.workflow.intf.ProcessInstance processInstanceObj = ProcessInstanceFactory.newInstance();

      // Validate if there are process instances associated with the
      // workflow definition
      numberOfInstances += processInstanceObj.countProcessInstancesByProcessDefinitionDetails(
          processDefinitionKey).numberOfRecords;

      // Any existing process instance of a released version blocks its deletion. Unreleased
      // versions skip both this check and the subflow check.
      if (numberOfInstances > 0) {
        AppException ae = new AppException(WORKFLOW.ID_CANNOT_DELETE_ENACTED_PROCESS_DEFINITION);
        ae.arg(processName);
        ae.arg(version);
        throw ae;
      }

      // Validate if the most recent version is referenced by a released
      // subflow activity
      if (getMostRecentVersionForProcess(processID) == version) {
        checkProcessReferencedBySubflowActivity(processName, version);
      }
    }
  }

  /**
   * Validates that the top level processes that use the specified event
   * trigger still have a released version regardless of the current version.
   * 
   * @param processID
   *          To validate.
   * @param processName
   *          To validate.
   * 
   * @throws AppException
   * @throws InformationalException
   */
  public void validateReleasedWorkflowEventMappings(long processID,
      String processName) throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    norvora.util.internal.workflow.intf.ProcEnactmentEvt processEnactmentEventObj = ProcEnactmentEvtFactory.newInstance();

    ProcessToStartKey processToStartKey = new ProcessToStartKey();
    processToStartKey.processToStart = processName;

    /*
     * Search for enactment event mappings using the processName
     */
    ProcEnactmentEvtDtlsList procEnactmentEvtDtlsList = processEnactmentEventObj.readByProcessToStart(processToStartKey);

    int processEnactmentListSize = procEnactmentEvtDtlsList.dtls.size();

    if (processEnactmentListSize > 0) {

      ProcessDefinitionSummaryDetails processDefinitionSummaryDetails = null;

      ProcessDefinitionIDKey processDefinitionIDKey = new ProcessDefinitionIDKey();
      processDefinitionIDKey.processID = processID;

      try {
        // This looks up by process ID, expected to return the released version that
        // event-triggered starts would now use. If no released version is found, the delete is
        // refused while enactment events still start this process by name.
        processDefinitionSummaryDetails = processDefinitionObj.readDefinitionByID(processDefinitionIDKey);

      } catch (RecordNotFoundException rnfe) {
        AppException ae = new AppException(WORKFLOW.ID_CANNOT_DELETE_PROCESS_NO_RELEASED_VERSION_FOR_EVENT_ENACTMENT,
            rnfe);
        ae.arg(processName);
        throw ae;
      }

      // The remaining released definition is read without validation, and each event mapping for
      // this process name must still be valid for it.
      ProcessDefinition processDefinition = readProcessDefinition(processDefinitionSummaryDetails.processID,
          processDefinitionSummaryDetails.processVersion, false);

      for (int i = 0; i < processEnactmentListSize; i++) {

        ProcEnactmentEvtDtls enactmentEventDtls = procEnactmentEvtDtlsList.dtls.get(i);

        boolean preenactmentEventMappingExists = ProcessEnactmentEventAdmin.isProcessEnactmentEventValid(
            (enactmentEventDtls).procStartEventID, processDefinition);

        if (!preenactmentEventMappingExists) {
          AppException ae = new AppException(WORKFLOW.ID_CANNOT_DELETE_PROCESS_RELEASED_VERSION_INVALID_FOR_EVENT);
          ae.arg(processName);
          throw ae;
        }
      }
    }
  }

  /**
   * Returns true if a process definition with the given name and version
   * exists.
   * 
   * @param processName
   *          Process name.
   * @param processVersion
   *          Process version.
   * @return True if exists, else false.
   * @throws AppException
   * @throws InformationalException
   */
  public boolean processDefinitionExists(String processName, int processVersion)
      throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();

    ProcessDefinitionNameAndVersionKey processNameAndVersionKey = new ProcessDefinitionNameAndVersionKey();
    ProcessDefinitionCount processDefinitionCount = new ProcessDefinitionCount();

    processNameAndVersionKey.processName = processName;
    processNameAndVersionKey.processVersion = processVersion;

    processDefinitionCount = processDefinitionObj.countDefinitionsByNameAndVersion(processNameAndVersionKey);

    // Zero records means the name and version are absent. One or more records means the definition
    // exists.
    if (processDefinitionCount.numberOfRecords == 0) {
      return false;
    } else {
      return true;
    }

  }

  /**
   * Validates the code table codes used by the process definition.
   * 
   * @param processDefinition
   *          the process definition
   * @throws AppException
   * @throws InformationalException
   */
  public void validatedCodetableCodes(ProcessDefinition processDefinition)
      throws AppException, InformationalException {
    // validates the codes for process definition
    validateCodetable("ProcessCategory", processDefinition.getCategory());
    // validates the codes for all activities
    List<Activity> activities = processDefinition.getActivities();
    int size = activities.size();
    for (int i = 0; i < size; i++) {
      // validate codes at activity level
      Activity activity = activities.get(i);
      validateCodetable("ActivityCategory", activity.getCategory());
      // validate codes for notification
      Notification notification = activity.getNotification();
      if (notification != null) {
        validateCodetable("DeliveryMechanism",
            notification.getDeliveryMechanism());
      }
      if (activity instanceof ManualActivity) {
        // validate codes for userTaskDefinition
        ManualActivity manualActivity = (ManualActivity) activity;
        ActivityTask task = manualActivity.getActivityTask();
        if (task != null && task.getTaskPriority() != null) {
          validateCodetable("TaskPriority", task.getTaskPriority().getPriority());
        }
        List<BizObjectAssociation> bizObjectAssociations = manualActivity.getBizObjectAssociations();
        int assocationsSize = 0;
        if (bizObjectAssociations != null) {
          assocationsSize = bizObjectAssociations.size();
        }
        for (int j = 0; j < assocationsSize; j++) {
          BizObjectAssociation association = bizObjectAssociations.get(j);
          // validate codes for BizObjectAssociation
          validateCodetable("BusinessObjectType",
              association.getBizObjectType());
        }
      }
    }
  }

  /**
   * This method validates whether the code being retrived is present in the
   * database.
   * 
   * @param codetable
   *          The codetable being validated.
   * @param code
   *          The code being validated.
   * @throws AppException
   * @throws InformationalException
   */
  public void validateCodetable(String codetable, String code)
      throws AppException, InformationalException {

    // check the argument is not empty
    if (StringUtil.isNullOrEmpty(code)) {
      // A null or empty code counts as valid and is not looked up.
      return;
    }

    AppException exception = null;

    try {
      // get one row of code table for specified class
      String description = CodeTable.getOneItem(codetable, code);

      if (StringUtil.isNullOrEmpty(description)) {
        // code does not exist for the specified category
        exception = new AppException(PROCESSDEFINITIONTOOL.ID_REQUIERED_CODETABLE_CODE_DOES_NOT_EXIST);
        exception.arg(code);
        exception.arg(codetable);
      }
    }

    catch (AppRuntimeException e) {
      // the specified codetable does not exist
      exception = new AppException(PROCESSDEFINITIONTOOL.ID_REQUIRED_CODETABLE_DOES_NOT_EXIST);
      exception.arg(codetable);
    }

    if (exception != null) {
      throw exception;
    }
  }

  /**
   * Returns the most recent released version of this process. The most recent
   * is defined as the highest numbered version that is released.
   * 
   * @param id
   *          Process ID.
   * @return The most recent released version of this process.
   */
  public int getMostRecentVersionForProcess(long id) {
    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionIDKey processDefinitionIDKey = new ProcessDefinitionIDKey();
    processDefinitionIDKey.processID = id;

    LongWrapperStruct longWrapperStruct = null;

    try {
      longWrapperStruct = processDefinitionObj.getHighestReleasedVersionNumber(processDefinitionIDKey);

    } catch (AppException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND);
      ae.arg(id);
      throw new AppRuntimeException(ae);

    } catch (RecordNotFoundException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND);
      ae.arg(id);
      // Unlike the AppException branch, this wraps the original exception. The not-found message
      // built just above is not thrown.
      throw new AppRuntimeException(e);

    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    // The highest version comes back as a long wrapper and is returned through the int declared
    // return type.
    return longWrapperStruct.value;
  }

  /**
   * Returns the most recent unreleased version of this process. The most
   * recent is defined as the highest numbered unreleased version.
   * 
   * @param id
   *          Process ID.
   * @return The most recent unreleased version of this process.
   */
  public int getMostRecentUnreleasedVersionForProcess(long id) {
    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();
    ProcessDefinitionIDKey processDefinitionIDKey = new ProcessDefinitionIDKey();
    processDefinitionIDKey.processID = id;

    LongWrapperStruct longWrapperStruct = null;

    try {
      longWrapperStruct = processDefinitionObj.getHighestUnReleasedVersionNumber(processDefinitionIDKey);

    } catch (AppException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND);
      ae.arg(id);
      throw new AppRuntimeException(ae);

    } catch (RecordNotFoundException e) {
      AppException ae = new AppException(WORKFLOW.RUN_ID_PROCESS_DEFINITION_NOT_FOUND);
      ae.arg(id);
      throw new AppRuntimeException(e);

    } catch (InformationalException ie) {
      throw new AppRuntimeException(ie);
    }

    return longWrapperStruct.value;
  }

  /**
   * Removes the Workflow Engine WDO if it exists from the process definition's
   * WDO list.
   * 
   * @param processDefinition
   *          The process definition from which to remove the Workflow Engine
   *          WDO.
   */
  private void removeRuntimeInformationWDO(ProcessDefinition processDefinition) {

    WorkflowEngineWDOBuilder builder = new WorkflowEngineWDOBuilder();

    // Remove the Workflow Engine WDO from the WDO list so that it will not
    // be made persistent.
    if (processDefinition.getWDOs() != null) {

      // remove relies on the WDO definition's equals to match the engine WDO that was added at
      // unmarshal time, because a new builder instance is used here.
      processDefinition.getWDOs().remove(builder.getWorkflowEngineWDO());

    }
  }

  /**
   * Takes a reader object and returns a process definition.
   * 
   * @param reader
   *          Reader supplying the process definition XML.
   * @return Process definition model object.
   * @throws AppException
   */
  private ProcessDefinition unmarshalProcessDefinition(Reader reader)
      throws AppException {
    ProcessDefinition processDefinition = (ProcessDefinition) WorkflowMapping.getUnmarshalledObject(
        reader, ProcessDefinition.class);
    
    // Mark all the activities of the process as loaded.
    processDefinition.setActivitiesLoaded();
    
    // Add the Workflow Engine WDO to the WDO list.
    WorkflowEngineWDOBuilder builder = new WorkflowEngineWDOBuilder();

    // This can be null if the process model does not define any WDOs.
    if (processDefinition.getWDOs() == null) {

      processDefinition.setWDOs(new ArrayList<>());

    } else {

      for (WDODefinition wdo : processDefinition.getWDOs()) {

        List<WDOAttributeDefinition> wdoAttributes = wdo.getAttributes();

        if (wdoAttributes != null) {

          for (WDOAttributeDefinition wdoAttribute : wdoAttributes) {

            // Each attribute gets a back-reference to the WDO it belongs to. The engine WDO added
            // below is not in this loop.
            wdoAttribute.setWorkflowDataObject(wdo);

          }

        }
      }
    }

    // The engine WDO is added on every unmarshal and removed by removeRuntimeInformationWDO before
    // marshalling for storage. That removal relies on the builder's WDO being equal to the one
    // added here.
    processDefinition.getWDOs().add(builder.getWorkflowEngineWDO());

    List<Transition> transitions = processDefinition.getTransitions();

    if (transitions != null) {
      for (Transition transition : transitions) {
        transition.setProcess(processDefinition);

        RuleCondition ruleCondition = transition.getTransitionCondition();
        if (ruleCondition != null) {
          // Each transition condition takes its transition's identifier as a string, for example
          // transition 7 gives "7".
          ruleCondition.setIdentifier(String.valueOf(transition.getIdentifier()));
        }
      }
    }

    // The start activity is set before rule sets are built and after each transition has been
    // linked to its process. createRuleSetsForActivity reaches the process through
    // activity.getProcess() to find the ordered outbound transitions.
    processDefinition.setStartActivity(getStartActivity(processDefinition));

    // Rule sets are built only when the process has at least one transition. A process with none
    // skips building rule sets for every activity, loop conditions included.
    if (transitions != null && !transitions.isEmpty()) {
      for (Activity activity : processDefinition.getActivities()) {
        createRuleSetsForActivity(activity);
      }
    }

    // This runs after the engine WDO has been added, so that WDO is also linked back to this
    // process.
    for (WDODefinition wdo : processDefinition.getWDOs()) {
      wdo.setProcess(processDefinition);
    }

    return processDefinition;
  }

  private void createRuleSetsForActivity(Activity activity) {

    List<RuleCondition> ruleConditions = new ArrayList<RuleCondition>();

    List<RuleCondition> errorPathRuleConditions = new ArrayList<RuleCondition>();

    List<Transition> outboundTransitions = activity.getProcess().getOrderedFromTransitions(activity.getIdentifier());

    for (Transition transition : outboundTransitions) {
      if (transition.getTransitionCondition() != null) {

        RuleCondition condition = transition.getTransitionCondition();
        // Every conditional outbound transition goes into the main rule set, including error-path
        // ones, so an error-path condition appears in both rule sets of an automatic activity.
        ruleConditions.add(condition);

        for (RuleExpression e : condition.getExpressions()) {
          // do a simple a crude check to see if the transitions uses the
          // on-error attribute.
          if (e.uses("Context_Error.exceptionOccurred")) {
            errorPathRuleConditions.add(condition);
            break;
          }
        }
      }
    }

    ProcessDefinition processDefinition = activity.getProcess();

    List<WDODefinition> wdos = processDefinition.getWDOs();

    if (!ruleConditions.isEmpty()) {

      createRuleSet(activity, ruleConditions, wdos,
          "TransitionCondition");
    }

    // only add error path transitions to an automatic activity
    if (activity instanceof AutomaticActivity
        && !errorPathRuleConditions.isEmpty()) {
      AutomaticActivity automaticActivity = (AutomaticActivity) activity;
      automaticActivity.setHasModeledErrorPath(true);

      createRuleSet(activity, errorPathRuleConditions, wdos,
          "ErrorPathTransitionCondition");
    }

    if (activity.getClass().isAssignableFrom(LoopBeginActivity.class)) {
      LoopBeginActivity loopBeginActivity = (LoopBeginActivity) activity;

      if (loopBeginActivity.getCondition() != null) {
        // The loop condition is given the activity's identifier, just as transition conditions are
        // given the transition's identifier above, so each condition has a name within its rule
        // set.
        loopBeginActivity.getCondition().setIdentifier(String.valueOf(loopBeginActivity.getIdentifier()));
        List<RuleCondition> loopRuleConditions = new ArrayList<RuleCondition>();
        loopRuleConditions.add(loopBeginActivity.getCondition());

        createRuleSet(loopBeginActivity, loopRuleConditions,
            processDefinition.getWDOs(),
            "LoopCondition");
      }
    }
  }

  private StartProcessActivity getStartActivity(ProcessDefinition processDefinition) {

    List<Activity> startActivities = processDefinition.getStartProcessActivities();

    if (startActivities == null || startActivities.isEmpty()) {
      return null;
    } else {
      // Always assume that the first start activity is the start activity
      // for this process.
      return (StartProcessActivity) startActivities.get(0);
    }
  }

  private synchronized void createRuleSet(Activity activity,
      List<RuleCondition> ruleConditions, List<WDODefinition> wdoList,
      String conditionType) {

    RuleSetKey ruleSetKey = new RuleSetKey(
        activity.getProcess().getIdentifier(),
        activity.getProcess().getVersion(),
        activity.getIdentifier(), conditionType);

    IdKey processDefinitionKey = new IdKey();
    processDefinitionKey.setIdentifier(activity.getProcess().getIdentifier());
    processDefinitionKey.setProcessVersion(activity.getProcess().getVersion());

    // The rule set cache is read and written here under this instance's monitor, as in
    // getRuleSet, so the public unmarshal and read methods that end up here are guarded too.
    Map<RuleSetKey, ExternalAccess.RuleSetDefinition> rulesets = ruleSetCache.get(processDefinitionKey);

    Map<RuleSetKey, ExternalAccess.RuleSetDefinition> rulesetMap = null;

    if (rulesets == null) {
      rulesetMap = new HashMap<RuleSetKey, ExternalAccess.RuleSetDefinition>();

      // The new empty map goes into the cache before any rule set is added. Later activities of
      // the same process version then find it and add their own entries to it, rather than each
      // replacing the whole map.
      ruleSetCache.put(processDefinitionKey, rulesetMap);

    } else {
      // add to the map already cached for this process version
      rulesetMap = rulesets;
    }

    // A rule set key is process ID, version, activity ID and condition type. Unmarshalling the
    // same version again replaces the entry under the same key rather than adding a second one.
    rulesetMap.put(
        ruleSetKey,
        RuleSetBuilder.createRuleSet(ruleSetKey.toString(), ruleConditions,
            wdoList));
  }

  /**
   * Check if any released subflow activities reference the process with the
   * specified name and version. If a process to be deleted is referenced by a
   * released subflow activity, then they will become inconsistent and
   * instantiation of the latter will subsequently fail.
   * 
   * @param processName
   *          The name of the process definition to check.
   * @param processVersionNo
   *          The version number.
   * @throws AppException
   * @throws InformationalException
   */
  private void checkProcessReferencedBySubflowActivity(String processName,
      int processVersionNo) throws AppException, InformationalException {

    norvora.util.internal.workflow.intf.ProcessDefinition processDefinitionObj = ProcessDefinitionFactory.newInstance();

    ProcessDefinitionReleasedKey processDefinitionReleasedKey = new ProcessDefinitionReleasedKey();
    processDefinitionReleasedKey.released = true;

    // Get dtls for all released definitions
    ProcessDefinitionDtlsList processDefinitionDtlsList = processDefinitionObj.searchByReleasedIndicator(processDefinitionReleasedKey);

    int numberProcessDefitions = processDefinitionDtlsList.dtls.size();

    // Loop through all released process definitions
    for (int i = 0; i < numberProcessDefitions; i++) {
      // For current definition, read it
      ProcessDefinitionDtls currentProcessDefinitionDtls = processDefinitionDtlsList.dtls.item(i);

      // Released definitions that cannot be unmarshalled come back as null and are skipped, so one
      // broken definition does not block the subflow check for the others.
      ProcessDefinition processDefinition = readProcessDefinitionHandleUnmarshallErrors(
          currentProcessDefinitionDtls.processID,
          currentProcessDefinitionDtls.processVersion);

      if (processDefinition != null) {
        processSubflowActivitiesForOneDefinition(processName,
            processVersionNo, processDefinition);
      }

    }
  }

  /**
   * Process the subflow activities for a single process definition to see if
   * they reference the process specified by the processName and the
   * processVersionNo.
   * 
   * @param processName
   *          The name of the process definition to compare
   * @param processVersionNo
   *          The version of the process definition to check
   * @param processDefinition
   *          The process definition whose subflow activities need to be
   *          checked
   * @throws AppException
   */
  private static void processSubflowActivitiesForOneDefinition(
      String processName, int processVersionNo,
      ProcessDefinition processDefinition) throws AppException {

    List<Activity> subflowActivities = processDefinition.getSubflowActivities();

    int numberOfSubflowActivities = subflowActivities.size();

    for (int i = 0; i < numberOfSubflowActivities; i++) {
      SubflowActivity currentSubflowActivity = (SubflowActivity) subflowActivities.get(i);
      String processDefinitionReference = currentSubflowActivity.getSubflow().getProcessDefinitionReference();

      // If found, throw exception
      if (processDefinitionReference.equals(processName)) {
        AppException ae = new AppException(WORKFLOW.ID_CANNOT_DELETE_PROCESS_REFERENCED_BY_RELEASED_SUBFLOW);
        ae.arg(processName);
        ae.arg(processVersionNo);
        ae.arg(currentSubflowActivity.getNameForUserLocale());
        ae.arg(processDefinition.getDisplayNameForCurrentUserLocale());
        ae.arg(processDefinition.getVersion());
        throw ae;
      }
    }
  }

  /**
   * Cache key made of a process definition identifier and version number.
   */
  private static class IdKey {

    /**
     * Process definition identifier.
     */
    private long identifier;

    /**
     * Process definition version number.
     */
    private int processVersion;

    public IdKey() {
      super();
    }

    /**
     * Returns hash code value for this identifier (record ID), consistent with
     * {@link #equals(Object)}.
     */
    @Override
    public int hashCode() {
      // The hash uses only the identifier, so every version of one process lands in the same
      // bucket and equals() tells them apart by version. Casting the long to int keeps only the
      // low 32 bits, so two identifiers that differ only above bit 31 share a hash; this is
      // allowed because equals() still compares the full value.
      return (int) identifier;
    }

    /**
     * Verifies if identifier (record ID) and version match those of the given
     * key.
     */
    @Override
    public boolean equals(Object object) {
      IdKey that = null;

      if (object instanceof IdKey) {
        that = (IdKey) object;

        if (identifier == that.identifier
            && processVersion == that.processVersion) {
          return true;
        }
      }

      return false;
    }

    /**
     * Gets process identifier (record ID)
     * 
     * @return Process record ID
     */
    long getIdentifier() {
      return identifier;
    }

    /**
     * Sets process identifier (record ID)
     * 
     * @param identifier
     *          Process record ID to be set
     */
    void setIdentifier(long identifier) {
      this.identifier = identifier;
    }

    /**
     * Gets process version
     * 
     * @return Process version
     */
    int getProcessVersion() {
      return processVersion;
    }

    /**
     * Sets process version
     * 
     * @param processVersion
     *          Process version to be set
     */
    void setProcessVersion(int processVersion) {
      this.processVersion = processVersion;
    }

  }
}
