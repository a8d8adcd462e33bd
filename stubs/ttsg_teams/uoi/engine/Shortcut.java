/*
 * Stand-in for the DAM server's SDK (not the real server): an older-style metadata shortcut (a
 * property preset): a stored asset of content type SHORTCUT holding preset metadata values.
 */
package ttsg_teams.uoi.engine;

import java.io.Serializable;

public class Shortcut implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _id;

    private String _name;

    private String _model;

    public Shortcut(String id, String name, String model) {
        _id = id;
        _name = name;
        _model = model;
    }

    /** The id of the asset that holds the preset values. */
    public String getId() {
        return _id;
    }

    public String getName() {
        return _name;
    }

    /** The legacy (numeric) id of the preset's metadata model, as a string. */
    public String getModel() {
        return _model;
    }
}
