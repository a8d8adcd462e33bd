/*
 * Stand-in for the DAM server's SDK (not the real server): the identifier of a link, made of its
 * source asset, destination asset and link type.
 */
package com.eldanex.links;

import com.eldanex.entity.TeamsIdentifier;

public class LinkIdentifier extends TeamsIdentifier {

    private static final long serialVersionUID = 1L;

    private TeamsIdentifier _sourceId;

    private TeamsIdentifier _destinationId;

    private TeamsIdentifier _linkTypeId;

    /** The id string is "source:destination:type". */
    public LinkIdentifier(TeamsIdentifier sourceId, TeamsIdentifier destinationId, TeamsIdentifier linkTypeId) {
        super(sourceId + ":" + destinationId + ":" + linkTypeId);
        _sourceId = sourceId;
        _destinationId = destinationId;
        _linkTypeId = linkTypeId;
    }

    public TeamsIdentifier getSourceId() {
        return _sourceId;
    }

    public TeamsIdentifier getDestinationId() {
        return _destinationId;
    }

    public TeamsIdentifier getLinkTypeId() {
        return _linkTypeId;
    }

    /** Whether both name the same source, destination and link type. */
    public boolean sameLink(LinkIdentifier other) {
        return same(_sourceId, other._sourceId) && same(_destinationId, other._destinationId)
            && same(_linkTypeId, other._linkTypeId);
    }

    private static boolean same(TeamsIdentifier a, TeamsIdentifier b) {
        return a == null ? b == null : b != null && a.asString().equals(b.asString());
    }
}
