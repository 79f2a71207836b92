package norvora.util.type.struct;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/**
 * The base of every struct: a plain holder of public fields.
 *
 * @param <T> the struct's own type
 */
public abstract class Struct<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the struct.
   */
  public Struct() {
  }

  /**
   * Copies into this struct the public fields of another object that have the
   * same names as this struct's public fields; the other object may be a
   * struct of another type. A nested struct is copied field by field into this
   * struct's own (created when null); a list is emptied and given the other
   * list's elements. A field of another type is copied when its value fits
   * (numbers widen); fields that do not fit or exist only on one side are
   * left as they are.
   *
   * @param source the object to copy from
   */
  public void assign(final Object source) {
    // A null source changes nothing.
    if (source == null) {
      return;
    }
    // Only public fields are copied, inherited ones included. Static fields belong to the class
    // rather than to the struct's data.
    for (final Field target : getClass().getFields()) {
      if (Modifier.isStatic(target.getModifiers())) {
        continue;
      }
      final Field from;
      try {
        // Fields pair up by name alone; a name the source lacks is skipped.
        from = source.getClass().getField(target.getName());
      } catch (final NoSuchFieldException e) {
        continue;
      }
      if (Modifier.isStatic(from.getModifiers())) {
        continue;
      }
      try {
        copyField(target, from.get(source));
      } catch (final ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot assign field "
          + target.getName() + " of " + getClass().getName(), e);
      }
    }
  }

  /**
   * Copies one value into a field of this struct.
   *
   * @param target the field
   * @param value the value
   * @throws ReflectiveOperationException when the field cannot be set
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void copyField(final Field target, final Object value)
    throws ReflectiveOperationException {
    final Class<?> type = target.getType();
    final boolean isFinal = Modifier.isFinal(target.getModifiers());
    // Copies into this struct's own nested instance instead of sharing the source's. A final field
    // that is null stays null.
    if (Struct.class.isAssignableFrom(type) && value instanceof Struct) {
      Struct<?> nested = (Struct<?>) target.get(this);
      if (nested == null && !isFinal) {
        // The nested struct type needs a public no-argument constructor.
        nested = (Struct<?>) type.getConstructor().newInstance();
        target.set(this, nested);
      }
      if (nested != null) {
        nested.assign(value);
      }
    } else if (Collection.class.isAssignableFrom(type)
      && value instanceof Collection) {
      final Collection list = (Collection) target.get(this);
      if (list != null) {
        // Skipping the same list matters, because clearing it would also empty the source.
        if (list != value) {
          list.clear();
          list.addAll((Collection) value);
        }
      } else if (!isFinal && type.isInstance(value)) {
        // With no list here, the source's list itself is shared.
        target.set(this, value);
      }
    } else if (!isFinal && (value != null || !type.isPrimitive())) {
      try {
        target.set(this, value);
      } catch (final IllegalArgumentException e) {
        // The value does not fit the field (no widening applies): left as it is.
      }
    }
  }

  /**
   * A deep copy of this struct, nested structs and lists included.
   *
   * @return the copy, of this struct's type
   */
  public Object deepClone() {
    try {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
        // Every field reached must be serializable, or the copy fails with IllegalStateException.
        // Transient fields come back with their default values.
        out.writeObject(this);
      }
      try (ObjectInputStream in = new ObjectInputStream(
        new ByteArrayInputStream(bytes.toByteArray()))) {
        return in.readObject();
      }
    } catch (final IOException | ClassNotFoundException e) {
      throw new IllegalStateException("Cannot copy " + getClass().getName(), e);
    }
  }
}
