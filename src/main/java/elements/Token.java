/*
 * Abstract Element subtype with empty body; instances come only from concrete subclasses.
 */
package elements;

import core.Element;

public abstract class Token extends Element {
}
