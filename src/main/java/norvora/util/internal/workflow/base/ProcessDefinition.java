/*
 * Provides database access for process definition records by forwarding each public method's key
 * or details to one of the private static DataAccess objects. Each of those objects is built once,
 * when the class loads, from a DatabaseMetaData that names the result class, argument classes,
 * kind, entity and operation, and sometimes SQL text. Five searches run in a fixed order: a
 * subclass pre hook, then the query, then a subclass post hook. Each of those searches has two
 * forms, one filling a caller's ReadmultiOperation and one building and returning a list. All
 * fields are static and final, so every instance shares the same DataAccess objects.
 */
package norvora.util.internal.workflow.base;

import norvora.util.dataaccess.DataAccess;
import norvora.util.dataaccess.DataAccessFactory;
import norvora.util.dataaccess.DatabaseMetaData;
import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.dataaccess.StandardReadmultiOperation;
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
import norvora.util.resources.Configuration;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.type.ValueList;
import norvora.util.workflow.struct.ProcessSearchDetails;
import norvora.util.workflow.struct.ProcessSummaryDetails;
import norvora.util.workflow.struct.ProcessSummaryDetailsList;
import norvora.util.workflow.struct.ProcessVersionCategoryDetails;
import norvora.util.workflow.struct.ProcessVersionCategoryDetailsList;

/**
 * Subclasses must implement the ten protected pre and post hooks declared below. The class
 * declares no instance fields, so the hooks and any overrides are the only places where a subclass
 * adds behaviour. Every public method lets AppException and InformationalException from the data
 * access layer pass straight to the caller, with no catch or retry.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
public abstract class ProcessDefinition
  implements norvora.util.internal.workflow.intf.ProcessDefinition {

    /**
     * Create a process definition record.
     */
    @Override
    public void insert(final ProcessDefinitionDtls details)
        throws AppException, InformationalException {
        // Passes null as the first argument to execute, as every method here does when it takes no
        // NotFoundIndicator. insertDataAccess declares DataAccess.kNoResultClass, so there is
        // nothing to return; any key clash or constraint failure surfaces only as an exception
        // from execute.
        insertDataAccess.execute(null, details);
    }

    /**
     * Read a process definition record.
     */
    @Override
    public ProcessDefinitionDtls read(final ProcessDefinitionKey key, final boolean forUpdate)
        throws AppException, InformationalException {
        // The four read overloads share readDataAccess and differ only in what they pass: the
        // caller's NotFoundIndicator or null, and the caller's forUpdate or a fixed false. The
        // cast matches the result class ProcessDefinitionDtls declared in readDataAccess's
        // metadata. If the two ever disagreed, the cast would throw ClassCastException at run
        // time, not at compile time.
        return (ProcessDefinitionDtls) readDataAccess.execute(null, key, forUpdate);
    }

    /**
     * Read a process definition record.
     */
    @Override
    public ProcessDefinitionDtls read(final NotFoundIndicator nfIndicator, final ProcessDefinitionKey key,
        final boolean forUpdate) throws AppException, InformationalException {
        // Forwards the caller's NotFoundIndicator unchanged as the first argument, which is the
        // only difference from the overload above. What is written into it is decided inside
        // DataAccess.execute.
        return (ProcessDefinitionDtls) readDataAccess.execute(nfIndicator, key, forUpdate);
    }

    /**
     * Read a process definition record.
     */
    @Override
    public ProcessDefinitionDtls read(final ProcessDefinitionKey key)
        throws AppException, InformationalException {
        // Equivalent to read(key, false): the record is read without the forUpdate request, and
        // with no NotFoundIndicator.
        return (ProcessDefinitionDtls) readDataAccess.execute(null, key, false);
    }

    /**
     * Read a process definition record.
     */
    @Override
    public ProcessDefinitionDtls read(final NotFoundIndicator nfIndicator, final ProcessDefinitionKey key)
        throws AppException, InformationalException {
        // Same as the indicator form above, but with forUpdate fixed at false.
        return (ProcessDefinitionDtls) readDataAccess.execute(nfIndicator, key, false);
    }

    /**
     * Modify a process definition record.
     */
    @Override
    public void modify(final ProcessDefinitionKey key, final ProcessDefinitionDtls details)
        throws AppException, InformationalException {
        // The key picks the row and details supplies the new values. modifyDataAccess declares
        // ProcessDefinitionDtls as both its result class and its second argument class, yet this
        // method ignores whatever execute returns.
        modifyDataAccess.execute(null, key, details);
    }

    /**
     * Remove a process definition record.
     */
    @Override
    public void remove(final ProcessDefinitionKey key)
        throws AppException, InformationalException {
        // Removes by primary key. removeByNameAndVersion covers the case where only the name and
        // version are known.
        removeDataAccess.execute(null, key);
    }

    /**
     * Counts the process definition records with the given process name.
     */
    @Override
    public ProcessDefinitionCount countDefinitionsByName(final ProcessDefinitionNameKey processDefinitionNameKey)
        throws AppException, InformationalException {
        // Runs countDefinitionsByNameSql, which has no released filter, so every version of the
        // name is counted. The count arrives in the numberOfRecords field that the SQL selects
        // into.
        return (ProcessDefinitionCount) countDefinitionsByNameDataAccess.execute(null,
            processDefinitionNameKey);
    }

    /**
     * Reads the latest released definition record that matches the process name.
     */
    @Override
    public ProcessDefinitionSummaryDetails readDefinitionByName(
        final ProcessDefinitionNameKey processDefinitionNameKey)
        throws AppException, InformationalException {
        // Returns the row whose version is the highest released version of its process ID,
        // provided that row carries the given name. The trace is shown with
        // readDefinitionByNameSql below.
        return (ProcessDefinitionSummaryDetails) readDefinitionByNameDataAccess.execute(null, processDefinitionNameKey);
    }

    /**
     * Reads the latest released definition record that matches the process ID.
     */
    @Override
    public ProcessDefinitionSummaryDetails readDefinitionByID(final ProcessDefinitionIDKey key)
        throws AppException, InformationalException {
        // Same query shape as readDefinitionByName, but keyed by processID, so the name plays no
        // part. With no released version for the ID, no row matches.
        return (ProcessDefinitionSummaryDetails) readDefinitionByIDDataAccess.execute(null, key);
    }

    /**
     * Called last in both searchLatestDefinitions forms. In the list form, the list it receives is
     * the very object returned to the caller, so changes made here are what the caller sees. In
     * the ReadmultiOperation form, it receives a list built inside the method, not the operation's
     * own ValueList.
     */
    protected abstract void postsearchLatestDefinitions(AllProcessDefinitionsKey allProcessDefinitionsKey,
        ProcessDefinitionSummaryDetailsList result) throws AppException, InformationalException;

    /**
     * Called before any database access in both forms. An exception thrown here ends the search
     * before the query runs.
     */
    protected abstract void presearchLatestDefinitions(AllProcessDefinitionsKey allProcessDefinitionsKey)
        throws AppException, InformationalException;

    /**
     * Searches for the latest version of each process definition, filtered by the released and
     * unreleased indicators of the key.
     */
    @Override
    public void searchLatestDefinitions(
        final AllProcessDefinitionsKey allProcessDefinitionsKey,
        final ReadmultiOperation<ProcessDefinitionSummaryDetails> rmop)
        throws AppException, InformationalException {
        // Call pre search method
        presearchLatestDefinitions(allProcessDefinitionsKey);
        // rmop must be a StandardReadmultiOperation, because the next step casts it to read the
        // rows back. Any other ReadmultiOperation implementation would throw ClassCastException
        // only after the query has already run.
        searchLatestDefinitionsDataAccess.execute(null, allProcessDefinitionsKey, rmop, false);

        // Retrieve the value list from the read multi operation
        final ValueList<ProcessDefinitionSummaryDetails> valueList =
            ((StandardReadmultiOperation) rmop).getResult();

        // Copy to the result parameter
        final ProcessDefinitionSummaryDetailsList result = new ProcessDefinitionSummaryDetailsList();
        // getResult can yield null. In that case result stays empty and the post hook still runs,
        // with an empty list.
        if (valueList != null) {
            // Copies by index, so result keeps the ORDER BY processDisplayName ASC order of the
            // query. Each add(i, …) lands at position i of a list that already holds i entries, so
            // each one appends.
            for (int i = 0; i < valueList.size(); ++i) {
                result.dtls.add(i, valueList.get(i));
            }
        }

        // Call post search method
        postsearchLatestDefinitions(allProcessDefinitionsKey, result);
    }

    /**
     * Searches for the latest version of each process definition, filtered by the released and
     * unreleased indicators of the key.
     */
    @Override
    public ProcessDefinitionSummaryDetailsList searchLatestDefinitions(
        final AllProcessDefinitionsKey allProcessDefinitionsKey)
        throws AppException, InformationalException {
        // Call pre search method
        presearchLatestDefinitions(allProcessDefinitionsKey);
        // Creates result before the query so that its dtls list can be handed to the operation as
        // the target, which puts the rows straight into result with no copy step. Compare the
        // ReadmultiOperation form above, which copies.
        final ProcessDefinitionSummaryDetailsList result = new ProcessDefinitionSummaryDetailsList();
        // Passes 0 as the first constructor argument, as every list form here does except
        // searchAllDefinitionsSummaryDetails, which passes Configuration.getReadMultiMax().
        searchLatestDefinitionsDataAccess.execute(null, allProcessDefinitionsKey,
            new StandardReadmultiOperation(0, result.dtls, false), false);
        // Call post search method
        postsearchLatestDefinitions(allProcessDefinitionsKey, result);
        // Returns the same object the post hook just received.
        return result;
    }

    /**
     * Counts the unreleased process definition records for the given process ID.
     */
    @Override
    public ProcessDefinitionCount countUnreleasedDefinitionsByID(final ProcessDefinitionIDKey processDefinitionIDKey)
        throws AppException, InformationalException {
        // Runs countUnreleasedDefinitionsByIDSql, so only rows with released = '0' for that
        // processID are counted. For example, versions 1 and 2 released and version 3 unreleased
        // give 1.
        return (ProcessDefinitionCount) countUnreleasedDefinitionsByIDDataAccess.execute(null,
            processDefinitionIDKey);
    }

    /**
     * Searches for process definitions by released indicator.
     */
    @Override
    public void searchByReleasedIndicator(final ProcessDefinitionReleasedKey processDefinitionReleasedKey,
        final ReadmultiOperation<ProcessDefinitionDtls> rmop)
        throws AppException, InformationalException {
        // Unlike the five hooked searches, this form neither calls hooks nor casts rmop, so any
        // ReadmultiOperation implementation is accepted.
        searchByReleasedIndicatorDataAccess.execute(null, processDefinitionReleasedKey, rmop, false);
    }

    /**
     * Searches for process definitions by released indicator.
     */
    @Override
    public ProcessDefinitionDtlsList searchByReleasedIndicator(
        final ProcessDefinitionReleasedKey processDefinitionReleasedKey)
        throws AppException, InformationalException {
        // Built empty so that the next call can hand its dtls list to the operation as the place
        // to put the rows.
        ProcessDefinitionDtlsList processDefinitionDtlsList = new ProcessDefinitionDtlsList();

        // The same fixed first argument, 0, is used here as in the other list forms without a
        // configured limit.
        searchByReleasedIndicatorDataAccess.execute(null, processDefinitionReleasedKey,
            new StandardReadmultiOperation(0, processDefinitionDtlsList.dtls, false), false);

        // If the query finds nothing, the caller gets this list with its dtls empty, not null.
        return processDefinitionDtlsList;
    }

    /**
     * Retrieves the highest version number for this process ID.
     */
    @Override
    public LongWrapperStruct getHighestVersionNumber(final ProcessDefinitionIDKey key)
        throws AppException, InformationalException {
        // Returns MAX(PROCESSVERSION) over all rows of the ID, released or not. For versions 1, 2
        // and 3 this gives 3. If the ID has no rows, the SQL MAX yields NULL rather than zero.
        return (LongWrapperStruct) getHighestVersionNumberDataAccess.execute(null, key);
    }

    /**
     * Retrieves the versions of a process definition for a given process name and released indicator.
     */
    @Override
    public void searchByNameAndReleasedInd(final ProcessDefinitionNameAndReleasedKey key,
        final ReadmultiOperation<ProcessDefinitionVersionDetails> rmop)
        throws AppException, InformationalException {
        // Passes the caller's operation straight through, with no hooks and no read-back, so any
        // ReadmultiOperation implementation is accepted.
        searchByNameAndReleasedIndDataAccess.execute(null, key, rmop, false);
    }

    /**
     * Retrieves the versions of a process definition for a given process name and released indicator.
     */
    @Override
    public ProcessDefinitionVersionDetailsList searchByNameAndReleasedInd(
        final ProcessDefinitionNameAndReleasedKey key)
        throws AppException, InformationalException {
        // The target list for the rows, returned even when nothing matches.
        ProcessDefinitionVersionDetailsList processDefinitionVersionDetailsList =
            new ProcessDefinitionVersionDetailsList();

        // Results come back in ProcessDefinitionVersionDetails form, the result class declared for
        // searchByNameAndReleasedIndDataAccess.
        searchByNameAndReleasedIndDataAccess.execute(null, key,
            new StandardReadmultiOperation(0, processDefinitionVersionDetailsList.dtls, false), false);
        // Returned without any post-processing, because this search has no hooks.
        return processDefinitionVersionDetailsList;
    }

    /**
     * Retrieves the highest released version number for this process ID.
     */
    @Override
    public LongWrapperStruct getHighestReleasedVersionNumber(final ProcessDefinitionIDKey key)
        throws AppException, InformationalException {
        // Like getHighestVersionNumber, but limited to released = '1'. For versions 1 and 2
        // released and version 3 unreleased, this gives 2.
        return (LongWrapperStruct) getHighestReleasedVersionNumberDataAccess.execute(null, key);
    }

    /**
     * Receives the latest released processes that passed every enabled filter. In the list form,
     * edits made here reach the caller, because the same list is returned.
     */
    protected abstract void postsearchLatestReleasedProcesses(ProcessSearchDetails processSearchDetails,
        ProcessSummaryDetailsList result) throws AppException, InformationalException;

    /**
     * Runs before the query in both forms, so it can inspect the search criteria before they are
     * bound. Throwing here skips the query.
     */
    protected abstract void presearchLatestReleasedProcesses(ProcessSearchDetails processSearchDetails)
        throws AppException, InformationalException;

    /**
     * Searches the latest released process definitions matching the search criteria.
     */
    @Override
    public void searchLatestReleasedProcesses(
        final ProcessSearchDetails processSearchDetails,
        final ReadmultiOperation<ProcessSummaryDetails> rmop)
        throws AppException, InformationalException {
        // Call pre search method
        presearchLatestReleasedProcesses(processSearchDetails);
        // As with the other hooked searches, rmop is later cast to StandardReadmultiOperation, so
        // only that implementation works here.
        searchLatestReleasedProcessesDataAccess.execute(null, processSearchDetails, rmop, false);

        // Retrieve the value list from the read multi operation
        final ValueList<ProcessSummaryDetails> valueList = ((StandardReadmultiOperation) rmop).getResult();

        // Copy to the result parameter
        final ProcessSummaryDetailsList result = new ProcessSummaryDetailsList();
        // A null result list yields an empty copy, and the post hook still runs.
        if (valueList != null) {
            // The index-based copy keeps the processDisplayName ASC order set by the SQL.
            for (int i = 0; i < valueList.size(); ++i) {
                result.dtls.add(i, valueList.get(i));
            }
        }

        // Call post search method
        postsearchLatestReleasedProcesses(processSearchDetails, result);
    }

    /**
     * Searches the latest released process definitions matching the search criteria.
     */
    @Override
    public ProcessSummaryDetailsList searchLatestReleasedProcesses(
        final ProcessSearchDetails processSearchDetails)
        throws AppException, InformationalException {
        // Call pre search method
        presearchLatestReleasedProcesses(processSearchDetails);
        // Created first so that the operation can put rows directly into result.dtls.
        final ProcessSummaryDetailsList result = new ProcessSummaryDetailsList();
        // The first argument, 0, is the same as in the other unlimited list forms. The limit used
        // by searchAllDefinitionsSummaryDetails is not applied here.
        searchLatestReleasedProcessesDataAccess.execute(null, processSearchDetails,
            new StandardReadmultiOperation(0, result.dtls, false), false);
        // Call post search method
        postsearchLatestReleasedProcesses(processSearchDetails, result);
        // Returns the list as left by the post hook.
        return result;
    }

    /**
     * Reads the latest version of a definition with the given process name and released indicator.
     */
    @Override
    public ProcessDefinitionLatestVersionDetails readLatestVersionDefinitionDetailsByName(
        final ProcessDefinitionNameAndReleasedKey processDefinitionNameAndReleasedKey)
        throws AppException, InformationalException {
        // The subquery restricts the maximum to rows with both the given name and the given
        // released value. The trace is shown with readLatestVersionDefinitionDetailsByNameSql.
        return (ProcessDefinitionLatestVersionDetails) readLatestVersionDefinitionDetailsByNameDataAccess.execute(null,
                processDefinitionNameAndReleasedKey);
    }

    /**
     * Removes the process definition that matches the given process name and version.
     */
    @Override
    public void removeByNameAndVersion(final ProcessDefinitionNameAndVersionKey key)
        throws AppException, InformationalException {
        // Uses the "nsremove" operation keyed by name and version, not remove's primary key. The
        // caller never needs the processID.
        removeByNameAndVersionDataAccess.execute(null, key);
    }

    /**
     * Reads the process identifier for the given process name and version.
     */
    @Override
    public ProcessDefinitionIDDetails readProcessIdentifier(final ProcessDefinitionNameAndVersionKey key,
        final boolean forUpdate) throws AppException, InformationalException {
        // The four readProcessIdentifier overloads share one DataAccess and differ only in the
        // NotFoundIndicator passed and whether forUpdate comes from the caller or is false.
        return (ProcessDefinitionIDDetails) readProcessIdentifierDataAccess.execute(null, key, forUpdate);
    }

    /**
     * Reads the process identifier for the given process name and version.
     */
    @Override
    public ProcessDefinitionIDDetails readProcessIdentifier(final NotFoundIndicator nfIndicator,
        final ProcessDefinitionNameAndVersionKey key, final boolean forUpdate)
        throws AppException, InformationalException {
        // Forwards the caller's indicator together with the caller's forUpdate flag.
        return (ProcessDefinitionIDDetails) readProcessIdentifierDataAccess.execute(nfIndicator, key, forUpdate);
    }

    /**
     * Reads the process identifier for the given process name and version.
     */
    @Override
    public ProcessDefinitionIDDetails readProcessIdentifier(final ProcessDefinitionNameAndVersionKey key)
        throws AppException, InformationalException {
        // Equivalent to readProcessIdentifier(key, false).
        return (ProcessDefinitionIDDetails) readProcessIdentifierDataAccess.execute(null, key, false);
    }

    /**
     * Reads the process identifier for the given process name and version.
     */
    @Override
    public ProcessDefinitionIDDetails readProcessIdentifier(final NotFoundIndicator nfIndicator,
        final ProcessDefinitionNameAndVersionKey key)
        throws AppException, InformationalException {
        // The indicator form with forUpdate fixed at false.
        return (ProcessDefinitionIDDetails) readProcessIdentifierDataAccess.execute(nfIndicator, key, false);
    }

    /**
     * Reads the process definition with the given process name and version.
     */
    @Override
    public ProcessDefinitionDtls readByNameAndVersion(final ProcessDefinitionNameAndVersionKey nameAndVersionKey,
        final boolean forUpdate) throws AppException, InformationalException {
        // The four readByNameAndVersion overloads return the full ProcessDefinitionDtls. The
        // readProcessIdentifier overloads use the same key and return only
        // ProcessDefinitionIDDetails.
        return (ProcessDefinitionDtls) readByNameAndVersionDataAccess.execute(null, nameAndVersionKey, forUpdate);
    }

    /**
     * Reads the process definition with the given process name and version.
     */
    @Override
    public ProcessDefinitionDtls readByNameAndVersion(final NotFoundIndicator nfIndicator,
        final ProcessDefinitionNameAndVersionKey nameAndVersionKey, final boolean forUpdate)
        throws AppException, InformationalException {
        // Passes both the caller's indicator and the caller's forUpdate flag to execute.
        return (ProcessDefinitionDtls) readByNameAndVersionDataAccess.execute(nfIndicator, nameAndVersionKey, forUpdate);
    }

    /**
     * Reads the process definition with the given process name and version.
     */
    @Override
    public ProcessDefinitionDtls readByNameAndVersion(final ProcessDefinitionNameAndVersionKey nameAndVersionKey)
        throws AppException, InformationalException {
        // This is the same as readByNameAndVersion(nameAndVersionKey, false).
        return (ProcessDefinitionDtls) readByNameAndVersionDataAccess.execute(null, nameAndVersionKey, false);
    }

    /**
     * Reads the process definition with the given process name and version.
     */
    @Override
    public ProcessDefinitionDtls readByNameAndVersion(final NotFoundIndicator nfIndicator,
        final ProcessDefinitionNameAndVersionKey nameAndVersionKey)
        throws AppException, InformationalException {
        // The indicator form with forUpdate fixed at false.
        return (ProcessDefinitionDtls) readByNameAndVersionDataAccess.execute(nfIndicator, nameAndVersionKey, false);
    }

    /**
     * Counts the process definition records with the given process name and version.
     */
    @Override
    public ProcessDefinitionCount countDefinitionsByNameAndVersion(final ProcessDefinitionNameAndVersionKey nameAndVersionKey)
        throws AppException, InformationalException {
        // Runs countDefinitionsByNameAndVersionSql. An absent name and version pair gives 0, since
        // count(*) always returns one row.
        return (ProcessDefinitionCount) countDefinitionsByNameAndVersionDataAccess.execute(null, nameAndVersionKey);
    }

    /**
     * Receives every version of every definition read by the search. In the list form, the list
     * holds at most the configured read multi maximum.
     */
    protected abstract void postsearchAllDefinitionsSummaryDetails(AllProcessDefinitionsKey allProcessesKey,
        ProcessDefinitionSummaryDetailsList result) throws AppException, InformationalException;

    /**
     * Runs before either searchAllDefinitionsSummaryDetails form touches the database.
     */
    protected abstract void presearchAllDefinitionsSummaryDetails(AllProcessDefinitionsKey allProcessesKey)
        throws AppException, InformationalException;

    /**
     * Searches for all versions of all process definitions.
     */
    @Override
    public void searchAllDefinitionsSummaryDetails(
        final AllProcessDefinitionsKey allProcessesKey,
        final ReadmultiOperation<ProcessDefinitionSummaryDetails> rmop)
        throws AppException, InformationalException {
        // Call pre search method
        presearchAllDefinitionsSummaryDetails(allProcessesKey);
        // The caller's rmop decides any limit here. The read multi maximum is applied only by the
        // list form below. The later cast requires a StandardReadmultiOperation.
        searchAllDefinitionsSummaryDetailsDataAccess.execute(null, allProcessesKey, rmop, false);

        // Retrieve the value list from the read multi operation
        final ValueList<ProcessDefinitionSummaryDetails> valueList =
            ((StandardReadmultiOperation) rmop).getResult();

        // Copy to the result parameter
        final ProcessDefinitionSummaryDetailsList result = new ProcessDefinitionSummaryDetailsList();
        // A null ValueList leaves result empty, and the post hook is still called.
        if (valueList != null) {
            // Copies in query order: display name ascending, then version descending within each
            // name.
            for (int i = 0; i < valueList.size(); ++i) {
                result.dtls.add(i, valueList.get(i));
            }
        }

        // Call post search method
        postsearchAllDefinitionsSummaryDetails(allProcessesKey, result);
    }

    /**
     * Searches for all versions of all process definitions, limited to the configured read multi maximum.
     */
    @Override
    public ProcessDefinitionSummaryDetailsList searchAllDefinitionsSummaryDetails(
        final AllProcessDefinitionsKey allProcessesKey)
        throws AppException, InformationalException {
        // Call pre search method
        presearchAllDefinitionsSummaryDetails(allProcessesKey);
        // Receives the rows directly through its dtls list, with no copy step.
        final ProcessDefinitionSummaryDetailsList result = new ProcessDefinitionSummaryDetailsList();
        // This is the only list form that passes Configuration.getReadMultiMax() as the first
        // argument. The others pass 0.
        searchAllDefinitionsSummaryDetailsDataAccess.execute(null, allProcessesKey,
            new StandardReadmultiOperation(Configuration.getReadMultiMax(), result.dtls, false), false);
        // Call post search method
        postsearchAllDefinitionsSummaryDetails(allProcessesKey, result);
        // Returns the same list the post hook received.
        return result;
    }

    /**
     * Reads the released indicator of the process definition with the given name and version.
     */
    @Override
    public ProcessDefinitionReleasedKey readProcessReleased(final ProcessDefinitionNameAndVersionKey key,
        final boolean forUpdate) throws AppException, InformationalException {
        // The four readProcessReleased overloads share readProcessReleasedDataAccess, whose result
        // class is ProcessDefinitionReleasedKey. The key struct doubles as the result carrying the
        // released indicator.
        return (ProcessDefinitionReleasedKey) readProcessReleasedDataAccess.execute(null, key, forUpdate);
    }

    /**
     * Reads the released indicator of the process definition with the given name and version.
     */
    @Override
    public ProcessDefinitionReleasedKey readProcessReleased(final NotFoundIndicator nfIndicator,
        final ProcessDefinitionNameAndVersionKey key, final boolean forUpdate)
        throws AppException, InformationalException {
        // Forwards the caller's indicator and the caller's forUpdate flag.
        return (ProcessDefinitionReleasedKey) readProcessReleasedDataAccess.execute(nfIndicator, key, forUpdate);
    }

    /**
     * Reads the released indicator of the process definition with the given name and version.
     */
    @Override
    public ProcessDefinitionReleasedKey readProcessReleased(final ProcessDefinitionNameAndVersionKey key)
        throws AppException, InformationalException {
        // Equivalent to readProcessReleased(key, false).
        return (ProcessDefinitionReleasedKey) readProcessReleasedDataAccess.execute(null, key, false);
    }

    /**
     * Reads the released indicator of the process definition with the given name and version.
     */
    @Override
    public ProcessDefinitionReleasedKey readProcessReleased(final NotFoundIndicator nfIndicator,
        final ProcessDefinitionNameAndVersionKey key)
        throws AppException, InformationalException {
        // The indicator form with forUpdate fixed at false.
        return (ProcessDefinitionReleasedKey) readProcessReleasedDataAccess.execute(nfIndicator, key, false);
    }

    /**
     * Counts the unreleased process definition records with the given process name.
     */
    @Override
    public ProcessDefinitionCount countUnreleasedDefinitionsByName(final ProcessDefinitionNameKey key)
        throws AppException, InformationalException {
        // Counts only rows with released = '0' for the name. For example, one unreleased draft
        // among three versions gives 1.
        return (ProcessDefinitionCount) countUnreleasedDefinitionsByNameDataAccess.execute(null, key);
    }

    /**
     * Modifies the process definition that matches the given name and version.
     */
    @Override
    public void modifyByNameAndVersion(final ProcessDefinitionNameAndVersionKey key,
        final ProcessDefinitionDtls details)
        throws AppException, InformationalException {
        // Runs "nsmodify" with the name and version as key and details as the new values. Unlike
        // modify, no primary key is needed.
        modifyByNameAndVersionDataAccess.execute(null, key, details);
    }

    /**
     * Retrieves the highest unreleased version number for this process ID.
     */
    @Override
    public LongWrapperStruct getHighestUnReleasedVersionNumber(final ProcessDefinitionIDKey key)
        throws AppException, InformationalException {
        // Limited to released = '0'. An ID whose versions are all released makes the SQL MAX yield
        // NULL.
        return (LongWrapperStruct) getHighestUnReleasedVersionNumberDataAccess.execute(null, key);
    }

    /**
     * Reads the latest unreleased definition record that matches the process name.
     */
    @Override
    public ProcessDefinitionSummaryDetails readUnreleasedDefinitionByName(
        final ProcessDefinitionNameKey processDefinitionNameKey)
        throws AppException, InformationalException {
        // Picks the highest unreleased version per process ID and keeps it only if that row has
        // the name. The trace is shown with readUnreleasedDefinitionByNameSql.
        return (ProcessDefinitionSummaryDetails) readUnreleasedDefinitionByNameDataAccess.execute(null,
                processDefinitionNameKey);
    }

    /**
     * Reads the latest definition record, released or not, that matches the process name.
     */
    @Override
    public ProcessDefinitionSummaryDetails readLatestDefinitionByName(final ProcessDefinitionNameKey key)
        throws AppException, InformationalException {
        // No released filter applies, so the newest version wins whatever its released value.
        return (ProcessDefinitionSummaryDetails) readLatestDefinitionByNameDataAccess.execute(null, key);
    }

    /**
     * Receives the rows from searchProcesses. In the list form, this is the list handed back to
     * the caller.
     */
    protected abstract void postsearchProcesses(ProcessSearchDetails processSearchDetails,
        ProcessSummaryDetailsList result) throws AppException, InformationalException;

    /**
     * Runs before either searchProcesses form executes its query.
     */
    protected abstract void presearchProcesses(ProcessSearchDetails processSearchDetails)
        throws AppException, InformationalException;

    /**
     * Searches for process definitions matching the search criteria; the display name, process name
     * and created-by filters use LIKE matching.
     */
    @Override
    public void searchProcesses(
        final ProcessSearchDetails processSearchDetails,
        final ReadmultiOperation<ProcessSummaryDetails> rmop)
        throws AppException, InformationalException {
        // Call pre search method
        presearchProcesses(processSearchDetails);
        // The later cast means rmop has to be a StandardReadmultiOperation.
        searchProcessesDataAccess.execute(null, processSearchDetails, rmop, false);

        // Retrieve the value list from the read multi operation
        final ValueList<ProcessSummaryDetails> valueList = ((StandardReadmultiOperation) rmop).getResult();

        // Copy to the result parameter
        final ProcessSummaryDetailsList result = new ProcessSummaryDetailsList();
        // A null result list is treated as no rows, and the post hook still runs.
        if (valueList != null) {
            // Copying by index keeps the display name ascending, version descending order.
            for (int i = 0; i < valueList.size(); ++i) {
                result.dtls.add(i, valueList.get(i));
            }
        }

        // Call post search method
        postsearchProcesses(processSearchDetails, result);
    }

    /**
     * Searches for process definitions matching the search criteria; the display name, process name
     * and created-by filters use LIKE matching.
     */
    @Override
    public ProcessSummaryDetailsList searchProcesses(final ProcessSearchDetails processSearchDetails)
        throws AppException, InformationalException {
        // Call pre search method
        presearchProcesses(processSearchDetails);
        // Its dtls list becomes the operation's target, so rows land here directly.
        final ProcessSummaryDetailsList result = new ProcessSummaryDetailsList();
        // The first constructor argument is 0, as in the other unlimited list forms.
        searchProcessesDataAccess.execute(null, processSearchDetails,
            new StandardReadmultiOperation(0, result.dtls, false), false);
        // Call post search method
        postsearchProcesses(processSearchDetails, result);
        // Whatever the post hook left in the list is returned.
        return result;
    }

    /**
     * Receives every version that passed the released and unreleased filter, not only the latest.
     */
    protected abstract void postsearchDefinitions(AllProcessDefinitionsKey allProcessDefinitionsKey,
        ProcessDefinitionSummaryDetailsList result) throws AppException, InformationalException;

    /**
     * Runs before either searchDefinitions form queries the database.
     */
    protected abstract void presearchDefinitions(AllProcessDefinitionsKey allProcessDefinitionsKey)
        throws AppException, InformationalException;

    /**
     * Searches for process definitions filtered by the released and unreleased indicators of the key.
     */
    @Override
    public void searchDefinitions(
        final AllProcessDefinitionsKey allProcessDefinitionsKey,
        final ReadmultiOperation<ProcessDefinitionSummaryDetails> rmop)
        throws AppException, InformationalException {
        // Call pre search method
        presearchDefinitions(allProcessDefinitionsKey);
        // As with the other hooked searches, rmop must be a StandardReadmultiOperation for the
        // read-back cast that follows.
        searchDefinitionsDataAccess.execute(null, allProcessDefinitionsKey, rmop, false);

        // Retrieve the value list from the read multi operation
        final ValueList<ProcessDefinitionSummaryDetails> valueList =
            ((StandardReadmultiOperation) rmop).getResult();

        // Copy to the result parameter
        final ProcessDefinitionSummaryDetailsList result = new ProcessDefinitionSummaryDetailsList();
        // With no ValueList, result stays empty and the post hook is still called.
        if (valueList != null) {
            // Keeps the query order of display name ascending, then version descending.
            for (int i = 0; i < valueList.size(); ++i) {
                result.dtls.add(i, valueList.get(i));
            }
        }

        // Call post search method
        postsearchDefinitions(allProcessDefinitionsKey, result);
    }

    /**
     * Searches for process definitions filtered by the released and unreleased indicators of the key.
     */
    @Override
    public ProcessDefinitionSummaryDetailsList searchDefinitions(
        final AllProcessDefinitionsKey allProcessDefinitionsKey)
        throws AppException, InformationalException {
        // Call pre search method
        presearchDefinitions(allProcessDefinitionsKey);
        // Rows are written directly into this list's dtls by the operation.
        final ProcessDefinitionSummaryDetailsList dtlsList = new ProcessDefinitionSummaryDetailsList();
        // Passes 0 as the first argument, with no configured row limit.
        searchDefinitionsDataAccess.execute(null, allProcessDefinitionsKey,
            new StandardReadmultiOperation(0, dtlsList.dtls, false), false);

        // Call post search method
        postsearchDefinitions(allProcessDefinitionsKey, dtlsList);
        // Returns the object the post hook saw.
        return dtlsList;
    }

    /**
     * Reads every version for a process name into the caller's operation, with no hooks and no
     * cast, so any ReadmultiOperation implementation works. The SQL has no ORDER BY, so row order
     * is whatever the database returns.
     */
    @Override
    public void searchAllVersionsByName(final ProcessDefinitionNameKey processDefinitionKey,
        final ReadmultiOperation<ProcessVersionCategoryDetails> rmop)
        throws AppException, InformationalException {
        // Each row holds only processID, processVersion, category and versionNo.
        searchAllVersionsByNameDataAccess.execute(null, processDefinitionKey, rmop, false);
    }

    /**
     * List form of searchAllVersionsByName. It returns an empty list when the name is unknown.
     */
    @Override
    public ProcessVersionCategoryDetailsList searchAllVersionsByName(
        final ProcessDefinitionNameKey processDefinitionKey)
        throws AppException, InformationalException {
        // The list whose dtls the operation fills.
        ProcessVersionCategoryDetailsList processVersionCategoryDetailsList = new ProcessVersionCategoryDetailsList();
        // The first argument is 0, so no configured row limit is passed.
        searchAllVersionsByNameDataAccess.execute(null, processDefinitionKey,
            new StandardReadmultiOperation(0, processVersionCategoryDetailsList.dtls, false), false);
        // Returned unchanged, because this search has no post hook.
        return processVersionCategoryDetailsList;
    }

    /**
     * Like searchAllVersionsByName, but keyed by processID. It also has no hooks and no ORDER BY,
     * so row order is not fixed.
     */
    @Override
    public void searchAllVersions(final ProcessDefinitionIDKey processDefinitionKey,
        final ReadmultiOperation<ProcessVersionCategoryDetails> rmop)
        throws AppException, InformationalException {
        // The caller's operation receives one ProcessVersionCategoryDetails per version of the ID.
        searchAllVersionsDataAccess.execute(null, processDefinitionKey, rmop, false);
    }

    /**
     * List form of searchAllVersions. It returns an empty list for an ID with no rows.
     */
    @Override
    public ProcessVersionCategoryDetailsList searchAllVersions(final ProcessDefinitionIDKey processDefinitionKey)
        throws AppException, InformationalException {
        // The operation writes rows straight into this list's dtls.
        ProcessVersionCategoryDetailsList processVersionCategoryDetailsList = new ProcessVersionCategoryDetailsList();
        // Passes 0 as the first argument, as the other unlimited list forms do.
        searchAllVersionsDataAccess.execute(null, processDefinitionKey,
            new StandardReadmultiOperation(0, processVersionCategoryDetailsList.dtls, false), false);
        // Returned without post-processing.
        return processVersionCategoryDetailsList;
    }

    /**
     * Like every DataAccess here, built once during class initialisation. The audit flag is read
     * from its configuration property at that moment, with false as the fallback argument. Later
     * changes to the property do not reach this static final field.
     */
    private static final DataAccess insertDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
            ProcessDefinitionDtls.class,
            DataAccess.kNoArg2Class,
            "insert",
            "ProcessDefinition",
            "insert",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.insert", false),
            null,
            true,
            true));

    /**
     * Result class ProcessDefinitionDtls, keyed by ProcessDefinitionKey, and no second argument.
     * All four read overloads go through this one object.
     */
    private static final DataAccess readDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionDtls.class,
            ProcessDefinitionKey.class,
            DataAccess.kNoArg2Class,
            "read",
            "ProcessDefinition",
            "read",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.read", false),
            null,
            false));

    /**
     * Declares ProcessDefinitionDtls as the second argument class, which is how modify passes the
     * new values along with the key.
     */
    private static final DataAccess modifyDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionDtls.class,
            ProcessDefinitionKey.class,
            ProcessDefinitionDtls.class,
            "modify",
            "ProcessDefinition",
            "modify",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.modify", false),
            null,
            true,
            true));

    /**
     * Takes only a ProcessDefinitionKey and declares DataAccess.kNoResultClass, so remove returns
     * nothing.
     */
    private static final DataAccess removeDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
            ProcessDefinitionKey.class,
            DataAccess.kNoArg2Class,
            "remove",
            "ProcessDefinition",
            "remove",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.remove", false),
            null,
            false));

    /**
     * A compile-time constant, so Java sets it before any other static field, whatever its
     * position. Counts all versions of the name, released or not.
     */
    private static final String countDefinitionsByNameSql =
        "SELECT count(*) INTO :numberOfRecords FROM ProcessDefinition WHERE processName = :processName;";

    /**
     * Kind "ns" with SQL text supplied. A literal false stands where the generated operations pass
     * the audit trail property.
     */
    private static final DataAccess countDefinitionsByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionCount.class,
            ProcessDefinitionNameKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "countDefinitionsByName",
            false,
            countDefinitionsByNameSql));

    /**
     * The subquery finds the highest released version for each process ID across the whole table.
     * The outer query keeps the row at that version whose name matches. Example: ID 7 has versions
     * 1 and 2 released and version 3 unreleased, so the subquery yields 2 for ID 7 and version 2
     * is returned. The name is tested only on that row, and an ID with no released version yields
     * nothing.
     */
    private static final String readDefinitionByNameSql =
        "SELECT    P.processID,    P.processVersion,    P.processName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P,    (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM    PROCESSDEFINITION    WHERE RELEASED = '1'    GROUP BY PROCESSID) MAXRESULTS   WHERE (P.PROCESSNAME= :processName     AND P.PROCESSID = MAXRESULTS.PROCESSID    AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)  ORDER BY processName ASC";

    /**
     * Result class ProcessDefinitionSummaryDetails, whose fields match the INTO list of
     * readDefinitionByNameSql.
     */
    private static final DataAccess readDefinitionByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            ProcessDefinitionNameKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "readDefinitionByName",
            false,
            readDefinitionByNameSql));

    /**
     * The same query as readDefinitionByNameSql, with P.PROCESSID = :processID in place of the
     * name test. With versions 1 and 2 released and version 3 unreleased, it returns version 2.
     */
    private static final String readDefinitionByIDSql =
        "SELECT    P.processID,    P.processVersion,    P.processName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P,    (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM    PROCESSDEFINITION    WHERE RELEASED = '1'    GROUP BY PROCESSID) MAXRESULTS   WHERE (P.PROCESSID= :processID     AND P.PROCESSID = MAXRESULTS.PROCESSID    AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)  ORDER BY processName ASC";

    /**
     * Uses the same kind "ns", with ProcessDefinitionIDKey as the argument class so that
     * :processID binds from it.
     */
    private static final DataAccess readDefinitionByIDDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            ProcessDefinitionIDKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "readDefinitionByID",
            false,
            readDefinitionByIDSql));

    // One variant per database type, selected by DataAccessFactory.getIndexOfSQLString()
    private static final String[] searchLatestDefinitionsSqlArray = new String[] {
        "SELECT    P.processID,    P.processVersion,    P.processName,    pdt.localeIdentifier,    CASE      WHEN pdt.localizedText IS NULL       THEN P.processName       ELSE pdt.localizedText     END AS processDisplayName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :localeIdentifier,    :processDisplayName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt     ON pdt.processName = P.processName     AND pdt.processVersion = P.processVersion    AND pdt.type = :type,    (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM    PROCESSDEFINITION    WHERE ((RELEASED = '1' AND :released = '1' AND :unreleased = '0') OR           (RELEASED='0' AND :released='0' AND :unreleased = '1') OR            (:released = '1' AND :unreleased = '1'))    GROUP BY PROCESSID) MAXRESULTS  WHERE     (P.PROCESSID = MAXRESULTS.PROCESSID AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)    ORDER BY processDisplayName ASC",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category, P.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category, :versionNo FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type, (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM PROCESSDEFINITION WHERE ((RELEASED = '1' AND :released = '1' AND :unreleased = '0') OR (RELEASED='0' AND :released='0' AND :unreleased = '1') OR (:released = '1' AND :unreleased = '1')) GROUP BY PROCESSID) MAXRESULTS WHERE (P.PROCESSID = MAXRESULTS.PROCESSID AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION) ORDER BY processDisplayName ASC ",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category, P.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category, :versionNo FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type, (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM PROCESSDEFINITION WHERE ((RELEASED = '1' AND :released = '1' AND :unreleased = '0') OR (RELEASED='0' AND :released='0' AND :unreleased = '1') OR (:released = '1' AND :unreleased = '1')) GROUP BY PROCESSID) MAXRESULTS WHERE (P.PROCESSID = MAXRESULTS.PROCESSID AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION) ORDER BY processDisplayName ASC "
    };

    /**
     * Evaluated once at class initialisation, and the index must fall within the three entries, or
     * class loading fails with ArrayIndexOutOfBoundsException. This field is not a compile-time
     * constant, so it must stay above searchLatestDefinitionsDataAccess. Static initialisers run
     * in textual order, and the metadata would otherwise receive null.
     */
    private static final String searchLatestDefinitionsSql = searchLatestDefinitionsSqlArray[DataAccessFactory.getIndexOfSQLString()];

    /**
     * The subquery takes the highest version per ID among rows allowed by the flags. With released
     * '1' and unreleased '0', only released rows count; with released '0' and unreleased '1', only
     * unreleased rows; with both '1', all rows; with both '0', none, so the result is empty. Each
     * translation row of the given type, for example one per locale, yields its own result row.
     * The display name falls back to processName.
     */
    private static final DataAccess searchLatestDefinitionsDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            AllProcessDefinitionsKey.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchLatestDefinitions",
            false,
            searchLatestDefinitionsSql));

    /**
     * A compile-time constant. The released indicator is compared with the character literals '0'
     * and '1', as in every query here.
     */
    private static final String countUnreleasedDefinitionsByIDSql =
        "SELECT count(*) INTO :numberOfRecords FROM ProcessDefinition WHERE processID = :processID AND ProcessDefinition.released = '0';";

    /**
     * Kind "ns", returning ProcessDefinitionCount keyed by ProcessDefinitionIDKey.
     */
    private static final DataAccess countUnreleasedDefinitionsByIDDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionCount.class,
            ProcessDefinitionIDKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "countUnreleasedDefinitionsByID",
            false,
            countUnreleasedDefinitionsByIDSql));

    /**
     * Kind "nsreadmulti", built with DataAccess.kNoOrderClause and DataAccess.kNoWhereClause in
     * place of SQL text. Its audit flag comes from the configuration property.
     */
    private static final DataAccess searchByReleasedIndicatorDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionDtls.class,
            ProcessDefinitionReleasedKey.class,
            DataAccess.kNoArg2Class,
            "nsreadmulti",
            "ProcessDefinition",
            "searchByReleasedIndicator",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.searchByReleasedIndicator", false),
            DataAccess.kNoOrderClause,
            DataAccess.kNoWhereClause));

    /**
     * MAX over every version of the ID. For versions 1, 2 and 5 it gives 5, and an unknown ID
     * gives SQL NULL, not 0.
     */
    private static final String getHighestVersionNumberSql =
        "SELECT MAX(PROCESSVERSION) INTO :value FROM PROCESSDEFINITION WHERE PROCESSID = :processID;";

    /**
     * Returns a LongWrapperStruct whose value field receives the MAX.
     */
    private static final DataAccess getHighestVersionNumberDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(LongWrapperStruct.class,
            ProcessDefinitionIDKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "getHighestVersionNumber",
            false,
            getHighestVersionNumberSql));

    /**
     * Kind "nsreadmulti" with no order or where clause supplied here. Results come back in
     * ProcessDefinitionVersionDetails form.
     */
    private static final DataAccess searchByNameAndReleasedIndDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionVersionDetails.class,
            ProcessDefinitionNameAndReleasedKey.class,
            DataAccess.kNoArg2Class,
            "nsreadmulti",
            "ProcessDefinition",
            "searchByNameAndReleasedInd",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.searchByNameAndReleasedInd", false),
            DataAccess.kNoOrderClause,
            DataAccess.kNoWhereClause));

    /**
     * Adds RELEASED='1' to the MAX. If only version 3, which is unreleased, exists, the result is
     * NULL.
     */
    private static final String getHighestReleasedVersionNumberSql =
        "SELECT MAX(PROCESSVERSION) INTO :value FROM PROCESSDEFINITION WHERE PROCESSID = :processID AND RELEASED='1';";

    /**
     * The same shape as getHighestVersionNumberDataAccess, pointing at the released-only SQL.
     */
    private static final DataAccess getHighestReleasedVersionNumberDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(LongWrapperStruct.class,
            ProcessDefinitionIDKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "getHighestReleasedVersionNumber",
            false,
            getHighestReleasedVersionNumberSql));

    // One variant per database type, selected by DataAccessFactory.getIndexOfSQLString()
    private static final String[] searchLatestReleasedProcessesSqlArray = new String[] {
        "SELECT    P.processID,      P.processVersion,     P.processName,       pdt.localeIdentifier,    CASE      WHEN pdt.localizedText IS NULL       THEN P.processName       ELSE pdt.localizedText     END AS processDisplayName,    P.released,     P.category  INTO    :processID,     :processVersion,     :processName,     :localeIdentifier,    :processDisplayName,     :released,     :category  FROM    PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt     ON pdt.processName = P.processName     AND pdt.processVersion = P.processVersion    AND pdt.type = :type,     (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM    PROCESSDEFINITION    WHERE    RELEASED = '1' GROUP BY PROCESSID) MAXRESULTS  WHERE     (P.PROCESSID = MAXRESULTS.PROCESSID AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)  AND  (:searchByProcessDisplayName = '0' OR upper(pdt.localizedText) LIKE :displayName)  AND    (:searchByProcessName = '0' OR upper(P.processName) LIKE :name)  AND    (:searchByCreatedBy = '0' OR upper(P.createdByUsername) LIKE :createdBy)  AND    (:searchByCategory = '0' OR P.category = :category)  AND    (:searchByDateCreated = '0' OR (P.creationTime >= :dateCreatedFrom AND P.creationTime < :dateCreatedTo))  ORDER BY processDisplayName ASC",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type, (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM PROCESSDEFINITION WHERE RELEASED = '1' GROUP BY PROCESSID) MAXRESULTS WHERE (P.PROCESSID = MAXRESULTS.PROCESSID AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION) AND (:searchByProcessDisplayName = '0' OR upper(pdt.localizedText) LIKE :displayName) AND (:searchByProcessName = '0' OR upper(P.processName) LIKE :name) AND (:searchByCreatedBy = '0' OR upper(P.createdByUsername) LIKE :createdBy) AND (:searchByCategory = '0' OR P.category = :category) AND (:searchByDateCreated = '0' OR (P.creationTime >= :dateCreatedFrom AND P.creationTime < :dateCreatedTo)) ORDER BY processDisplayName ASC ",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type, (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM PROCESSDEFINITION WHERE RELEASED = '1' GROUP BY PROCESSID) MAXRESULTS WHERE (P.PROCESSID = MAXRESULTS.PROCESSID AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION) AND (:searchByProcessDisplayName = '0' OR upper(pdt.localizedText) LIKE :displayName) AND (:searchByProcessName = '0' OR upper(P.processName) LIKE :name) AND (:searchByCreatedBy = '0' OR upper(P.createdByUsername) LIKE :createdBy) AND (:searchByCategory = '0' OR P.category = :category) AND (:searchByDateCreated = '0' OR (P.creationTime >= :dateCreatedFrom AND P.creationTime < :dateCreatedTo)) ORDER BY processDisplayName ASC "
    };

    /**
     * Read once at class initialisation. Like the other array-derived SQL fields, it must stay
     * declared above the DataAccess that uses it, or that DataAccess would be built with null.
     */
    private static final String searchLatestReleasedProcessesSql = searchLatestReleasedProcessesSqlArray[DataAccessFactory.getIndexOfSQLString()];

    /**
     * Only the latest released version per ID is considered. Each filter applies only when its
     * search flag is not '0'. The name, display name and creator filters compare the upper-cased
     * column with the pattern as given. The display name filter tests pdt.localizedText, so a row
     * with no translation fails it even though its displayed name falls back to processName. The
     * date filter includes dateCreatedFrom and excludes dateCreatedTo.
     */
    private static final DataAccess searchLatestReleasedProcessesDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessSummaryDetails.class,
            ProcessSearchDetails.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchLatestReleasedProcesses",
            false,
            searchLatestReleasedProcessesSql));

    /**
     * Here the subquery filters by both name and the released value, so the maximum comes only
     * from rows of that name. Example: name X with versions 1 and 2 released and version 3
     * unreleased gives 3 for released '0' and 2 for released '1'. The outer query does not recheck
     * released. It also returns creationTime and createdByUsername.
     */
    private static final String readLatestVersionDefinitionDetailsByNameSql =
        "SELECT     P.processID,  P.processVersion, P.processName, P.released,   P.category,   P.creationTime,  P.createdByUsername, P.versionNo   INTO     :processID, :processVersion, :processName, :released, :category,   :creationTime, :createdByUserName, :versionNo   FROM     PROCESSDEFINITION P,        (         SELECT            MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID          FROM            PROCESSDEFINITION          WHERE            RELEASED = :released            and PROCESSNAME = :processName          GROUP BY            PROCESSID          ) MAXRESULTS     WHERE       (P.PROCESSNAME= :processName       AND P.PROCESSID = MAXRESULTS.PROCESSID       AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)";

    /**
     * Returns ProcessDefinitionLatestVersionDetails, keyed by ProcessDefinitionNameAndReleasedKey
     * so that both :processName and :released bind.
     */
    private static final DataAccess readLatestVersionDefinitionDetailsByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionLatestVersionDetails.class,
            ProcessDefinitionNameAndReleasedKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "readLatestVersionDefinitionDetailsByName",
            false,
            readLatestVersionDefinitionDetailsByNameSql));

    /**
     * Kind "nsremove" with ProcessDefinitionNameAndVersionKey as its key. Its audit flag comes
     * from the configuration property.
     */
    private static final DataAccess removeByNameAndVersionDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
            ProcessDefinitionNameAndVersionKey.class,
            DataAccess.kNoArg2Class,
            "nsremove",
            "ProcessDefinition",
            "removeByNameAndVersion",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.removeByNameAndVersion", false),
            null,
            false));

    /**
     * Kind "nsread", sharing ProcessDefinitionNameAndVersionKey with
     * readByNameAndVersionDataAccess but returning only ProcessDefinitionIDDetails.
     */
    private static final DataAccess readProcessIdentifierDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionIDDetails.class,
            ProcessDefinitionNameAndVersionKey.class,
            DataAccess.kNoArg2Class,
            "nsread",
            "ProcessDefinition",
            "readProcessIdentifier",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.readProcessIdentifier", false),
            null,
            false));

    /**
     * Kind "nsread", returning the full ProcessDefinitionDtls for a name and version.
     */
    private static final DataAccess readByNameAndVersionDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionDtls.class,
            ProcessDefinitionNameAndVersionKey.class,
            DataAccess.kNoArg2Class,
            "nsread",
            "ProcessDefinition",
            "readByNameAndVersion",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.readByNameAndVersion", false),
            null,
            false));

    /**
     * Matches on both processName and processVersion, giving 0 when that pair has no row.
     */
    private static final String countDefinitionsByNameAndVersionSql =
        "SELECT count(*)  INTO :numberOfRecords  FROM ProcessDefinition  WHERE processName = :processName     AND processVersion =:processVersion;";

    /**
     * Kind "ns", returning ProcessDefinitionCount.
     */
    private static final DataAccess countDefinitionsByNameAndVersionDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionCount.class,
            ProcessDefinitionNameAndVersionKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "countDefinitionsByNameAndVersion",
            false,
            countDefinitionsByNameAndVersionSql));

    // One variant per database type, selected by DataAccessFactory.getIndexOfSQLString()
    private static final String[] searchAllDefinitionsSummaryDetailsSqlArray = new String[] {
        "SELECT    P.processID,    P.processVersion,    P.processName,    pdt.localeIdentifier,    CASE      WHEN pdt.localizedText IS NULL       THEN P.processName       ELSE pdt.localizedText     END AS processDisplayName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :localeIdentifier,    :processDisplayName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt     ON pdt.processName = P.processName     AND pdt.processVersion = P.processVersion    AND pdt.type = :type  ORDER BY processDisplayName ASC, processVersion DESC",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category, P.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category, :versionNo FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type ORDER BY processDisplayName ASC, processVersion DESC ",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category, P.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category, :versionNo FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type ORDER BY processDisplayName ASC, processVersion DESC "
    };

    /**
     * Chosen once at class initialisation. It must stay above the DataAccess below, because it is
     * not a compile-time constant.
     */
    private static final String searchAllDefinitionsSummaryDetailsSql = searchAllDefinitionsSummaryDetailsSqlArray[DataAccessFactory.getIndexOfSQLString()];

    /**
     * The SQL has no WHERE clause, so every version of every definition is read, with one row per
     * matching translation of the given type. The list form of searchAllDefinitionsSummaryDetails
     * caps the rows at the configured read multi maximum.
     */
    private static final DataAccess searchAllDefinitionsSummaryDetailsDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            AllProcessDefinitionsKey.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchAllDefinitionsSummaryDetails",
            false,
            searchAllDefinitionsSummaryDetailsSql));

    /**
     * Kind "nsread", with ProcessDefinitionReleasedKey as its result class.
     */
    private static final DataAccess readProcessReleasedDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionReleasedKey.class,
            ProcessDefinitionNameAndVersionKey.class,
            DataAccess.kNoArg2Class,
            "nsread",
            "ProcessDefinition",
            "readProcessReleased",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.readProcessReleased", false),
            null,
            false));

    /**
     * Counts rows of the name with released = '0'.
     */
    private static final String countUnreleasedDefinitionsByNameSql =
        "SELECT count(*)  INTO :numberOfRecords  FROM ProcessDefinition  WHERE processName = :processName  AND ProcessDefinition.released = '0';";

    /**
     * Kind "ns", keyed by ProcessDefinitionNameKey.
     */
    private static final DataAccess countUnreleasedDefinitionsByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionCount.class,
            ProcessDefinitionNameKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "countUnreleasedDefinitionsByName",
            false,
            countUnreleasedDefinitionsByNameSql));

    /**
     * Kind "nsmodify", with ProcessDefinitionDtls as the second argument class, carrying the new
     * values next to the name and version key.
     */
    private static final DataAccess modifyByNameAndVersionDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(DataAccess.kNoResultClass,
            ProcessDefinitionNameAndVersionKey.class,
            ProcessDefinitionDtls.class,
            "nsmodify",
            "ProcessDefinition",
            "modifyByNameAndVersion",
            Configuration.getBooleanProperty("norvora.audit.audittrail.norvora.util.internal.workflow.ProcessDefinition.modifyByNameAndVersion", false),
            null,
            false,
            true));

    /**
     * MAX limited to RELEASED='0'. If the ID has only released versions, the result is NULL.
     */
    private static final String getHighestUnReleasedVersionNumberSql =
        "SELECT MAX(PROCESSVERSION) INTO :value  FROM PROCESSDEFINITION  WHERE PROCESSID = :processID AND RELEASED='0';";

    /**
     * Returns a LongWrapperStruct for the unreleased-only maximum.
     */
    private static final DataAccess getHighestUnReleasedVersionNumberDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(LongWrapperStruct.class,
            ProcessDefinitionIDKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "getHighestUnReleasedVersionNumber",
            false,
            getHighestUnReleasedVersionNumberSql));

    /**
     * Mirrors readDefinitionByNameSql with RELEASED = '0'. Example: ID 7 with versions 1 and 2
     * released and version 3 unreleased returns version 3. With no unreleased version of the ID,
     * nothing matches.
     */
    private static final String readUnreleasedDefinitionByNameSql =
        "SELECT    P.processID,    P.processVersion,    P.processName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P,    (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM    PROCESSDEFINITION    WHERE RELEASED = '0'    GROUP BY PROCESSID) MAXRESULTS   WHERE (P.PROCESSNAME= :processName     AND P.PROCESSID = MAXRESULTS.PROCESSID    AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)  ORDER BY processName ASC";

    /**
     * Kind "ns", returning ProcessDefinitionSummaryDetails keyed by name.
     */
    private static final DataAccess readUnreleasedDefinitionByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            ProcessDefinitionNameKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "readUnreleasedDefinitionByName",
            false,
            readUnreleasedDefinitionByNameSql));

    /**
     * The subquery has no released filter, so the maximum is taken over every version of each ID.
     * For versions 1 and 2 released and version 3 unreleased, version 3 is returned if it carries
     * the name.
     */
    private static final String readLatestDefinitionByNameSql =
        "SELECT    P.processID,    P.processVersion,    P.processName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P,    (SELECT MAX(PROCESSVERSION) AS MAXVERSION, PROCESSID FROM    PROCESSDEFINITION    GROUP BY PROCESSID) MAXRESULTS   WHERE (P.PROCESSNAME= :processName     AND P.PROCESSID =   MAXRESULTS.PROCESSID     AND P.PROCESSVERSION = MAXRESULTS.MAXVERSION)  ORDER BY processName ASC";

    /**
     * Kind "ns", sharing its result and key classes with readDefinitionByNameDataAccess.
     */
    private static final DataAccess readLatestDefinitionByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            ProcessDefinitionNameKey.class,
            DataAccess.kNoArg2Class,
            "ns",
            "ProcessDefinition",
            "readLatestDefinitionByName",
            false,
            readLatestDefinitionByNameSql));

    // One variant per database type, selected by DataAccessFactory.getIndexOfSQLString()
    private static final String[] searchProcessesSqlArray = new String[] {
        "SELECT    pd.processID,    pd.processVersion,    pd.processName,    pdt.localeIdentifier,    CASE      WHEN pdt.localizedText IS NULL       THEN pd.processName       ELSE pdt.localizedText     END AS processDisplayName,    pd.category,    pd.released,    pd.versionNo  INTO    :processID,    :processVersion,    :processName,    :localeIdentifier,    :processDisplayName,    :category,    :released,    :versionNo  FROM    ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt     ON pdt.processName = pd.processName     AND pdt.processVersion = pd.processVersion    AND pdt.type = :type  WHERE  (:searchByProcessDisplayName = '0' OR upper(pdt.localizedText) LIKE :displayName)  AND  (:searchByProcessName = '0' OR upper(pd.processName) LIKE :name)  AND  (:searchByProcessVersionNo = '0' OR pd.processVersion = :processVersionNo)  AND  (:searchByReleasedInd = '0' OR pd.released = :releasedInd)  AND  (:searchByCreatedBy = '0' OR upper(pd.createdByUsername) LIKE :createdBy)  AND  (:searchByCategory = '0' OR pd.category = :category)  AND  (:searchByDateCreated = '0' OR (pd.creationTime >= :dateCreatedFrom AND pd.creationTime < :dateCreatedTo))  ORDER BY processDisplayName ASC, processVersion DESC",
        "SELECT pd.processID, pd.processVersion, pd.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, pd.category, pd.released, pd.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :category, :released, :versionNo FROM ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE (:searchByProcessDisplayName = '0' OR upper(pdt.localizedText) LIKE :displayName) AND (:searchByProcessName = '0' OR upper(pd.processName) LIKE :name) AND (:searchByProcessVersionNo = '0' OR pd.processVersion = :processVersionNo) AND (:searchByReleasedInd = '0' OR pd.released = :releasedInd) AND (:searchByCreatedBy = '0' OR upper(pd.createdByUsername) LIKE :createdBy) AND (:searchByCategory = '0' OR pd.category = :category) AND (:searchByDateCreated = '0' OR (pd.creationTime >= :dateCreatedFrom AND pd.creationTime < :dateCreatedTo)) ORDER BY processDisplayName ASC, processVersion DESC ",
        "SELECT pd.processID, pd.processVersion, pd.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN pd.processName ELSE pdt.localizedText END AS processDisplayName, pd.category, pd.released, pd.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :category, :released, :versionNo FROM ProcessDefinition pd LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = pd.processName AND pdt.processVersion = pd.processVersion AND pdt.type = :type WHERE (:searchByProcessDisplayName = '0' OR upper(pdt.localizedText) LIKE :displayName) AND (:searchByProcessName = '0' OR upper(pd.processName) LIKE :name) AND (:searchByProcessVersionNo = '0' OR pd.processVersion = :processVersionNo) AND (:searchByReleasedInd = '0' OR pd.released = :releasedInd) AND (:searchByCreatedBy = '0' OR upper(pd.createdByUsername) LIKE :createdBy) AND (:searchByCategory = '0' OR pd.category = :category) AND (:searchByDateCreated = '0' OR (pd.creationTime >= :dateCreatedFrom AND pd.creationTime < :dateCreatedTo)) ORDER BY processDisplayName ASC, processVersion DESC "
    };

    /**
     * Selected once when the class initialises, and it has to remain above
     * searchProcessesDataAccess so that it is set when the metadata is built.
     */
    private static final String searchProcessesSql = searchProcessesSqlArray[DataAccessFactory.getIndexOfSQLString()];

    /**
     * Searches all versions, not only the latest. Each filter is skipped when its flag is '0'. The
     * version and released filters use equality, the name, display name and creator filters use
     * LIKE on upper-cased columns, and the date range excludes dateCreatedTo. Results are ordered
     * by display name ascending, then version descending.
     */
    private static final DataAccess searchProcessesDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessSummaryDetails.class,
            ProcessSearchDetails.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchProcesses",
            false,
            searchProcessesSql));

    // One variant per database type, selected by DataAccessFactory.getIndexOfSQLString()
    private static final String[] searchDefinitionsSqlArray = new String[] {
        "SELECT    P.processID,    P.processVersion,    P.processName,    pdt.localeIdentifier,    CASE      WHEN pdt.localizedText IS NULL       THEN P.processName       ELSE pdt.localizedText     END AS processDisplayName,    P.released,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :processName,    :localeIdentifier,    :processDisplayName,    :released,    :category,    :versionNo  FROM    PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt     ON pdt.processName = P.processName     AND pdt.processVersion = P.processVersion    AND pdt.type = :type  WHERE    (:released = '1' AND :unreleased = '1')  OR    (:released = '0' AND :unreleased = '1' AND P.released = '0')  OR    (:released = '1' AND :unreleased = '0' AND P.released = '1')  ORDER BY processDisplayName ASC, processVersion DESC",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category, P.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category, :versionNo FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type WHERE (:released = '1' AND :unreleased = '1') OR (:released = '0' AND :unreleased = '1' AND P.released = '0') OR (:released = '1' AND :unreleased = '0' AND P.released = '1') ORDER BY processDisplayName ASC, processVersion DESC ",
        "SELECT P.processID, P.processVersion, P.processName, pdt.localeIdentifier, CASE WHEN pdt.localizedText IS NULL THEN P.processName ELSE pdt.localizedText END AS processDisplayName, P.released, P.category, P.versionNo INTO :processID, :processVersion, :processName, :localeIdentifier, :processDisplayName, :released, :category, :versionNo FROM PROCESSDEFINITION P LEFT OUTER JOIN ProcessDefinitionTranslation pdt ON pdt.processName = P.processName AND pdt.processVersion = P.processVersion AND pdt.type = :type WHERE (:released = '1' AND :unreleased = '1') OR (:released = '0' AND :unreleased = '1' AND P.released = '0') OR (:released = '1' AND :unreleased = '0' AND P.released = '1') ORDER BY processDisplayName ASC, processVersion DESC "
    };

    /**
     * Fixed at class initialisation. Keep it declared before searchDefinitionsDataAccess, since a
     * later position would leave it null when that field is built.
     */
    private static final String searchDefinitionsSql = searchDefinitionsSqlArray[DataAccessFactory.getIndexOfSQLString()];

    /**
     * Applies the released and unreleased flags to every row, not to a per-ID maximum. Both '1'
     * returns all rows, a single '1' returns rows whose released value matches that flag, and both
     * '0' returns nothing. Results are ordered by display name ascending, then version descending.
     */
    private static final DataAccess searchDefinitionsDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessDefinitionSummaryDetails.class,
            AllProcessDefinitionsKey.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchDefinitions",
            false,
            searchDefinitionsSql));

    /**
     * A compile-time constant with no ORDER BY, so version order in the result is not fixed.
     */
    private static final String searchAllVersionsByNameSql =
        "SELECT    P.processID,    P.processVersion,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :category,    :versionNo  FROM    PROCESSDEFINITION P  WHERE    P.processName = :processName";

    /**
     * Kind "nsmulti", returning ProcessVersionCategoryDetails keyed by ProcessDefinitionNameKey.
     */
    private static final DataAccess searchAllVersionsByNameDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessVersionCategoryDetails.class,
            ProcessDefinitionNameKey.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchAllVersionsByName",
            false,
            searchAllVersionsByNameSql));

    /**
     * Like searchAllVersionsByNameSql but filtered on processID, and also without an ORDER BY.
     */
    private static final String searchAllVersionsSql =
        "SELECT    P.processID,    P.processVersion,    P.category,    P.versionNo  INTO    :processID,    :processVersion,    :category,    :versionNo  FROM    PROCESSDEFINITION P  WHERE    P.processID = :processID";

    /**
     * Kind "nsmulti", keyed by ProcessDefinitionIDKey so that :processID binds from it.
     */
    private static final DataAccess searchAllVersionsDataAccess = DataAccessFactory.newInstance(
        new DatabaseMetaData(ProcessVersionCategoryDetails.class,
            ProcessDefinitionIDKey.class,
            DataAccess.kNoArg2Class,
            "nsmulti",
            "ProcessDefinition",
            "searchAllVersions",
            false,
            searchAllVersionsSql));
}
