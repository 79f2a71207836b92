/*
 * Checks how generated structs copy data. assign moves values between different struct types by
 * matching field names. It keeps the identity of a target's final list and nested struct fields
 * while replacing what they hold. deepClone gives a copy whose list elements are separate objects.
 */
package norvora.util.type.struct;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import norvora.util.internal.workflow.struct.FailedMessageDtls;
import norvora.util.type.DateTime;
import norvora.util.workflow.struct.ActivitiesByProcessDetails;
import norvora.util.workflow.struct.ActivityIDAndNameDetails;
import norvora.util.workflow.struct.ActivityIDAndNameDetailsFromList;
import norvora.util.workflow.struct.ActivityIDAndNameDetailsToList;
import norvora.util.workflow.struct.FailedMessageDetails;

/**
 * Struct.assign copies same-named fields across struct types, into final
 * lists and nested structs; deepClone copies deeply.
 */
class StructTest {

  @Test
  void assignCopiesSameNamedFieldsAcrossTypesAndLeavesTheRest() {
    final FailedMessageDtls dtls = new FailedMessageDtls();
    dtls.failedMessageID = 7L;
    dtls.retryCount = 3;
    dtls.failureTime = DateTime.kZeroDateTime.addTime(1, 0, 0);
    final FailedMessageDetails details = new FailedMessageDetails();
    details.processName = "kept";

    // Only fields named in both types are copied. processName has no counterpart in
    // FailedMessageDtls, so the value set above must survive.
    details.assign(dtls);

    assertEquals(7L, details.failedMessageID);
    assertEquals(3, details.retryCount);
    assertEquals(dtls.failureTime, details.failureTime);
    assertEquals("kept", details.processName);
  }

  @Test
  void assignRefillsFinalListsAndNestedStructs() {
    final ActivityIDAndNameDetails activity = new ActivityIDAndNameDetails();
    activity.activityID = 5L;
    final ActivityIDAndNameDetailsFromList from = new ActivityIDAndNameDetailsFromList();
    from.dtls.addRef(activity);
    final ActivitiesByProcessDetails result = new ActivitiesByProcessDetails();
    // A placeholder element already in the target list shows that assign replaces the list's
    // contents rather than appending: the size stays 1, not 2.
    result.to.dtls.addRef(new ActivityIDAndNameDetails());
    final ActivityIDAndNameDetailsToList to = result.to;

    result.to.assign(from);
    final ActivitiesByProcessDetails copy = new ActivitiesByProcessDetails();
    // Copies a whole struct whose nested to field was just filled, to check that the target gets
    // its own nested instance.
    copy.assign(result);

    assertSame(to, result.to);
    assertEquals(1, result.to.dtls.size());
    // The element is the same object as in from, so refilling a list shares its elements rather
    // than copying them.
    assertSame(activity, result.to.dtls.item(0));
    assertNotSame(result.to, copy.to);
    assertEquals(1, copy.to.dtls.size());
  }

  @Test
  void deepCloneCopiesNestedLists() {
    final ActivitiesByProcessDetails original = new ActivitiesByProcessDetails();
    original.from.dtls.addRef(new ActivityIDAndNameDetails());

    final ActivitiesByProcessDetails clone =
      (ActivitiesByProcessDetails) original.deepClone();
    // A new element's activityName starts as the empty string, so the original still holding ""
    // shows that the clone has its own element.
    clone.from.dtls.item(0).activityName = "changed";

    assertEquals("", original.from.dtls.item(0).activityName);
    assertEquals(1, clone.from.dtls.items().length);
  }
}
