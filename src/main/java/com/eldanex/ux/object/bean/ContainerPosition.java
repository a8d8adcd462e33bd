package com.eldanex.ux.object.bean;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlSeeAlso;

/**
 *  Encapsulates the notion of a position within the containment structure.
 *  Subclasses can uniquely identify a position relative to another object (such as another
 *  container of a collection) or uniquely identify the position (such as through
 *  the path of the object.)
 */
@XmlSeeAlso({AbsoluteContainerPosition.class, RelativeContainerPosition.class})
public abstract class ContainerPosition implements Serializable {
}
