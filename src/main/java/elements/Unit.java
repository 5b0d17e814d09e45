/*
 * Empty abstract class derived from Element, contributing no members of its own.
 */
package elements;

import core.Element;

public abstract class Unit extends Element {
}
