/*
 * Formats numbers as text. formatThousands groups the decimal digits of a long in threes from the
 * right, joins the groups with a separator chosen by the caller, and prefixes a minus sign for
 * negative input.
 */
package sysalin.common;

public class TextFormatter {

    // Vietnamese accented characters grouped by base letter (not used)
    private String[] vietnameseChars = {"aAeEoOuUiIdDyY",
            "\u00e1\u00e0\u1ea1\u1ea3\u00e3\u00e2\u1ea5\u1ea7\u1ead\u1ea9\u1eab\u0103\u1eaf\u1eb1\u1eb7\u1eb3\u1eb5",
            "\u00c1\u00c0\u1ea0\u1ea2\u00c3\u00c2\u1ea4\u1ea6\u1eac\u1ea8\u1eaa\u0102\u1eae\u1eb0\u1eb6\u1eb2\u1eb4",
            "\u00e9\u00e8\u1eb9\u1ebb\u1ebd\u00ea\u1ebf\u1ec1\u1ec7\u1ec3\u1ec5",
            "\u00c9\u00c8\u1eb8\u1eba\u1ebc\u00ca\u1ebe\u1ec0\u1ec6\u1ec2\u1ec4",
            "\u00f3\u00f2\u1ecd\u1ecf\u00f5\u00f4\u1ed1\u1ed3\u1ed9\u1ed5\u1ed7\u01a1\u1edb\u1edd\u1ee3\u1edf\u1ee1",
            "\u00d3\u00d2\u1ecc\u1ece\u00d5\u00d4\u1ed0\u1ed2\u1ed8\u1ed4\u1ed6\u01a0\u1eda\u1edc\u1ee2\u1ede\u1ee0",
            "\u00fa\u00f9\u1ee5\u1ee7\u0169\u01b0\u1ee9\u1eeb\u1ef1\u1eed\u1eef",
            "\u00da\u00d9\u1ee4\u1ee6\u0168\u01af\u1ee8\u1eea\u1ef0\u1eec\u1eee", "\u00ed\u00ec\u1ecb\u1ec9\u0129",
            "\u00cd\u00cc\u1eca\u1ec8\u0128", "\u0111", "\u0110", "\u00fd\u1ef3\u1ef5\u1ef7\u1ef9",
            "\u00dd\u1ef2\u1ef4\u1ef6\u1ef8"};

    /**
     * Format number with a thousands separator
     * @param n number
     * @param sep separator
     * @return String
     */
    public String formatThousands(long n, String sep) {

        String result = "";
        boolean minus = false;
        try {

            if (n < 0) {
                minus = true;
            }
            // For Long.MIN_VALUE, Math.abs returns the same negative value. The n > 0 branch is
            // then skipped, result becomes "0", and the minus flag turns it into "-0".
            n = Math.abs(n);

            if (n > 0) {
                String number = Long.toString(n);
                // The loop peels three digits at a time off the end and prepends them. For
                // example, 1234567 with "," gives "567", then "234,567", and the leftover "1"
                // makes "1,234,567".
                while (number.length() > 3) {
                    if (!result.equals("")) {
                        result = sep + result;
                    }
                    result = number.substring(number.length() - 3, number.length()) + result;
                    number = number.substring(0, number.length() - 3);
                }

                // The leftover head has one to three digits. It is prepended with the separator
                // only when groups already exist, so 999 comes back as "999" with no separator.
                if (number.length() > 0) {
                    if (!result.equals("")) {
                        result = sep + result;
                    }
                    result = number + result;
                }
                if (n < 0) {
                    result = "-" + result;
                }
            } else {
                // Zero skips grouping and yields "0".
                result = "0";
            }
            if (minus == true) {
                result = "-" + result;
            }
        } catch (Exception ex) {
            // If any step throws, the result falls back to the plain digits of n, which is the
            // absolute value by that point.
            result = Long.toString(n);
        }
        return result;
    }
}
