/*
 * Abstract class extending Element with no members; it cannot be instantiated directly.
 */
package attachments;

import core.Element;

public abstract class Label extends Element {
}
