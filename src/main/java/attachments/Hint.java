/*
 * Empty abstract Element subtype; subclasses get only what Element itself provides.
 */
package attachments;

import core.Element;

public abstract class Hint extends Element {
}
