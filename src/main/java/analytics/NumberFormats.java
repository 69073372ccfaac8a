/*
 * Holds one shared formatter that rounds numbers to at most five decimal places.
 */
package analytics;

import java.text.DecimalFormat;

public interface NumberFormats {

    DecimalFormat DECIMAL_FORMAT =
            new DecimalFormat("#.#####");

}
