/*
 * Declares an abstract Element subclass with an empty body, adding no state.
 */
package attachments;

import core.Element;

public abstract class Attachment extends Element {
}
