/*
 * Declares the entity operations on translation records for process definitions: reads, insert,
 * modify and remove of one record by its translation key, plus searches that link a process, named
 * by name and version, to its translations and back. Each search has two forms, one returning a
 * whole list and one passing each matching record to a ReadmultiOperation instead.
 */
package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionNameAndVersionKeyList;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtls;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationDtlsList;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationKey;
import norvora.util.internal.workflow.struct.ProcessDefinitionTranslationSearchKey;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;

@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface ProcessDefinitionTranslation {

  /**
   * The four read overloads share one key type; forUpdate selects a read for update, and the
   * NotFoundIndicator forms take that indicator as an extra first argument.
   */
  public ProcessDefinitionTranslationDtls read(
    ProcessDefinitionTranslationKey processDefinitionTranslationKey)
    throws AppException, InformationalException;

  public ProcessDefinitionTranslationDtls read(
    ProcessDefinitionTranslationKey processDefinitionTranslationKey,
    boolean forUpdate)
    throws AppException, InformationalException;

  public ProcessDefinitionTranslationDtls read(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionTranslationKey processDefinitionTranslationKey)
    throws AppException, InformationalException;

  public ProcessDefinitionTranslationDtls read(
    NotFoundIndicator notFoundIndicator,
    ProcessDefinitionTranslationKey processDefinitionTranslationKey,
    boolean forUpdate)
    throws AppException, InformationalException;

  public void insert(ProcessDefinitionTranslationDtls details)
    throws AppException, InformationalException;

  /**
   * The key naming the record to change is passed apart from the new details.
   */
  public void modify(
    ProcessDefinitionTranslationKey processDefinitionTranslationKey,
    ProcessDefinitionTranslationDtls details)
    throws AppException, InformationalException;

  public void remove(
    ProcessDefinitionTranslationKey processDefinitionTranslationKey)
    throws AppException, InformationalException;

  /**
   * Works on all translations of one process version at once, by name and version rather than by a
   * single translation key.
   */
  public void removeTranslationsForProcess(
    ProcessDefinitionNameAndVersionKey processForTranslationKey)
    throws AppException, InformationalException;

  /**
   * Builds the full list; the overload below hands over one record at a time, so large results
   * need not be held as a list.
   */
  public ProcessDefinitionTranslationDtlsList searchTranslationsForProcess(
    ProcessDefinitionNameAndVersionKey processForTranslationKey)
    throws AppException, InformationalException;

  public void searchTranslationsForProcess(
    ProcessDefinitionNameAndVersionKey processForTranslationKey,
    ReadmultiOperation<ProcessDefinitionTranslationDtls> readmultiOperation)
    throws AppException, InformationalException;

  /**
   * Reverse lookup from translation search criteria to process name-and-version keys, which fit
   * the two process-keyed methods above.
   */
  public ProcessDefinitionNameAndVersionKeyList searchProcessesForTranslation(
    ProcessDefinitionTranslationSearchKey processDefinitionTranslationSearchKey)
    throws AppException, InformationalException;

  public void searchProcessesForTranslation(
    ProcessDefinitionTranslationSearchKey processDefinitionTranslationSearchKey,
    ReadmultiOperation<ProcessDefinitionNameAndVersionKey> readmultiOperation)
    throws AppException, InformationalException;

}
