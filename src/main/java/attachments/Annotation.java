/*
 * Abstract Element subtype declaring no members; only concrete subclasses can be instantiated.
 */
package attachments;

import core.Element;

public abstract class Annotation extends Element {
}
