/*
 * Empty abstract subclass of Element; any concrete subclass inherits Element's members unchanged.
 */
package attachments;

import core.Element;

public abstract class Tag extends Element {
}
