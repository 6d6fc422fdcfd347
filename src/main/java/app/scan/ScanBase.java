/*
 * Base for scan classes that takes a Context without storing it, and defines the SortOrder
 * choices, each with a numeric code and a label.
 */
package app.scan;

import android.content.Context;

public class ScanBase {


    public ScanBase(Context context) {

    }

    public enum SortOrder {
        SORT_NONE(0, "NONE"),
        SORT_RSSI_ASC(1, "SORT_RSSI_ASC"),
        SORT_RSSI_DESC(2, "SORT_RSSI_DESC");

        public final int code;
        public final String label;

        private SortOrder(int code, String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            // Prints the code, then the label: SORT_RSSI_DESC gives "2: SORT_RSSI_DESC".
            return this.code + ": " + this.label;
        }
    }
}
