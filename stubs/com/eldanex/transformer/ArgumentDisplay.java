/*
 * Stand-in for the DAM server's SDK (not the real server): how a transformer argument is shown on a form.
 */
package com.eldanex.transformer;

public enum ArgumentDisplay {
    EDITABLE("EDITABLE"), READONLY("READONLY"), HIDDEN("HIDDEN");

    private final String _value;

    ArgumentDisplay(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    /** The display whose value is the given text. */
    public static ArgumentDisplay fromValue(String value) {
        for (ArgumentDisplay display : values()) {
            if (display._value.equals(value)) {
                return display;
            }
        }
        throw new IllegalArgumentException(value);
    }
}
