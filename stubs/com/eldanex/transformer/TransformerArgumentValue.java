/*
 * Stand-in for the DAM server's SDK (not the real server): one choice of a select-list transformer argument.
 */
package com.eldanex.transformer;

import java.io.Serializable;

public class TransformerArgumentValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _name;

    private String _value;

    public TransformerArgumentValue() {
    }

    public TransformerArgumentValue(String name, String value) {
        _name = name;
        _value = value;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getValue() {
        return _value;
    }

    public void setValue(String value) {
        _value = value;
    }
}
