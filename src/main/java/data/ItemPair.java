package data;

/** Immutable pair of two items. */
public final class ItemPair {

  public final Item first;

  public final Item second;

  /**
   * Stores both references as given; either may be null, nothing is checked.
   */
  public ItemPair(Item first, Item second) {
    this.first = first;
    this.second = second;
  }
}
