package norvora.util.exception;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import norvora.util.message.CatEntry;
import norvora.util.message.MessageUtil;

/**
 * A catalog message with its arguments, turned into text only when a locale
 * is known.
 */
public class LocalisableString implements Serializable {

  private static final long serialVersionUID = 1L;

  /** The catalog entry. */
  private final CatEntry catEntry;

  /** The arguments in the order given. */
  private final List<Object> args = new ArrayList<Object>();

  /**
   * Creates a message for the given catalog entry, with no arguments yet.
   *
   * @param catEntry the catalog entry holding the message text
   */
  public LocalisableString(final CatEntry catEntry) {
    // catEntry must not be null: getMessage, equals and hashCode all dereference it.
    this.catEntry = catEntry;
  }

  /**
   * Appends a string argument.
   *
   * @param arg the next argument
   * @return this message
   */
  public LocalisableString arg(final String arg) {
    // A null argument is stored as given.
    args.add(arg);
    return this;
  }

  /**
   * Appends a number argument.
   *
   * @param arg the next argument
   * @return this message
   */
  public LocalisableString arg(final int arg) {
    // Stored boxed, equal to the same value passed through arg(Object) as an Integer.
    args.add(Integer.valueOf(arg));
    return this;
  }

  /**
   * Appends an argument of any type; it is shown through its string form.
   *
   * @param arg the next argument
   * @return this message
   */
  public LocalisableString arg(final Object arg) {
    // Serializing this message also serializes each argument, so every argument must be
    // Serializable.
    args.add(arg);
    return this;
  }

  /**
   * The catalog entry of this message.
   *
   * @return the entry
   */
  public CatEntry getCatEntry() {
    return catEntry;
  }

  /**
   * The message text in the given locale, merged with the arguments.
   *
   * @param locale the locale of the text; null means the default locale
   * @return the text
   */
  public String getMessage(final Locale locale) {
    // A null locale falls back to MessageUtil.currentLocale(), the same one the no-argument form
    // uses. The locale is resolved once, so the catalog text and the argument formatting agree.
    final Locale textLocale =
      locale == null ? MessageUtil.currentLocale() : locale;
    return MessageUtil.mergeTextAndArguments(
      catEntry.getMessageText(textLocale), args, textLocale);
  }

  /**
   * The message text in the current user's locale (the server default outside
   * a transaction), merged with the arguments.
   *
   * @return the text
   */
  public String getMessage() {
    return getMessage(MessageUtil.currentLocale());
  }

  @Override
  public boolean equals(final Object other) {
    if (!(other instanceof LocalisableString)) {
      return false;
    }
    final LocalisableString that = (LocalisableString) other;
    // Locale plays no part: equal messages stay equal whatever locale later renders them. Argument
    // order counts.
    return catEntry.equals(that.catEntry) && args.equals(that.args);
  }

  @Override
  public int hashCode() {
    // Built from the same two fields equals compares, so equal messages hash alike.
    return catEntry.hashCode() * 31 + args.hashCode();
  }

  /**
   * Renders in the current locale, so the same object prints differently for different users.
   */
  @Override
  public String toString() {
    return getMessage();
  }
}
