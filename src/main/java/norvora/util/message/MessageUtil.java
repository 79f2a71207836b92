package norvora.util.message;

import java.util.List;
import java.util.Locale;

import norvora.util.resources.ProgramLocale;
import norvora.util.transaction.TransactionInfo;
import norvora.util.type.CodeTable;
import norvora.util.type.CodeTableItemIdentifier;

/**
 * Fills the placeholders of a message text with its arguments, and names the
 * locale messages are shown in.
 * <p>
 * A placeholder is a percent sign, the argument's index counted from 1 and an
 * optional type letter ({@code s}, {@code n}, {@code d}, {@code z} or
 * {@code t}), as AdminUtil reads them: {@code %1s}, {@code %2n}, {@code %3}.
 * </p>
 */
public final class MessageUtil {

  /** The type letters a placeholder may carry after its index. */
  private static final String kTypeLetters = "sndzt";

  private MessageUtil() {
  }

  /**
   * The current user's locale, or the server default outside a transaction.
   *
   * @return the locale
   */
  public static Locale currentLocale() {
    String locale = TransactionInfo.getProgramLocale();
    // An empty locale from the transaction is treated the same as none.
    if (locale == null || locale.isEmpty()) {
      locale = ProgramLocale.getDefaultServerLocale();
    }
    return ProgramLocale.parseLocale(locale);
  }

  /**
   * Replaces every placeholder of the text with the argument it names. A
   * placeholder whose index has no argument stays as written; extra arguments
   * are ignored.
   *
   * @param text
   *          the message text with placeholders
   * @param args
   *          the arguments in order; null means none
   * @param locale
   *          the locale code table descriptions are read in; may be null
   * @return the merged text
   */
  public static String mergeTextAndArguments(final String text,
    final List<?> args, final Locale locale) {

    if (text == null) {
      return null;
    }
    final int argCount = args == null ? 0 : args.size();
    final int length = text.length();
    final StringBuilder merged = new StringBuilder(length);
    int i = 0;

    while (i < length) {
      final char c = text.charAt(i);
      int end = i + 1;

      // This collects the run of digits after a '%'. For any other character the loop does not
      // run, so end stays at i + 1.
      while (c == '%' && end < length && Character.isDigit(text.charAt(end))) {
        end++;
      }
      // A '%' without digits is copied as is, so "%s" and "100%" pass through unchanged.
      if (end == i + 1) {
        // not a placeholder
        merged.append(c);
        i++;
        continue;
      }
      // A digit run beyond int range makes parseInt throw NumberFormatException.
      final int index = Integer.parseInt(text.substring(i + 1, end));

      // The type letter is consumed so it does not appear in the output, but only the index
      // chooses the argument.
      if (end < length && kTypeLetters.indexOf(text.charAt(end)) >= 0) {
        end++;
      }
      // Indexes count from 1. With args [a, b], "%2n" becomes b, while "%0" and "%3s" are copied
      // unchanged with their letter.
      if (index >= 1 && index <= argCount) {
        merged.append(format(args.get(index - 1), locale));
      } else {
        merged.append(text, i, end);
      }
      i = end;
    }
    return merged.toString();
  }

  /**
   * The text of one argument: a code table item shows its description (or its
   * code when it has none), anything else its string value.
   */
  private static String format(final Object arg, final Locale locale) {

    if (arg instanceof CodeTableItemIdentifier) {
      final CodeTableItemIdentifier item = (CodeTableItemIdentifier) arg;
      // A null locale is passed on as null, so CodeTable chooses the language itself.
      final String description = CodeTable.getOneItem(item.getTable(),
        item.getCode(), locale == null ? null : locale.toString());

      if (description != null && description.length() > 0) {
        return description;
      }
      return item.getCode();
    }
    return String.valueOf(arg);
  }
}
