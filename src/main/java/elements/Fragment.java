/*
 * Abstract Element subtype contributing no members; subclasses inherit only Element's members.
 */
package elements;

import core.Element;

public abstract class Fragment extends Element {
}
