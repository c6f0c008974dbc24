/*
 * Wraps an IntMatrix and a settable Placement, and derives per-tile copies through the subclass's
 * copyWith, giving each the tile's id with either a new tile-sized matrix or the current one
 * resized.
 */
package app.matrix;

import app.base.IndexedBase;
import app.tile.Tile;

public abstract class MatrixOp extends IndexedBase {
  public int mode = 0;
  public IntMatrix matrix;

  public Placement placement;

  public MatrixOp(int i, IntMatrix matrix) {
    super(i);
    this.matrix = matrix;
  }

  public abstract MatrixOp copyWith(int id, IntMatrix matrix);

  public MatrixOp applyTile(Tile tile) {
    return copyWith(tile.id, new IntMatrix(tile.width, tile.height));
  }

  /**
   * Unlike applyTile, builds from the existing matrix instead of a new one.
   */
  public MatrixOp transformMatrix(Tile tile) {
    return copyWith(tile.id, matrix.resized(tile.width, tile.height));
  }

  public IntMatrix getMatrix() {
    return matrix;
  }


  public Placement getPlacement() {
    return placement;
  }

  public void setPlacement(Placement placement) {
    this.placement = placement;
  }
}
