/*
 * Abstract subclass of core Element that declares no fields or methods.
 */
package attachments;

import core.Element;

public abstract class Badge extends Element {
}
