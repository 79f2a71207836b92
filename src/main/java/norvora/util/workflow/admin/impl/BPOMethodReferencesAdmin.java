package norvora.util.workflow.admin.impl;

import norvora.util.exception.AppException;
import norvora.util.exception.InformationalException;
import norvora.util.exception.RecordNotFoundException;
import norvora.util.internal.workflow.fact.BPOMethodLibraryFactory;
import norvora.util.internal.workflow.impl.BPOMethodUtil;
import norvora.util.internal.workflow.intf.BPOMethodLibrary;
import norvora.util.internal.workflow.struct.BPOMethodLibraryCompoundKey;
import norvora.util.internal.workflow.struct.BPOMethodLibraryDtls;
import norvora.util.internal.workflow.struct.BPOMethodLibraryKey;
import norvora.util.internal.workflow.struct.BPOMethodLibraryKeyList;
import norvora.util.message.PROCESSDEFINITIONTOOL;
import norvora.util.resources.StringUtil;
import norvora.util.type.UniqueID;
import norvora.util.workflow.struct.BPOMethodFullDetails;
import norvora.util.workflow.struct.BPOMethodFullDetailsList;
import norvora.util.workflow.struct.BPOMethodIDKey;
import norvora.util.workflow.struct.BPOMethodReferenceCreateDetails;
import norvora.util.workflow.struct.BPOMethodReferenceCreateResultDetails;
import norvora.util.workflow.struct.BPOMethodReferenceModifyDetails;
import norvora.util.workflow.struct.BPOMethodReferenceReadDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSearchDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetails;
import norvora.util.workflow.struct.BPOMethodReferenceSummaryDetailsList;
import norvora.util.workflow.struct.CategoryAndTypeKey;
import norvora.util.workflow.struct.InformationalMessage;

public final class BPOMethodReferencesAdmin {

  /**
   * This value is passed to every FilterBPOMethodReferences this class creates.
   */
  private static final int kReadmultiMaximum = 0;

  private BPOMethodReferencesAdmin() {

  }

  /**
   * This function will return a summary of all the business process object
   * method references based on the search criteria specified by
   * bpoMethodReferenceSearchDetails.
   *
   * @param bpoMethodReferenceSearchDetails
   * @return List of BPO Method Reference Summary Details.
   * @throws AppException
   * @throws InformationalException
   */
  public static BPOMethodReferenceSummaryDetailsList searchBPOMethodReferences
    (BPOMethodReferenceSearchDetails bpoMethodReferenceSearchDetails)
  throws AppException, InformationalException {

    BPOMethodLibrary bpoMethodLibraryObj = BPOMethodLibraryFactory.newInstance();
    BPOMethodReferenceSummaryDetailsList bpoMethodReferenceSummaryDetailsList
      = new BPOMethodReferenceSummaryDetailsList();

    // The raw search details are still passed to the filter for their status below. Only the
    // transformed copy is used for the library search.
    BPOMethodReferenceSearchDetails calculatedBPOMethodSearchDetails
      = calculateKey(bpoMethodReferenceSearchDetails);

    // The filter collects the matching references into the result list
    FilterBPOMethodReferences filterBPOMethodReferences
     = new FilterBPOMethodReferences(kReadmultiMaximum,
       bpoMethodReferenceSummaryDetailsList.dtls,
       bpoMethodReferenceSearchDetails.status);

    // Results arrive through the filter, which appends to the list created above. The returned
    // list is therefore filled in place, not by a value returned from this call.
    bpoMethodLibraryObj.searchBPOMethodReferences(
      calculatedBPOMethodSearchDetails, filterBPOMethodReferences);

    return bpoMethodReferenceSummaryDetailsList;
  }

  /**
   * This function will return the details of a particular bpo method reference.
   *
   * @param bpoMethodIDKeyInf
   * @return BPO Method Reference Read Details.
   * @throws AppException
   * @throws InformationalException
   */
  public static BPOMethodReferenceReadDetails readBPOMethodReference
    (BPOMethodIDKey bpoMethodIDKeyInf)
  throws AppException, InformationalException {

    BPOMethodReferenceReadDetails bpoMethodReferenceReadDetails = new BPOMethodReferenceReadDetails();
    BPOMethodLibrary bpoMethodLibraryObj = BPOMethodLibraryFactory.newInstance();
    BPOMethodLibraryKey bpoMethodLibraryKey = new BPOMethodLibraryKey();
    BPOMethodLibraryDtls bpoMethodLibraryDtls = new BPOMethodLibraryDtls();

    bpoMethodLibraryKey.methodID = bpoMethodIDKeyInf.methodID;
    // read raises an exception when the ID does not exist. Unlike delete, that error is not caught
    // here.
    bpoMethodLibraryDtls = bpoMethodLibraryObj.read(bpoMethodLibraryKey);

    bpoMethodReferenceReadDetails.interfaceName = bpoMethodLibraryDtls.interfaceName;
    bpoMethodReferenceReadDetails.methodName = bpoMethodLibraryDtls.methodName;
    // The fully qualified name is built here as interface + "." + method. Other methods use
    // BPOMethodUtil.getFullyQualifiedBPOMethodName to produce it.
    bpoMethodReferenceReadDetails.fullyQualifiedMethodName = bpoMethodLibraryDtls.interfaceName +
         "." + bpoMethodLibraryDtls.methodName;
    bpoMethodReferenceReadDetails.category = bpoMethodLibraryDtls.category;
    bpoMethodReferenceReadDetails.type = bpoMethodLibraryDtls.type;
    bpoMethodReferenceReadDetails.comments = bpoMethodLibraryDtls.comments;
    bpoMethodReferenceReadDetails.versionNo = bpoMethodLibraryDtls.versionNo;

    return bpoMethodReferenceReadDetails;
  }

  /**
   * This function will create a BPO Method reference.
   *
   * @param bpoMethodReferenceCreateDetails
   * @return BPO Method Reference Create Result Details.
   * @throws AppException
   * @throws InformationalException
   */
  public static BPOMethodReferenceCreateResultDetails createBPOMethodReference
   (BPOMethodReferenceCreateDetails bpoMethodReferenceCreateDetails)
  throws AppException, InformationalException {

    // Check that the mandatory fields are present
    validateMandatoryFields(bpoMethodReferenceCreateDetails.interfaceName,
        bpoMethodReferenceCreateDetails.methodName,
        bpoMethodReferenceCreateDetails.category,
        bpoMethodReferenceCreateDetails.type);

    // Name validation runs after the mandatory-field check, so it never sees a null or empty name.
    // Both checks run before the duplicate lookup and before any insert.
    BPOMethodUtil.checkInterfaceAndMethodNameAreValid
      (bpoMethodReferenceCreateDetails.interfaceName,
        bpoMethodReferenceCreateDetails.methodName);

    // Check if the BPO method is already referenced for the Category and Type
    checkBPOMethodAlreadyReferenced(true, 0L,
        bpoMethodReferenceCreateDetails.interfaceName,
        bpoMethodReferenceCreateDetails.methodName,
        bpoMethodReferenceCreateDetails.category,
        bpoMethodReferenceCreateDetails.type);

    // The return-type check runs only for type "FT2". It needs the parameter type names of the
    // resolved method, so the interface and method must already have passed
    // checkInterfaceAndMethodNameAreValid above.
    if (bpoMethodReferenceCreateDetails.type.equals(
        "FT2")) {
      String fullyQualifiedName = BPOMethodUtil.getFullyQualifiedBPOMethodName(
          bpoMethodReferenceCreateDetails.interfaceName,
          bpoMethodReferenceCreateDetails.methodName);
      String parameterTypeNames
        = BPOMethodUtil.getParameterTypeNamesForMethod(fullyQualifiedName);
      BPOMethodUtil.validateAllocationFunctionCorrectReturnType(
          bpoMethodReferenceCreateDetails.interfaceName,
          bpoMethodReferenceCreateDetails.methodName,
          parameterTypeNames);
    }

    BPOMethodLibrary bpoMethodLibraryObj =
        BPOMethodLibraryFactory.newInstance();

    BPOMethodLibraryDtls bpoMethodLibraryDtls = new BPOMethodLibraryDtls();
    BPOMethodReferenceCreateResultDetails bpoMethodReferenceCreateResultDetails
      = new BPOMethodReferenceCreateResultDetails();

    // Create a unique ID
    bpoMethodLibraryDtls.methodID = UniqueID.nextUniqueID(
        "WKFLWADMIN");

    bpoMethodLibraryDtls.interfaceName =
        bpoMethodReferenceCreateDetails.interfaceName;
    bpoMethodLibraryDtls.methodName = bpoMethodReferenceCreateDetails.methodName;
    bpoMethodLibraryDtls.category = bpoMethodReferenceCreateDetails.category;
    bpoMethodLibraryDtls.type = bpoMethodReferenceCreateDetails.type;
    bpoMethodLibraryDtls.comments = bpoMethodReferenceCreateDetails.comments;

    bpoMethodLibraryObj.insert(bpoMethodLibraryDtls);
    bpoMethodReferenceCreateResultDetails.methodID =
        bpoMethodLibraryDtls.methodID;

    return bpoMethodReferenceCreateResultDetails;
  }

  /**
   * This function will modify a particular BPO Method reference.
   *
   * @param bpoMethodReferenceModifyDetails
   * @throws AppException
   * @throws InformationalException
   */
  public static void modifyBPOMethodReference(
      BPOMethodReferenceModifyDetails bpoMethodReferenceModifyDetails)
  throws AppException, InformationalException {

    // Check that the mandatory fields are present
    validateMandatoryFields(bpoMethodReferenceModifyDetails.interfaceName,
        bpoMethodReferenceModifyDetails.methodName,
        bpoMethodReferenceModifyDetails.category,
        bpoMethodReferenceModifyDetails.type);

    BPOMethodUtil.checkInterfaceAndMethodNameAreValid
      (bpoMethodReferenceModifyDetails.interfaceName,
        bpoMethodReferenceModifyDetails.methodName);

    // Check if the updated BPO method is already referenced for the Category and Type
    checkBPOMethodAlreadyReferenced(false, bpoMethodReferenceModifyDetails.methodID,
        bpoMethodReferenceModifyDetails.interfaceName,
        bpoMethodReferenceModifyDetails.methodName,
        bpoMethodReferenceModifyDetails.category,
        bpoMethodReferenceModifyDetails.type);

    // The same "FT2" return-type validation as on create is applied, so a reference cannot be
    // changed to an "FT2" type that points at a method it would reject.
    if (bpoMethodReferenceModifyDetails.type.equals
        ("FT2")) {
      String fullyQualifiedName =
          BPOMethodUtil.getFullyQualifiedBPOMethodName
          (bpoMethodReferenceModifyDetails.interfaceName,
              bpoMethodReferenceModifyDetails.methodName);
      String parameterTypeNames =
          BPOMethodUtil.getParameterTypeNamesForMethod(fullyQualifiedName);
      BPOMethodUtil.validateAllocationFunctionCorrectReturnType(
          bpoMethodReferenceModifyDetails.interfaceName,
          bpoMethodReferenceModifyDetails.methodName,
          parameterTypeNames);
    }

    BPOMethodLibrary bpoMethodLibraryObj =
        BPOMethodLibraryFactory.newInstance();

    BPOMethodLibraryDtls bpoMethodLibraryDtls = new BPOMethodLibraryDtls();
    BPOMethodLibraryKey bpoMethodLibraryKey = new BPOMethodLibraryKey();

    // The key and the details carry the same methodID, so the row is updated in place and its ID
    // never changes.
    bpoMethodLibraryKey.methodID = bpoMethodReferenceModifyDetails.methodID;
    bpoMethodLibraryDtls.methodID = bpoMethodReferenceModifyDetails.methodID;
    bpoMethodLibraryDtls.interfaceName =
        bpoMethodReferenceModifyDetails.interfaceName;
    bpoMethodLibraryDtls.methodName = bpoMethodReferenceModifyDetails.methodName;
    bpoMethodLibraryDtls.category = bpoMethodReferenceModifyDetails.category;
    bpoMethodLibraryDtls.type = bpoMethodReferenceModifyDetails.type;
    bpoMethodLibraryDtls.comments = bpoMethodReferenceModifyDetails.comments;
    // The caller's versionNo is passed through to modify. This ties the update to the version the
    // caller read.
    bpoMethodLibraryDtls.versionNo = bpoMethodReferenceModifyDetails.versionNo;


    bpoMethodLibraryObj.modify(bpoMethodLibraryKey, bpoMethodLibraryDtls);
  }

  /**
   * This function will delete a particular BPO Method reference.
   *
   * @param bpoMethodIDKey
   * @throws AppException
   * @throws InformationalException
   */
  public static void deleteBPOMethodReference
    (BPOMethodIDKey bpoMethodIDKey)
      throws AppException, InformationalException {

    BPOMethodLibrary bpoMethodLibraryObj
    = BPOMethodLibraryFactory.newInstance();

    BPOMethodLibraryKey bpoMethodLibraryKey = new BPOMethodLibraryKey();

    bpoMethodLibraryKey.methodID = bpoMethodIDKey.methodID;

    // Deleting an ID that is absent is treated as success. This makes repeated deletes harmless,
    // and any other failure from remove still propagates.
    try {
      bpoMethodLibraryObj.remove(bpoMethodLibraryKey);
    } catch (RecordNotFoundException e) {
        // If no records found then fail silently
      }
     }

  /**
   * This function lists all the BPO Methods defined by implementers/developers for a
   * given category and type.
   *
   * @param categoryAndTypeKey
   * @return BPO Method Full Details List.
   * @throws AppException
   * @throws InformationalException
   */
  public static BPOMethodFullDetailsList listBPOMethodsforCategoryAndType
    (CategoryAndTypeKey categoryAndTypeKey)
  throws AppException, InformationalException {

        BPOMethodLibrary bpoMethodLibraryObj
           = BPOMethodLibraryFactory.newInstance();
        BPOMethodReferenceSummaryDetailsList bpoMethodReferenceSummaryDetailsList
           = new BPOMethodReferenceSummaryDetailsList();
        BPOMethodReferenceSearchDetails bpoMethodReferenceSearchDetails
        = new BPOMethodReferenceSearchDetails();
        BPOMethodFullDetailsList bpoMethodFullDetailsList
         = new BPOMethodFullDetailsList();

        bpoMethodReferenceSearchDetails.category = categoryAndTypeKey.category;
        bpoMethodReferenceSearchDetails.type = categoryAndTypeKey.type;
        // This listing always restricts the filter to status "FS2", whatever status the caller
        // might otherwise use in a general search.
        bpoMethodReferenceSearchDetails.status = "FS2";
        BPOMethodReferenceSearchDetails calculatedBPOMethodSearchDetails
          = calculateKey(bpoMethodReferenceSearchDetails);

        FilterBPOMethodReferences filterBPOMethodReferences
          = new FilterBPOMethodReferences(kReadmultiMaximum,
            bpoMethodReferenceSummaryDetailsList.dtls, bpoMethodReferenceSearchDetails.status);

        bpoMethodLibraryObj.searchBPOMethodReferences(
          calculatedBPOMethodSearchDetails, filterBPOMethodReferences);

        // The count is taken once after the search has filled the list. The list is not changed
        // inside the loop.
        int numberOfBPOsInCatgeory =
                  bpoMethodReferenceSummaryDetailsList.dtls.size();

        for (int i = 0; i < numberOfBPOsInCatgeory; i++) {
           BPOMethodFullDetails bpoMethodFullDetails
           = new BPOMethodFullDetails();
           BPOMethodReferenceSummaryDetails bpoMethodReferenceSummaryDetails
           = bpoMethodReferenceSummaryDetailsList.dtls.get(i);
           bpoMethodFullDetails.methodID = bpoMethodReferenceSummaryDetails.methodID;
           String fullyQualifiedName
              = BPOMethodUtil.getFullyQualifiedBPOMethodName(
                    bpoMethodReferenceSummaryDetails.interfaceName,
                    bpoMethodReferenceSummaryDetails.methodName);
           bpoMethodFullDetails.bpoMethodName = fullyQualifiedName;
           // The overloaded flag is computed for each entry from the interface and method names,
           // so methods that share a name are marked individually.
           bpoMethodFullDetails.overloaded
             = BPOMethodUtil.isMethodOverloaded(
                   bpoMethodReferenceSummaryDetails.interfaceName,
                   bpoMethodReferenceSummaryDetails.methodName);
           bpoMethodFullDetailsList.dtls.add(bpoMethodFullDetails);
        }
        // Inform the user when no methods were found
        if (bpoMethodFullDetailsList.dtls.isEmpty()){
            InformationalMessage message = AdminUtil.assembleInformational(
                PROCESSDEFINITIONTOOL.INFO_ID_NO_BUSINESS_PROCESS_OBJECT_METHODS_FOR_CATEGORY_AND_TYPE,
                "");
            bpoMethodFullDetailsList.message.dtls.add(message);
        }
               return bpoMethodFullDetailsList;
  }

  /**
   * Validates that mandatory fields in a BPO Method reference are present.
   *
   * @param interfaceName
   * @param methodName
   * @param category
   * @param type
   */
  private static void validateMandatoryFields(String interfaceName,
    String methodName, String category, String type)
  throws AppException {

    // Fields are checked in a fixed order and only the first missing one is reported, so a request
    // with several blanks needs several rounds to surface them all.
    if (StringUtil.isNullOrEmpty(interfaceName)) {
      throw new AppException(
          PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_INTERFACE_NAME_MUST_BE_SPECIFIED);
    } else if (StringUtil.isNullOrEmpty(methodName)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_METHOD_NAME_MUST_BE_SPECIFIED);
    } else if (StringUtil.isNullOrEmpty(category)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_CATEGORY_MUST_BE_SPECIFIED);
    } else if (StringUtil.isNullOrEmpty(type)) {
      throw new AppException(
        PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_TYPE_MUST_BE_SPECIFIED);
    }
  }

  /**
   * Checks to see if the BPO Method reference is already present in the database.
   *
   * @param creatingBPOMethodReference
   * @param methodID
   * @param interfaceName
   * @param methodName
   * @param category
   * @param type
   */
  private static void checkBPOMethodAlreadyReferenced(boolean creatingBPOMethodReference,
    long methodID, String interfaceName, String methodName,
    String category, String type) 
    throws AppException, InformationalException {

     BPOMethodLibrary bpoMethodLibraryObj = BPOMethodLibraryFactory.newInstance();
     BPOMethodLibraryCompoundKey bpoMethodLibraryCompoundKey =
	     								new BPOMethodLibraryCompoundKey();
     boolean bpoMethodAlreadyReferenced = false;
     BPOMethodLibraryKeyList bpoMethodLibraryKeyList = new BPOMethodLibraryKeyList();

     bpoMethodLibraryCompoundKey.interfaceName = interfaceName;
     bpoMethodLibraryCompoundKey.methodName = methodName;
     bpoMethodLibraryCompoundKey.category = category;
     bpoMethodLibraryCompoundKey.type = type;

     bpoMethodLibraryKeyList = bpoMethodLibraryObj.searchByCompoundKey(bpoMethodLibraryCompoundKey);

     // On create the record has no ID yet, so any existing row with the same interface, method,
     // category and type is a duplicate. The methodID argument is ignored on this path.
     if (creatingBPOMethodReference) {

	   	 /* If we are creating a BPO Method reference and if the method is
	   	  * already present in the BPO method library then return
	   	  * an error.
	   	  */
    	if (bpoMethodLibraryKeyList.dtls.size() > 0) {
    			bpoMethodAlreadyReferenced = true;
	    	}

	  } else {

		  	// We are updating an existing BPO Method reference
		  	int numberOfBPOMethodReferences = bpoMethodLibraryKeyList.dtls.size();

		   	// The loop stops at the first foreign match. An empty result list leaves the flag
		   	// false, so an update that changes nothing in the compound key passes.
		   	boolean found = false;

		   	/* If the methodIDs of the method being updated and present in the table
		   	 * match, then everything is OK, as the current method is being updated.
		   	 * Else another reference to the same BPO method already exists
		   	 * hence throw an error.
		   	 */
		   	for (int i = 0; i < numberOfBPOMethodReferences && !found; i++) {

		   		BPOMethodLibraryKey bpoMethodReferenceKey
		   		= bpoMethodLibraryKeyList.dtls.get(i);

			   	// Any match whose methodID differs from the record being modified is a second
			   	// reference to the same method for this category and type. A match with the same
			   	// methodID is the record itself and is allowed.
			   	if (bpoMethodReferenceKey.methodID != methodID) {
			   			found = true;
			   			bpoMethodAlreadyReferenced = true;
			   	}
		   	}
	  }

      // Both the create and the modify path end here. The message carries the interface and method
      // names, in that order, as its arguments.
      if (bpoMethodAlreadyReferenced) {
	      AppException ae
          = new AppException(PROCESSDEFINITIONTOOL.ID_BPO_METHOD_REFERENCE_DUPLICATE_ENTRY_PRESENT);
	      ae.arg(interfaceName);
	      ae.arg(methodName);
	      throw ae;
	  }

  }

  /**
   * The actual search is done with some % wild-cards and we also need
   * to compare the key in an upper-case form. This method performs
   * these actions for us.
   *
   * @param key
   * 		The key whose likeness we are matching.
   *
   * @return Modified Search Details.
   */
  private static BPOMethodReferenceSearchDetails calculateKey
            (BPOMethodReferenceSearchDetails key) {

    BPOMethodReferenceSearchDetails bpoMethodReferencesSearchDetails
     = new BPOMethodReferenceSearchDetails();

    bpoMethodReferencesSearchDetails.category = key.category;
    bpoMethodReferencesSearchDetails.type = key.type;

    // Both name criteria are upper-cased and wrapped in '%' so the search matches them as
    // substrings regardless of case. For example "case" becomes "%CASE%". Category and type are
    // copied unchanged and match exactly.
    bpoMethodReferencesSearchDetails.interfaceName
          = '%' + key.interfaceName.toUpperCase() + '%';
    bpoMethodReferencesSearchDetails.methodName
        = '%' + key.methodName.toUpperCase() + '%';

    // Only search by the criteria that were supplied
    bpoMethodReferencesSearchDetails.searchByInterfaceName
      = key.interfaceName.length() > 0;
    bpoMethodReferencesSearchDetails.searchByMethodName
     = key.methodName.length() > 0;
    bpoMethodReferencesSearchDetails.searchByCategory
          = key.category.length() > 0;
    bpoMethodReferencesSearchDetails.searchByType
        = key.type.length() > 0;

    return bpoMethodReferencesSearchDetails;
  }



}
