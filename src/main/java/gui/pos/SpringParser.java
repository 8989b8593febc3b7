package gui.pos;

public class SpringParser {

  /**
   * see {@code: ComponentSpring.parseSpec}
   */
  public static int[] parseRange(char[] pPosCode, int pIndex) {
    // Returns {next index}, {next index, n}, or {next index, a, b} for "a-b". A second '-' throws
    // ArrayIndexOutOfBoundsException.
    int i = pIndex + 1; // skip action char
    int position = i;
    int n = 0;
    String[] numbers = {"", ""};
    while (i < pPosCode.length && (pPosCode[i] >= '0' && pPosCode[i] <= '9' || pPosCode[i] == '-')) {
      if (pPosCode[i] == '-') {
        n++;
      }
      else {
        numbers[n] += pPosCode[i];
      }
      i++;
    }

    if (i != position) {
      // we have read range, update position
      if (n == 1) {
        return new int[]{i, Integer.parseInt(numbers[0]), Integer.parseInt(numbers[1])};
      }
      else {
        return new int[]{i, Integer.parseInt(numbers[0])};
      }
    }
    return new int[]{i};
  }

  /**
   * Reads the number after the given index and returns the index after it and the number.
   */
  public static int[] parseNumber(char[] pPosCode, int pIndex) {
    // Returns {index after the digits, value}. With no digit the parse throws
    // NumberFormatException.
    int i = pIndex + 1; // skip action char
    StringBuilder stringBuilder = new StringBuilder();
    while (i < pPosCode.length && (pPosCode[i] >= '0' && pPosCode[i] <= '9' || pPosCode[i] == '-')) {
      stringBuilder.append(pPosCode[i++]);
    }

    return new int[]{i, Integer.parseInt(stringBuilder.toString())};
  }
}
