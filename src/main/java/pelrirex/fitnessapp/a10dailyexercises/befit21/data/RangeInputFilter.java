/*
 * Input filter that keeps an edit only if the resulting text parses to an integer between the two
 * bounds, inclusive.
 */
package pelrirex.fitnessapp.a10dailyexercises.befit21.data;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeInputFilter implements InputFilter {
    private int min, max;

    public RangeInputFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds may be given in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {


        try {
            // Builds the text the edit would produce. Example: range 1 to 60, field "5", typing
            // "9" gives 59 and returns null to keep it; another "9" gives 599 and returns "" to
            // drop it. An empty result fails to parse and is dropped too.
            String newString = dest.toString().substring(0, dstart)
                    + dest.toString().substring(dend, dest.toString().length());

            int input = Integer.parseInt(newString.substring(0, dstart)
                    + source.toString()
                    + newString.substring(dstart, newString.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) {
            // non-numeric input is rejected below
        }
        return "";
    }

}
