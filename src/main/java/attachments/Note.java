/*
 * Declares an abstract Element subtype that adds no fields, constructors or methods.
 */
package attachments;

import core.Element;

public abstract class Note extends Element {
}
