/*
 * Abstract class extending core Element, with no members beyond what Element supplies.
 */
package elements;

import core.Element;

public abstract class Part extends Element {
}
