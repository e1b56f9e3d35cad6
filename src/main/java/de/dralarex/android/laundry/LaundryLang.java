/*
 * Turns the German laundry terms in a label into English by plain substring replacement, one term
 * after another; text without them is returned unchanged.
 */
package de.dralarex.android.laundry;

public class LaundryLang {
    public static String replace(String value) {
        if (value.contains("Waschraum")) {
            value = value.replace("Waschraum", "Laundry room");
        }
        if (value.contains("Waschmaschine")) {
            value = value.replace("Waschmaschine", "Washing machine");
        }
        if (value.contains("Trockner")) {
            value = value.replace("Trockner", "Dryer");
        }
        return value;
    }
}
