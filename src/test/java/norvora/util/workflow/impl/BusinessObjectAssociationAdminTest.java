/*
 * Checks how a review task is linked to its order as a business object association. It reads the
 * link from both sides and counts the order's open tasks while the review is open and after it
 * closes. It also creates, changes and removes associations by hand through the admin interface.
 * Each call runs in its own system-user transaction through tx, and EngineTestSupport imports the
 * follow-up definition once for the whole class.
 */
package norvora.util.workflow.impl;

import static norvora.util.workflow.impl.EngineTestSupport.kOrderType;
import static norvora.util.workflow.impl.EngineTestSupport.kReview;
import static norvora.util.workflow.impl.EngineTestSupport.reviewed;
import static norvora.util.workflow.impl.EngineTestSupport.start;
import static norvora.util.workflow.impl.EngineTestSupport.taskID;
import static norvora.util.workflow.impl.EngineTestSupport.tx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;
import norvora.util.workflow.fact.BusinessObjectAssociationAdminFactory;
import norvora.util.workflow.intf.BusinessObjectAssociationAdmin;
import norvora.util.workflow.struct.BizObjectAssociationDetails;
import norvora.util.workflow.struct.BizObjectTypeKey;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Business object associations: the review task is associated with its order, the association
 * is found by task and by business object, and the order's open tasks are counted until the
 * task is closed; associations can also be kept by hand.
 */
class BusinessObjectAssociationAdminTest {

  private final BusinessObjectAssociationAdmin admin =
    BusinessObjectAssociationAdminFactory.newInstance();

  @BeforeAll
  static void setUp() throws Exception {
    EngineTestSupport.setUpFollowUp();
  }

  @Test
  void reviewTaskIsAssociatedWithItsOrderAndCountedWhileOpen() throws Exception {
    // Order 8501 is above zero, so the follow-up stops at its review task, and taskID reads that
    // task from the one "Review order" activity instance.
    final long taskID = taskID(start(8501L), kReview);
    final List<BizObjectAssociationDetails> ofTask = tx(() -> admin.searchByTaskID(taskID)).dtls;

    assertEquals(1, ofTask.size());
    assertEquals(kOrderType, ofTask.get(0).bizObjectType);
    assertEquals(8501L, ofTask.get(0).bizObjectID);
    // Searching by order ID and type returns the same task, so the association is found from
    // either side.
    assertEquals(taskID, tx(() -> admin.searchByBizObjectTypeAndID(8501L, kOrderType))
      .dtls.get(0).taskID);
    assertEquals(1L, openTasks(8501L));
    // Called through the admin with the two status codes passed, the count is also 1 for this one
    // open task.
    assertEquals(1L, tx(() -> admin.countOpenTasksByBizObjectTypeAndID(8501L,
      kOrderType, "WS7", "WS3")));

    // ORDER.REVIEWED closes the review; the task is no longer open, so the count drops to 0.
    reviewed(8501L);
    assertEquals(0L, openTasks(8501L));
  }

  @Test
  void associationsAreKeptByHand() throws Exception {
    final long taskID = taskID(start(8502L), kReview);
    // A second association for the same open task, this time on order 8503, so that order counts 1
    // open task too.
    final long id = tx(() -> admin.create(kOrderType, taskID, 8503L));

    assertEquals(1L, openTasks(8503L));
    tx(() -> {
      admin.modifyBusinessObjectID(id, 8504L);
      return null;
    });
    assertEquals(8504L, tx(() -> admin.read(id)).bizObjectID);
    tx(() -> {
      // Changing the type to BOT2 takes the association out of the count, which is keyed by both
      // type and ID.
      admin.modify(id, "BOT2", taskID, 8504L);
      return null;
    });
    assertEquals("BOT2", tx(() -> admin.read(id)).bizObjectType);
    assertEquals(0L, openTasks(8504L));
    tx(() -> {
      admin.remove(id);
      // A second remove of the same ID in the same transaction raises nothing, or the test would
      // stop here.
      admin.remove(id);
      return null;
    });
    assertEquals(WORKFLOW.ID_BUSINESS_OBJECT_ASSOCIATION_DOES_NOT_EXIST, assertThrows(
      AppException.class, () -> tx(() -> admin.read(id))).getCatEntry());
    // The association the engine made on order 8502 stays; only the hand-made one was removed.
    assertEquals(1, tx(() -> admin.searchByTaskID(taskID)).dtls.size());
  }

  private static long openTasks(final long orderID) throws Exception {
    final BizObjectTypeKey order = new BizObjectTypeKey();

    order.bizObjectType = kOrderType;
    order.bizObjectID = orderID;
    return tx(() -> BusinessObjectAssociationSearch.countOpenTasksByBizObjectTypeAndID(
      order)).count;
  }
}
