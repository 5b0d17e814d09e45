/*
 * Abstract Element subtype declaring nothing, so it adds no state or methods.
 */
package elements;

import core.Element;

public abstract class Record extends Element {
}
