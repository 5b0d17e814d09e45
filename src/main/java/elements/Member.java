/*
 * Declares an abstract Element subtype with an empty body and no added behavior.
 */
package elements;

import core.Element;

public abstract class Member extends Element {
}
