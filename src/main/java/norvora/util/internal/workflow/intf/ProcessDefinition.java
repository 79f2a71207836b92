/*
 * Declares operations on process definition records, which are reached three ways: by
 * ProcessDefinitionKey for plain insert, read, modify and remove, by process definition ID, and by
 * name with version. It also offers counts returned as ProcessDefinitionCount, highest-version
 * lookups returned as LongWrapperStruct, and searches. The searches select by released indicator,
 * by name, by ID, by AllProcessDefinitionsKey or by ProcessSearchDetails. The reads by key and by
 * name and version, and the identifier and released-state reads, each come in four overloads with
 * an optional NotFoundIndicator and forUpdate flag, and every list search is paired with a
 * ReadmultiOperation overload. Process searches and version searches return types from
 * norvora.util.workflow.struct, while the rest use the internal workflow struct package.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.AllProcessDefinitionsKey;
import norvora.util.internal.workflow.struct.LongWrapperStruct;
import norvora.util.internal.workflow.struct.ProcessDefinitionCount;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionIDKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionLatestVersionDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndReleasedKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionReleasedKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionSummaryDetailsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionVersionDetails;
import norvora.util.internal.workflow.struct.ProcessDefinitionVersionDetailsList;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.ProcessSearchDetails;
import norvora.util.workflow.struct.ProcessSummaryDetails;
import norvora.util.workflow.struct.ProcessSummaryDetailsList;
import norvora.util.workflow.struct.ProcessVersionCategoryDetails;
import norvora.util.workflow.struct.ProcessVersionCategoryDetailsList;

@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface ProcessDefinition {

  public void insert(ProcessDefinitionDtls processDefinitionDtls)
	  throws AppException, InformationalException;

  public ProcessDefinitionDtls read(ProcessDefinitionKey key)
	  throws AppException, InformationalException;

  public ProcessDefinitionDtls read(ProcessDefinitionKey key,
	  boolean forUpdate)
		  throws AppException, InformationalException;

  public ProcessDefinitionDtls read
      (NotFoundIndicator notFoundIndicator,
       ProcessDefinitionKey key)
          throws AppException, InformationalException;

  public ProcessDefinitionDtls read
      (NotFoundIndicator notFoundIndicator,
       ProcessDefinitionKey key,
       boolean forUpdate)
           throws AppException, InformationalException;

  /**
   * Locates the row by ProcessDefinitionKey. modifyByNameAndVersion accepts the same
   * ProcessDefinitionDtls but locates the row by name and version.
   */
  public void modify(ProcessDefinitionKey key,
    ProcessDefinitionDtls processDefinitionDtls)
	  throws AppException, InformationalException;

  public void remove(ProcessDefinitionKey key)
	  throws AppException, InformationalException;

  /**
   * Returns a ProcessDefinitionCount for a name. countUnreleasedDefinitionsByName takes the same
   * key, countDefinitionsByNameAndVersion adds a version, and countUnreleasedDefinitionsByID
   * counts by ID instead.
   */
  public ProcessDefinitionCount countDefinitionsByName(
    ProcessDefinitionNameKey processDefinitionNameKey)
	  throws AppException, InformationalException;

  /**
   * readDefinitionByName, readDefinitionByID, readUnreleasedDefinitionByName and
   * readLatestDefinitionByName each return ProcessDefinitionSummaryDetails, not the full
   * ProcessDefinitionDtls. None of them has NotFoundIndicator or forUpdate overloads.
   */
  public ProcessDefinitionSummaryDetails readDefinitionByName(
    ProcessDefinitionNameKey processDefinitionNameKey)
	  throws AppException, InformationalException;

  public ProcessDefinitionSummaryDetails readDefinitionByID(
    ProcessDefinitionIDKey processDefinitionIDKey)
	  throws AppException, InformationalException;

  /**
   * Takes an AllProcessDefinitionsKey, as do searchAllDefinitionsSummaryDetails and
   * searchDefinitions, and all three return ProcessDefinitionSummaryDetails rows; their signatures
   * differ only in the method name.
   */
  public ProcessDefinitionSummaryDetailsList searchLatestDefinitions
    (AllProcessDefinitionsKey allProcessDefinitionsKey)
	  throws AppException, InformationalException;

  public void searchLatestDefinitions(
    AllProcessDefinitionsKey allProcessDefinitionsKey,
    ReadmultiOperation<ProcessDefinitionSummaryDetails> operation)
	  throws AppException, InformationalException;

  /**
   * A final modifier on a parameter of an interface method has no effect on implementing classes,
   * which may declare that parameter with or without it.
   */
  public ProcessDefinitionCount countUnreleasedDefinitionsByID
    (final ProcessDefinitionIDKey processDefinitionIDKey)
	  throws AppException, InformationalException;

  /**
   * Returns full ProcessDefinitionDtls rows, unlike searchByNameAndReleasedInd, which returns
   * ProcessDefinitionVersionDetails for a name combined with a released value.
   */
  public ProcessDefinitionDtlsList searchByReleasedIndicator
    (final ProcessDefinitionReleasedKey processDefinitionReleasedKey)
	  throws AppException, InformationalException;

  public void searchByReleasedIndicator(
    final ProcessDefinitionReleasedKey processDefinitionReleasedKey,
    final ReadmultiOperation<ProcessDefinitionDtls> operation)
	  throws AppException, InformationalException;

  /**
   * Returns a LongWrapperStruct rather than a bare long. getHighestReleasedVersionNumber and
   * getHighestUnReleasedVersionNumber take the same ProcessDefinitionIDKey.
   */
  public LongWrapperStruct getHighestVersionNumber(
	  ProcessDefinitionIDKey processDefinitionIDKey)
	  throws AppException, InformationalException;

  public ProcessDefinitionVersionDetailsList searchByNameAndReleasedInd(
    ProcessDefinitionNameAndReleasedKey processDefinitionNameAndReleasedKey)
	  throws AppException, InformationalException;

  public void searchByNameAndReleasedInd(
    ProcessDefinitionNameAndReleasedKey processDefinitionNameAndReleasedKey,
    ReadmultiOperation<ProcessDefinitionVersionDetails> operation)
	  throws AppException, InformationalException;

  public LongWrapperStruct getHighestReleasedVersionNumber(
    final ProcessDefinitionIDKey processDefinitionIDKey)
	  throws AppException, InformationalException;

  /**
   * Takes ProcessSearchDetails, as searchProcesses does; both return ProcessSummaryDetails, and
   * each has a ReadmultiOperation overload.
   */
  public ProcessSummaryDetailsList searchLatestReleasedProcesses(
    final ProcessSearchDetails processSearchDetails)
	    throws AppException, InformationalException;

  public void searchLatestReleasedProcesses(
		  final ProcessSearchDetails processSearchDetails,
		  final ReadmultiOperation<ProcessSummaryDetails> operation)
		      throws AppException, InformationalException;

  /**
   * Takes the name and released key that searchByNameAndReleasedInd uses, but returns one
   * ProcessDefinitionLatestVersionDetails instead of a list.
   */
  public ProcessDefinitionLatestVersionDetails readLatestVersionDefinitionDetailsByName(
    ProcessDefinitionNameAndReleasedKey processDefinitionNameAndReleasedKey)
      throws AppException, InformationalException;

  /**
   * Removes by name and version rather than by ProcessDefinitionKey, so a caller holding only a
   * name and version does not have to read the key first.
   */
  public void removeByNameAndVersion(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  /**
   * Returns ProcessDefinitionIDDetails for a name and version, whereas readByNameAndVersion
   * returns the full ProcessDefinitionDtls for the same key.
   */
  public ProcessDefinitionIDDetails readProcessIdentifier(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  public  ProcessDefinitionIDDetails readProcessIdentifier(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    boolean forUpdate)
      throws AppException, InformationalException;

  public  ProcessDefinitionIDDetails readProcessIdentifier(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  public  ProcessDefinitionIDDetails readProcessIdentifier(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    boolean forUpdate)
      throws AppException, InformationalException;

  public ProcessDefinitionDtls readByNameAndVersion(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey
  ) throws AppException, InformationalException;

  public  ProcessDefinitionDtls readByNameAndVersion(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    boolean forUpdate)
      throws AppException, InformationalException;

  public  ProcessDefinitionDtls readByNameAndVersion(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  public ProcessDefinitionDtls readByNameAndVersion(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    boolean forUpdate)
      throws AppException, InformationalException;

  public ProcessDefinitionCount countDefinitionsByNameAndVersion(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  public ProcessDefinitionSummaryDetailsList searchAllDefinitionsSummaryDetails(
    AllProcessDefinitionsKey allProcessDefinitionsKey)
      throws AppException, InformationalException;

  public void searchAllDefinitionsSummaryDetails(
    AllProcessDefinitionsKey allProcessDefinitionsKey,
    ReadmultiOperation<ProcessDefinitionSummaryDetails> readmultiOperation)
      throws AppException, InformationalException;

  /**
   * Returns a ProcessDefinitionReleasedKey struct, so that type is the output here and the input
   * of searchByReleasedIndicator.
   */
  public ProcessDefinitionReleasedKey readProcessReleased(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  public  ProcessDefinitionReleasedKey readProcessReleased(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    boolean forUpdate)
      throws AppException, InformationalException;

  public  ProcessDefinitionReleasedKey readProcessReleased(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey)
      throws AppException, InformationalException;

  public  ProcessDefinitionReleasedKey readProcessReleased(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    boolean forUpdate)
      throws AppException, InformationalException;

  public ProcessDefinitionCount countUnreleasedDefinitionsByName
    (ProcessDefinitionNameKey processDefinitionNameKey)
	  throws AppException, InformationalException;

  public void modifyByNameAndVersion(
    ProcessDefinitionNameAndVersionKey processDefinitionNameAndVersionKey,
    ProcessDefinitionDtls processDefinitionDtls)
      throws AppException, InformationalException;

	/**
	 * The name is spelled getHighestUnReleasedVersionNumber with a capital R, and callers and
	 * implementers must match it exactly.
	 */
	public LongWrapperStruct getHighestUnReleasedVersionNumber(
	  ProcessDefinitionIDKey processDefinitionIDKey)
	  throws AppException, InformationalException;

  public ProcessDefinitionSummaryDetails readUnreleasedDefinitionByName
    (ProcessDefinitionNameKey processDefinitionNameKey)
	  throws AppException, InformationalException;

  /**
   * Takes the same ProcessDefinitionNameKey as readDefinitionByName and
   * readUnreleasedDefinitionByName. Only the method chosen, not the key, distinguishes the three
   * lookups.
   */
  public ProcessDefinitionSummaryDetails readLatestDefinitionByName(
    ProcessDefinitionNameKey processDefinitionNameKey)
      throws AppException, InformationalException;
      
  public ProcessSummaryDetailsList searchProcesses(
    final ProcessSearchDetails processSearchDetails)
        throws AppException, InformationalException;

  /**
   * The callback parameter is named processSummaryDetails but is a ReadmultiOperation, not a
   * details struct. The same naming pattern appears in searchDefinitions and both version
   * searches.
   */
  public void searchProcesses(
      final ProcessSearchDetails processSearchDetails,
      final ReadmultiOperation<ProcessSummaryDetails> processSummaryDetails)
          throws AppException, InformationalException;
  
  public ProcessDefinitionSummaryDetailsList searchDefinitions(
    AllProcessDefinitionsKey allProcessDefinitionsKey)
      throws AppException, InformationalException;

  public void searchDefinitions(
    AllProcessDefinitionsKey allProcessDefinitionsKey,
    ReadmultiOperation<ProcessDefinitionSummaryDetails> processDefinitionSummaryDetails)
      throws AppException, InformationalException;
  
  /**
   * Selects versions by name, while searchAllVersions below selects by ProcessDefinitionIDKey;
   * both yield ProcessVersionCategoryDetails in a list or through a callback.
   */
  public ProcessVersionCategoryDetailsList searchAllVersionsByName(
    final ProcessDefinitionNameKey processDefinitionNameKey)
	  throws AppException, InformationalException;

  public void searchAllVersionsByName(
    final ProcessDefinitionNameKey processDefinitionNameKey,
    final ReadmultiOperation<ProcessVersionCategoryDetails> processVersionCategoryDetails)
    throws AppException, InformationalException;
  
  public ProcessVersionCategoryDetailsList searchAllVersions(
    final ProcessDefinitionIDKey processDefinitionIDKey)
	  throws AppException, InformationalException;
	  
  public void searchAllVersions(
    final ProcessDefinitionIDKey processDefinitionIDKey,
    final ReadmultiOperation<ProcessVersionCategoryDetails> processVersionCategoryDetails)
      throws AppException, InformationalException;

}
