package norvora.util.internal.workflow.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.nio.file.Path;
import java.util.Arrays;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

/**
 * The web service schema program, run on the sample folder as its command runs it.
 */
class WorkflowWebServicesGeneratorTest {

  /**
   * Of the two sample processes only OrderIntake is exposed; its schema takes
   * the attributes required at enactment as input (a DATE as eight digits) and
   * the process-output attributes as output.
   */
  @Test
  void writesSchemaOnlyForExposedProcess(@TempDir Path out) throws Exception {

    WorkflowWebServicesGenerator.main(new String[] {"samples/processes", out.toString()});

    // File.list gives no order, so the names are sorted before comparing. A single file means
    // ClaimReview got no schema.
    String[] written = out.toFile().list();
    Arrays.sort(written);
    assertArrayEquals(new String[] {"OrderIntake.xsd"}, written);

    Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
      .newSchema(out.resolve("OrderIntake.xsd").toFile());
    // %s becomes "input" or "output", giving a process-input or process-output root in the norvora
    // namespace.
    String start = "<cns:process-%s xmlns:cns='" + WorkflowXMLConstants.kNorvoraXMLNamespace
      + "' name='OrderIntake'><cns:Order>";

    // The input carries orderID and dueDate, with the date as eight digits.
    schema.newValidator().validate(new StreamSource(new StringReader(String.format(start, "input")
      + "<cns:orderID>7</cns:orderID><cns:dueDate>20240131</cns:dueDate>"
      + "</cns:Order></cns:process-input>")));
    // The output carries only the process-output attribute approved.
    schema.newValidator().validate(new StreamSource(new StringReader(String.format(start, "output")
      + "<cns:approved>true</cns:approved></cns:Order></cns:process-output>")));
    // The ISO form with dashes must be refused, because a DATE is eight digits.
    assertThrows(SAXException.class, () -> schema.newValidator().validate(new StreamSource(
      new StringReader(String.format(start, "input")
        + "<cns:orderID>7</cns:orderID><cns:dueDate>2024-01-31</cns:dueDate>"
        + "</cns:Order></cns:process-input>"))));
  }
}
