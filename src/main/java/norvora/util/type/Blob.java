package norvora.util.type;

import java.io.Serializable;
import java.util.Arrays;

/**
 * An immutable array of bytes.
 */
public class Blob implements Serializable {

  private static final long serialVersionUID = 1L;

  /** The blob with no bytes. */
  public static final Blob kEmptyBlob = new Blob();

  /** The bytes. */
  private final byte[] bytes;

  /**
   * Creates an empty blob.
   */
  public Blob() {
    this.bytes = new byte[0];
  }

  /**
   * Creates a blob holding a copy of the given bytes.
   *
   * @param bytes the bytes
   */
  public Blob(final byte[] bytes) {
    // Copied, so later changes to the caller's array do not reach the blob; a null array throws
    // NullPointerException.
    this.bytes = bytes.clone();
  }

  /**
   * A copy of the bytes.
   *
   * @return the bytes
   */
  public byte[] copyBytes() {
    // A copy, so callers cannot change the blob.
    return bytes.clone();
  }

  @Override
  public boolean equals(final Object other) {
    // Equal by content: two blobs with the same bytes are equal, whatever their arrays.
    return other instanceof Blob && Arrays.equals(bytes, ((Blob) other).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(bytes);
  }
}
