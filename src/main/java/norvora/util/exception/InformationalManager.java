package norvora.util.exception;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import norvora.util.message.MessageUtil;

/**
 * Collects the errors and warnings of an operation so that they can be
 * reported together.
 */
public class InformationalManager {

  /** The queued messages, in the order added. */
  private final List<InformationalElement> elements =
    new ArrayList<InformationalElement>();

  /**
   * Creates a manager with nothing queued.
   */
  public InformationalManager() {
  }

  /**
   * Queues the message of an exception.
   *
   * @param exception the exception whose message is queued
   * @param fieldName the field the message is about
   * @param type error or warning
   */
  public void addInformationalMsg(final AppException exception,
    final String fieldName,
    final InformationalElement.InformationalType type) {
    // Only the message and its arguments are queued; the exception's cause and loggable flag are
    // dropped.
    addInformationalMsg(exception.getLocalisableString(), fieldName, type);
  }

  /**
   * Queues a message.
   *
   * @param message the message
   * @param fieldName the field the message is about; no report names it
   * @param type error or warning
   */
  public void addInformationalMsg(final LocalisableString message,
    final String fieldName,
    final InformationalElement.InformationalType type) {
    // fieldName is not stored, and nothing is merged, so a message queued twice is reported twice.
    elements.add(new InformationalElement(message, type));
  }

  /**
   * Throws every queued message when at least one of them is an error.
   *
   * @throws InformationalException carrying all queued messages
   */
  public void failOperation() throws InformationalException {
    // Any single error is enough. The exception then carries every queued message, warnings
    // included, in order. The queue is not cleared, so a second call throws again. With warnings
    // only, this returns normally and the warnings stay queued.
    for (final InformationalElement element : elements) {
      if (element.getType() == InformationalElement.InformationalType.kError) {
        throw obtainInformationalAsException();
      }
    }
  }

  /**
   * An exception carrying every queued message; the queue is kept.
   *
   * @return the exception
   */
  public InformationalException obtainInformationalAsException() {
    // Rendered now, in the current locale. InformationalException copies the list, so later
    // queuing does not change the exception.
    return new InformationalException(
      Arrays.asList(obtainInformationalAsString()));
  }

  /**
   * The queued messages as text in the current user's locale, in the order
   * added.
   *
   * @return one text per queued message
   */
  public String[] obtainInformationalAsString() {
    // The locale is looked up once, so all texts share it. With an empty queue the result is an
    // empty array.
    final Locale locale = MessageUtil.currentLocale();
    final String[] texts = new String[elements.size()];
    for (int i = 0; i < texts.length; i++) {
      texts[i] = elements.get(i).getMessage().getMessage(locale);
    }
    return texts;
  }
}
