/*
 * Stand-in for the DAM server's SDK (not the real server): a link an upload manifest asks for
 * between two of its assets (named by their object ids).
 */
package com.eldanex.asset.imprt.util;

import java.io.Serializable;

public class Link implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The link types an upload manifest names, with the server's code of each. */
    public enum LINKTYPE {
        COPY_CONTENT_OF("ELDANEX.LINKTYPE.COPYCONTENTOF"),
        EXTRACTED_PDF("ELDANEX.LINKTYPE.EXTRACTEDPDF"),
        EXTRACTED_XML("ELDANEX.LINKTYPE.EXTRACTEDXML"),
        IS_PLACED_GRAPHIC_OF("ELDANEX.LINKTYPE.ISPLACEDGROF"),
        BELONGS_TO("BELONGTO"),
        IS_CHILD_OF("CHILD"),
        HAS_VIDEO_CLIPS("CLIP2VID"),
        CONTAINS("CONTAINS"),
        COPY_CONTENT("COPYCONTENT"),
        DERIVATIVE("DERIVATIVE"),
        IS_DERIVATIVE_OF("DERIVATIVE_OF"),
        IS_PARENT_OF("PARENT"),
        PLACED_GRAPHIC("PLACEDGR"),
        BELONGS_TO_VIDEO("PV"),
        IS_RELATED_TO("RELATED");

        private final String _code;

        LINKTYPE(String code) {
            _code = code;
        }

        public String getCode() {
            return _code;
        }
    }

    private String _sourceId;

    private String _targetId;

    private LINKTYPE _linkType;

    public Link(String sourceId, String targetId, LINKTYPE linkType) {
        _sourceId = sourceId;
        _targetId = targetId;
        _linkType = linkType;
    }

    public String getSourceId() {
        return _sourceId;
    }

    public String getTargetId() {
        return _targetId;
    }

    public LINKTYPE getLinkType() {
        return _linkType;
    }
}
