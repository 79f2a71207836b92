package norvora.util.ctm.bom.workflow.dependency.impl;

import norvora.util.ctm.bom.businessobjectidentifier.BusinessObjectIdentifier;

import java.util.Comparator;

/**
 * Comparator for the BusinessObjectIdentifier object. This class implements
 * the comparator to sort the list of BusinessObjectIdentifier to determine the
 * no duplicate entries and to arrange the object of the same type together.
 */
public final class BusinessObjectIdentifierComparator implements Comparator<BusinessObjectIdentifier> {

  /**
   * Base Constructor of the class.
   */
  public BusinessObjectIdentifierComparator(){

    // Do Nothing
  }

  /**
   * This method compares two business object Identifier to determine the
   * difference between them.
   *
   * @param o1
   *        First Business Object Identifier.
   *
   * @param o2
   *        Second Business Object Identifier
   *
   * @return one of three values - 0 for equality,
   *         a positive integer for o1 higher than o2 and a negative integer
   *         for o1 lower than o2
   */
  @Override
  public int compare(BusinessObjectIdentifier o1, BusinessObjectIdentifier o2) {

    // Sorts by type first, then by key, so identifiers of the same type end up next to each other.
    // For example, ("Codetable","TaskPriority") sorts before ("Event", ...).
    String o1Type = o1.getBusinessObjectType().get();
    String o2Type = o2.getBusinessObjectType().get();

    // A result of 0 only when both type and key match. TreeSet relies on this to drop duplicates,
    // so adding more fields here changes what counts as a duplicate.
    if(o1Type.compareTo(o2Type) == 0) {

      // Null types or keys are not guarded and would throw NullPointerException.
      String o1Key = o1.getBusinessObjectKey().get();
      String o2Key = o2.getBusinessObjectKey().get();

      return o1Key.compareTo(o2Key);
    }
    return o1Type.compareTo(o2Type);
  }

}
