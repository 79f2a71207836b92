package norvora.util.internal.workflow.intf;

import norvora.util.dataaccess.ReadmultiOperation;
import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.internal.workflow.struct.BPOMethodLibraryCompoundKey;
import norvora.util.internal.workflow.struct.BPOMethodLibraryDtls;
import norvora.util.internal.workflow.struct.BPOMethodLibraryKey;
import norvora.util.internal.workflow.struct.BPOMethodLibraryKeyList;
import norvora.util.type.AccessLevel;
import norvora.util.type.AccessLevelType;
import norvora.util.type.BizInterface;
import norvora.util.type.BizInterfaceType;
import norvora.util.type.NotFoundIndicator;
import norvora.util.workflow.struct.BPOMethodReferenceSearchDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetailsList;

/**
 * Maintenance interface for the BPOMethodLibrary business obect.
 */
@AccessLevel(AccessLevelType.RESTRICTED)
@BizInterface(BizInterfaceType.ENTITY)
public interface BPOMethodLibrary {

  /**
   * Insert instance of BPOMethodLibrary.
   * 
   * @param bpoMethodLibraryDtls
   *          The <code>BPOMethodLibraryDtls</code> object to be used
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public void insert(BPOMethodLibraryDtls bpoMethodLibraryDtls)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of BPOMethodLibrary.
   * 
   * @param bpoMethodLibraryKey
   *          The <code>BPOMethodLibraryKey</code> object to use.
   * @return Instance of BPOMethodLibraryDtls
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public BPOMethodLibraryDtls read(BPOMethodLibraryKey bpoMethodLibraryKey)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of BPOMethodLibrary with modifiable option.
   * 
   * @param key
   *          The <code>BPOMethodLibraryKey</code> object to use.
   * @param lockForUpdate
   *          True to take an exclusive lock on this record, false otherwise.
   * @return Instance of BPOMethodLibraryDtls
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public BPOMethodLibraryDtls
    read(BPOMethodLibraryKey key, boolean lockForUpdate)
      throws AppException,
        InformationalException;

  /**
   * Read a single instance of BPOMethodLibrary with specified notFoundOK flag.
   * 
   * @param notFoundOK
   *          A flag to indicate whether failure to locate a record should be
   *          treated as an error.
   * @param key
   *          The <code>BPOMethodLibraryKey</code> object to be used
   * @return An instance of BPOMethodLibraryDtls. If the notFoundOK flag was set
   *         to true and the record was not found, some of the
   *         <code>BPOMethodLibraryDtls</code>'s fields will be set to their
   *         default values.
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public BPOMethodLibraryDtls read(NotFoundIndicator notFoundOK,
    BPOMethodLibraryKey key)
    throws AppException,
      InformationalException;

  /**
   * Read a single instance of BPOMethodLibrary with specified notFoundOK flag
   * and modifiable option.
   * 
   * @param notFoundOK
   *          A flag to indicate whether failure to locate a record should be
   *          treated as an error.
   * @param key
   *          The <code>BPOMethodLibraryKey</code> object to use.
   * @param lockForUpdate
   *          True to take an exclusive lock on this record, false otherwise.
   * @return An instance of BPOMethodLibraryDtls. If the notFoundOK flag was set
   *         to true and the record was not found, some of the
   *         <code>BPOMethodLibraryDtls</code>'s fields will be set to their
   *         default values.
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public BPOMethodLibraryDtls read(NotFoundIndicator notFoundOK,
    BPOMethodLibraryKey key, boolean lockForUpdate)
    throws AppException,
      InformationalException;

  /**
   * Modify instance of BPOMethodLibrary.
   * 
   * @param key
   *          The <code>BPOMethodLibraryKey</code> object to be used
   * @param dtls
   *          The <code>BPOMethodLibraryDtls</code> object to be used
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public void modify(BPOMethodLibraryKey key, BPOMethodLibraryDtls dtls)
    throws AppException,
      InformationalException;

  /**
   * Delete instance of BPOMethodLibrary.
   * 
   * @param bpoMethodLibraryKey
   *          The key used to delete BPOMethodLibrary instance
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public void remove(BPOMethodLibraryKey bpoMethodLibraryKey)
    throws AppException,
      InformationalException;

  /**
   * Search for a list of method reference objects. An empty list return will be
   * made if there are no results for a match.
   * 
   * @param searchDetails
   *          Matching criteria to narrow list of objects.
   * @return List of <code>BPOMethodReferenceSummaryDetailsList</code> matching
   *         <code>BPOMethodReferenceSearchDetails</code>
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public BPOMethodReferenceSummaryDetailsList
    searchBPOMethodReferences(BPOMethodReferenceSearchDetails searchDetails)
      throws AppException,
        InformationalException;

  /**
   * Search for a method reference objects
   * 
   * @param searchDetails
   *          Matching criteria to narrow list of objects.
   * @param operation
   *          A <code>ReadmultiOperation</code> to be performed on each record
   *          found
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public void searchBPOMethodReferences(
    BPOMethodReferenceSearchDetails searchDetails,
    ReadmultiOperation<BPOMethodReferenceSummaryDetails> operation)
    throws AppException,
      InformationalException;

  /**
   * Search BPOMethodLibrary based on compound key.
   * 
   * @param bpoMethodLibraryCompoundKey
   *          The <code>BPOMethodLibraryCompoundKey</code> object to use.
   * @return A <code>BPOMethodLibraryKeyList</code> of method references that
   *         match the search criteria specified by
   *         <code>BPOMethodLibraryCompoundKey</code>
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public BPOMethodLibraryKeyList searchByCompoundKey(
    BPOMethodLibraryCompoundKey bpoMethodLibraryCompoundKey)
    throws AppException,
      InformationalException;

  /**
   * Search BPOMethodLibrary based on compound key.
   * 
   * @param bpoMethodLibraryCompoundKey
   *          The <code>BPOMethodLibraryCompoundKey</code> object to use.
   * @param operation
   *          A <code>ReadmultiOperation</code> to be performed on each record
   *          found
   * @throws AppException
   *           Generic exception signature.
   * @throws InformationalException
   *           Generic exception signature.
   */
  public void searchByCompoundKey(
    BPOMethodLibraryCompoundKey bpoMethodLibraryCompoundKey,
    ReadmultiOperation<BPOMethodLibraryKey> operation)
    throws AppException,
      InformationalException;

}
