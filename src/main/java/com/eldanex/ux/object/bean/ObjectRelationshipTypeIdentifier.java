/*
 * An object identifier for relationship types, and the JAXB root for its listed identifier
 * subtypes.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.asset.bean.AssetLinkTypeIdentifier;
import com.eldanex.ux.common.bean.LinkIdentifier;
import com.eldanex.ux.common.bean.ObjectIdentifier;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes JAXB bind the listed subclasses as well, so they can be marshalled where this
 * type is declared.
 */
@XmlSeeAlso({ AssetLinkTypeIdentifier.class, LinkIdentifier.class,
    ContainerRelationshipTypeIdentifier.class })
public class ObjectRelationshipTypeIdentifier extends ObjectIdentifier {

  public ObjectRelationshipTypeIdentifier() {
    super();
  }

  // The string is handed unchanged to ObjectIdentifier.
  public ObjectRelationshipTypeIdentifier(String stringId) {
    super(stringId);
  }
}
