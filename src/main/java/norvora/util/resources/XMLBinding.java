package norvora.util.resources;

import java.io.Reader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import norvora.util.exception.AppException;
import norvora.util.message.WORKFLOW;

/**
 * Turns objects of JAXB-annotated classes into XML and back.
 */
public class XMLBinding {

  /**
   * The class holds only static members.
   */
  protected XMLBinding() {
  }

  /**
   * Writes an object as XML.
   *
   * @param object the object
   * @param formatted true to lay the XML out one element a line
   * @param classes the classes the XML may hold
   * @return the XML text
   * @throws AppException when the object cannot be written; its cause is the
   *         binding's error
   */
  public static String marshal(final Object object, final boolean formatted,
    final Class<?>[] classes) throws AppException {
    try {
      // A new context is built on every call. The classes must cover the object's class, or
      // writing fails with a JAXBException.
      final Marshaller marshaller = JAXBContext.newInstance(classes)
        .createMarshaller();
      // The property takes a Boolean object, not a primitive.
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,
        Boolean.valueOf(formatted));
      final StringWriter out = new StringWriter();
      marshaller.marshal(object, out);
      return out.toString();
    } catch (final JAXBException e) {
      // Failures in building the context and in writing the object both end up here.
      throw new AppException(WORKFLOW.RUN_ID_CANNOT_MARSHAL_OBJECT_TO_XML, e);
    }
  }

  /**
   * Reads an object from XML.
   *
   * @param reader the XML text
   * @param classes the classes the XML may hold
   * @return the object
   * @throws AppException when the XML cannot be read; its cause is the
   *         binding's error
   */
  public static Object unmarshal(final Reader reader, final Class<?>[] classes)
    throws AppException {
    try {
      // The result is the root element's object; the caller casts it.
      return JAXBContext.newInstance(classes).createUnmarshaller()
        .unmarshal(reader);
    } catch (final JAXBException e) {
      throw new AppException(WORKFLOW.RUN_ID_CANNOT_UNMARSHAL_OBJECT_FROM_XML, e);
    }
  }
}
