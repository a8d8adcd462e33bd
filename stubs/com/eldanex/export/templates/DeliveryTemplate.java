/*
 * Stand-in for the DAM server's SDK (not the real server): a delivery template: how an export is
 * delivered; a transformer instance whose argument values are the template's settings.
 */
package com.eldanex.export.templates;

import com.eldanex.entity.TeamsIdentifier;
import com.eldanex.transformer.TransformerInstance;

public class DeliveryTemplate extends TransformerInstance {

    private static final long serialVersionUID = 1L;

    /** The file handling template it always uses; null when the user chooses one. */
    private TeamsIdentifier _defaultFileHandlingTemplate;

    public TeamsIdentifier getDefaultFileHandlingTemplate() {
        return _defaultFileHandlingTemplate;
    }

    public void setDefaultFileHandlingTemplate(TeamsIdentifier defaultFileHandlingTemplate) {
        _defaultFileHandlingTemplate = defaultFileHandlingTemplate;
    }
}
