package unnamed;

public final class NaturalOrder
{
  private static boolean isAsciiDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  /**
   * ASCII letters are lowercased by arithmetic and other ASCII is left as is, e.g. 'Q' (81) + 32 =
   * 'q' (113). Only chars from 128 up go through Character.toLowerCase.
   */
  private static char foldCase(char ch) {
    // ASCII fast path
    if (ch < 'A')
      return ch;
    if (ch <= 'Z')
      return (char)(ch + 32);
    if (ch < 128)
      return ch;

    return Character.toLowerCase(ch);
  }

  public static int compareNaturalIgnoreCase(String a, String b) {
    // Whole strings are lowercased first to meet the lowercase requirement of compareNaturalChars.
    final char[] charsA = a.toLowerCase().toCharArray();
    final char[] charsB = b.toLowerCase().toCharArray();
    return compareNaturalChars(charsA, charsB);
  }

  /**
   * Returns s itself when no char changes. The array is allocated only at the first changed char,
   * and the unchanged prefix is copied into it.
   */
  public static String lowerCaseFolded(String s) {
    final int N = s.length();

    char[] arr = null;
    for (int i = 0; i < N; i++) {
      char ch = s.charAt(i);
      char folded = foldCase(ch);
      if (folded != ch && arr == null) {
        arr = new char[N];
        s.getChars(0, i, arr, 0);
      }
      if (arr != null)
        arr[i] = folded;
    }
    if (arr == null)
      return s;

    return new String(arr);
  }

  /**
   * NOTE: the input here must be lowercase!
   */
  public static int compareNaturalExact(String a, String b) {
    int ai = 0, bi = 0;
    int an = a.length(), bn = b.length();
    while (ai < an && bi < bn) {
      char ac = a.charAt(ai);
      char bc = b.charAt(bi);
      assert Assertions.check(!Character.isUpperCase(ac));
      assert Assertions.check(!Character.isUpperCase(bc));
      // A digit against a non-digit, or two non-digits, is ordered by char code, so digits (48 to
      // 57) sort before letters.
      if (!isAsciiDigit(ac) || !isAsciiDigit(bc)) {
        int order = ac - bc;
        if (order != 0)
          return MathUtils.clampInt(order, -1, 1);
        ai++;
        bi++;
      } else {
        // read at most 18 digits so the value fits in a long
        long av = 0;
        long bv = 0;

        int ad = 0;
        int bd = 0;
        // Eighteen digits stay below 10^18, which is under Long.MAX_VALUE. A longer run is
        // compared in 18-digit chunks over further loop passes.
        while (ai < an && isAsciiDigit(a.charAt(ai)) && ad < 18) {
          av = av * 10 + (a.charAt(ai) - 48);
          ai++;
          ad++;
        }
        while (bi < bn && isAsciiDigit(b.charAt(bi)) && bd < 18) {
          bv = bv * 10 + (b.charAt(bi) - 48);
          bi++;
          bd++;
        }
        // numeric ordering value + length matters so that id1 < id01
        long dif = av - bv;
        if (dif != 0)
          return (int)MathUtils.clampLong(dif, -1, 1);
        // Only the sign is meaningful here: a digit-count difference can be anywhere from -17 to
        // 17, so callers must test only the sign.
        dif = ad - bd;
        if (dif != 0)
          return (int)dif;
      }
    }
    // do we have equal content?
    return MathUtils.clampInt((an - ai) - (bn - bi), -1, 1);
  }

  /**
   * Same ordering as compareNaturalExact, but each char is folded with foldCase, so mixed-case
   * input is allowed.
   */
  public static int compareNaturalFolded(String a, String b) {
    int ai = 0, bi = 0;
    final int an = a.length(), bn = b.length();
    while (ai < an && bi < bn) {
      char ac = foldCase(a.charAt(ai));
      char bc = foldCase(b.charAt(bi));
      if (!isAsciiDigit(ac) || !isAsciiDigit(bc)) {
        int order = ac - bc;
        if (order != 0)
          return MathUtils.clampInt(order, -1, 1);
        ai++;
        bi++;
      } else {
        // read at most 18 digits so the value fits in a long
        long av = 0;
        long bv = 0;

        int ad = 0;
        int bd = 0;
        while (ai < an && isAsciiDigit(a.charAt(ai)) && ad < 18) {
          av = av * 10 + (a.charAt(ai) - 48);
          ai++;
          ad++;
        }
        while (bi < bn && isAsciiDigit(b.charAt(bi)) && bd < 18) {
          bv = bv * 10 + (b.charAt(bi) - 48);
          bi++;
          bd++;
        }
        // numeric ordering value + length matters so that id1 < id01
        long dif = av - bv;
        if (dif != 0)
          return (int)MathUtils.clampLong(dif, -1, 1);
        dif = ad - bd;
        if (dif != 0)
          return (int)dif;
      }
    }
    // do we have equal content?
    return MathUtils.clampInt((an - ai) - (bn - bi), -1, 1);
  }

  /**
   * NOTE: the input here must be lowercase!
   */
  public static int compareNaturalChars(char[] a, char[] b) {
    int ai = 0, bi = 0;
    int an = a.length, bn = b.length;
    while (ai < an && bi < bn) {
      char ac = a[ai];
      char bc = b[bi];
      assert Assertions.check(!Character.isUpperCase(ac));
      assert Assertions.check(!Character.isUpperCase(bc));
      if (!isAsciiDigit(ac) || !isAsciiDigit(bc)) {
        int order = ac - bc;
        if (order != 0)
          return MathUtils.clampInt(order, -1, 1);
        ai++;
        bi++;
      } else {
        // read at most 18 digits so the value fits in a long
        long av = 0;
        long bv = 0;

        int ad = 0;
        int bd = 0;
        while (ai < an && isAsciiDigit(a[ai]) && ad < 18) {
          av = av * 10 + (a[ai] - 48);
          ai++;
          ad++;
        }
        while (bi < bn && isAsciiDigit(b[bi]) && bd < 18) {
          bv = bv * 10 + (b[bi] - 48);
          bi++;
          bd++;
        }
        // numeric ordering value + length matters so that id1 < id01
        long dif = av - bv;
        if (dif != 0)
          return (int)MathUtils.clampLong(dif, -1, 1);
        dif = ad - bd;
        if (dif != 0)
          return (int)dif;
      }
    }
    // do we have equal content?
    return MathUtils.clampInt((an - ai) - (bn - bi), -1, 1);
  }
}
