package norvora.util.internal.workflow.impl;

import norvora.util.exception.AppException;
import norvora.util.internal.workflow.metadata.impl.AutomaticActivity;
import norvora.util.internal.workflow.metadata.impl.DecisionActivity;
import norvora.util.internal.workflow.metadata.impl.EndProcessActivity;
import norvora.util.internal.workflow.metadata.impl.EventWaitActivity;
import norvora.util.internal.workflow.metadata.impl.LoopBeginActivity;
import norvora.util.internal.workflow.metadata.impl.LoopEndActivity;
import norvora.util.internal.workflow.metadata.impl.ManualActivity;
import norvora.util.internal.workflow.metadata.impl.ParallelActivity;
import norvora.util.internal.workflow.metadata.impl.RouteActivity;
import norvora.util.internal.workflow.metadata.impl.StartProcessActivity;
import norvora.util.internal.workflow.metadata.impl.SubflowActivity;
import norvora.util.resources.XMLBinding;

import java.io.Reader;

/**
 * Represents the object mapping information used by the XML binding to unmarshal 
 * XML from process model to object graph. 
 * 
 */
public final class WorkflowMapping {

  /**
   * The class holds only static helpers and cannot be instantiated.
   */
  private WorkflowMapping() {
    //Private constructor as this is a util class
  }
  
  /**
   * The list of classes that represent the object graph for the workflow model.
   * if changes are made to the workflow model, then this list of classes must
   * be maintained
   */
  private final static Class<?>[] kProcessDefinitionClasses = {
    norvora.util.internal.workflow.metadata.impl.ProcessDefinition.class, StartProcessActivity.class,
    EndProcessActivity.class, AutomaticActivity.class, ManualActivity.class,
    DecisionActivity.class, SubflowActivity.class, RouteActivity.class,
    LoopBeginActivity.class, LoopEndActivity.class, EventWaitActivity.class,
    ParallelActivity.class};

  /**
   * The fully qualified class name for ProcessDefinition.
   */
  private final static String kProcessDefinitionClass = "norvora.util.internal.workflow.metadata.impl.ProcessDefinition";

  /**
   * Helper method for marshalling the Java source object graph.
   * 
   * @param object the process definition.
   * @return the XML representation of the process definition.
   * @throws AppException thrown when schema establishment fails.
   */
  public static String getMarshalledObject(Object object) throws AppException {

    // The class is matched by its exact name, so subclasses of ProcessDefinition fall into the
    // single-class branch. A null object throws NullPointerException.
    if (object.getClass().getName().equals(kProcessDefinitionClass)) {
      return XMLBinding.marshal(object, false, kProcessDefinitionClasses);
    } else {
      return XMLBinding.marshal(object, false, new Class[] {object.getClass()});
    }
  }

  /**
   * Helper method for unmarshalling the Java source object graph.
   * A process definition is unmarshalled with the full set of workflow model classes,
   * any other class on its own.
   * 
   * @param reader The reader used to access the XML document
   * @param objectClass The class of the object being unmarshalled.
   * @return the object unmarshalled from the source document.
   * @throws AppException thrown when schema establishment fails.
   */
  public static Object getUnmarshalledObject(Reader reader, Class<?> objectClass)
    throws AppException {

    // Matching the class name keeps marshalling and unmarshalling consistent, so a definition
    // written with the full class list is read back with the same list.
    if (objectClass.getName().equals(kProcessDefinitionClass)) {
      return XMLBinding.unmarshal(reader, kProcessDefinitionClasses);
    } else { return XMLBinding.unmarshal(
        reader, new Class[] {objectClass});
    }
  }

}
