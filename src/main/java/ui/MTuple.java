/*
 * Pair of two final values with value-based equality: a tuple equals only another of exactly the
 * same class whose elements are pairwise equal, nulls included.
 */
package ui;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MTuple<A, B> {
  private final A first;
  private final B second;

  public MTuple(A first, B second) {
    this.first = first;
    this.second = second;
  }

  @NotNull
  @Override
  public String toString() {
    return "[" + first + ", " + second + ']';
  }

  @Override
  public boolean equals(@Nullable final Object pO) {
    if (this == pO) {
      return true;
    }
    if (pO == null || getClass() != pO.getClass()) {
      return false;
    }
    final MTuple<?, ?> lTuple = (MTuple<?, ?>)pO;
    return Objects.equals(first, lTuple.first) && Objects.equals(second, lTuple.second);
  }

  /**
   * Summing the element hashes gives swapped pairs the same hash; equals still tells them apart.
   */
  @Override
  public int hashCode() {
    return Objects.hashCode(first) + Objects.hashCode(second);
  }

  public A getFirst() {
    return first;
  }

  public B getSecond() {
    return second;
  }
}
