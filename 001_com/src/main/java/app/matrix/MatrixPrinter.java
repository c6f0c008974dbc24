/*
 * Renders an IntMatrix as uppercase hex text, one line per row, reading row-major data at row *
 * width + column. The plain variants print eight digits; the 24 variants mask off the top byte and
 * print six.
 */
package app.matrix;

public class MatrixPrinter {

  public static String formatColumn(IntMatrix matrix, int kyu) {

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < matrix.height; i++) {
      // Prints one value per line, going down column kyu; for example 255 becomes 000000FF.
      builder.append(String.format("%08X\n", matrix.data[i * matrix.width + kyu]));
    }

    return builder.toString();
  }

  public static String formatColumn24(IntMatrix matrix, int kyu) {

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < matrix.height; i++) {
      // Masking first means 0xFF123456 prints as 123456.
      builder.append(String.format("%06X\n", matrix.data[i * matrix.width + kyu] & 0x00ffffff));
    }

    return builder.toString();
  }

  public static String formatMatrix(IntMatrix matrix) {
    return formatRange(matrix, 0, matrix.width);
  }

  public static String formatRange(IntMatrix matrix, int from, int to) {

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < matrix.height; i++) {
      // from is inclusive and to exclusive; every value, including the last in a row, is followed
      // by a space.
      for (int j = from; j < to; j++) {
        builder.append(String.format("%08X ", matrix.data[i * matrix.width + j]));
      }
      builder.append("\n");
    }

    return builder.toString();
  }

  public static String formatMatrix24(IntMatrix matrix) {
    return formatRange24(matrix, 0, matrix.width);
  }

  public static String formatRange24(IntMatrix matrix, int from, int to) {

    StringBuilder builder = new StringBuilder();

    for (int i = 0; i < matrix.height; i++) {
      for (int j = from; j < to; j++) {
        builder.append(String.format("%06X ", matrix.data[i * matrix.width + j] & 0x00ffffff));
      }
      builder.append("\n");
    }

    return builder.toString();
  }
}
