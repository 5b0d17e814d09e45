/*
 * Empty abstract Element subclass; concrete layers must extend it to be created.
 */
package components;

import core.Element;

public abstract class Layer extends Element {
}
