package norvora.util.internal.workflow.impl;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This implementation of org.xml.sax.EntityResolver is used by Workflow to
 * resolve schema DTDs and XSDs to the classpath resource with the same
 * file name.
 */
public class WorkflowEntityResolver implements EntityResolver {

  @Override
  public InputSource resolveEntity(String publicId, String systemId)
      throws SAXException, IOException {

    InputSource inputSource = null;
    // A system identifier that is not a valid URL throws MalformedURLException, an IOException.
    URL url = new URL(systemId);
    String filename = url.getFile();
    File f = new File(filename);

    // Only the file name of the system identifier is kept, so a schema is looked up at the
    // classpath root whatever its directory in the URL.
    InputStream inputStream = getClass().getResourceAsStream("/" + f.getName());

    inputSource = new InputSource(inputStream);

    return inputSource;
  }
}
