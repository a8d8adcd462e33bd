/*
 * Serializable summary of one relationship type on an object. It holds the type identifier, a name
 * and a description, and the related objects in three forms: a count, a list of identifiers and a
 * collection identifier. Each setter stores its value on its own, so the count is not derived from
 * the list's size. Code that needs them to agree must set both.
 */
package com.eldanex.ux.object.bean;

import com.eldanex.ux.common.bean.ObjectIdentifier;

import java.io.Serializable;
import java.util.List;

public class RelationshipSummary implements Serializable {
        
        private ObjectRelationshipTypeIdentifier _typeId;
        private String                           _name;
        private String                           _description;
        /**
         * A plain int that is 0 until set. It is not kept in step with _relatedObjectIdList.
         */
        private int                              _relatedObjectCount;
        /**
         * Stored and returned by reference, so changes the caller makes to the list after setting
         * it show through the getter.
         */
        private List<ObjectIdentifier>           _relatedObjectIdList;
        /**
         * Null until set, like the id list; nothing here requires either one to be present.
         */
        private DAMObjectCollectionIdentifier    _relatedObjectCollectionId;

        
        public String getDescription() {
                return _description;
        }
        public void setDescription(String description) {
                _description = description;
        }
        
        public String getName() {
                return _name;
        }

        public void setName(String name) {
                _name = name;
        }

        public DAMObjectCollectionIdentifier getRelatedObjectCollectionId() {
                return _relatedObjectCollectionId;
        }

        public void setRelatedObjectCollectionId(
                        DAMObjectCollectionIdentifier relatedObjectCollectionId) {
                
                _relatedObjectCollectionId = relatedObjectCollectionId;
        }

        public int getRelatedObjectCount() {
                return _relatedObjectCount;
        }

        public void setRelatedObjectCount(int relatedObjectCount) {
                _relatedObjectCount = relatedObjectCount;
        }

        public List<ObjectIdentifier> getRelatedObjectIdList() {
                return _relatedObjectIdList;
        }

        public void setRelatedObjectIdList(
                        List<ObjectIdentifier> relatedObjectIdList) {
                
                _relatedObjectIdList = relatedObjectIdList;
        }

        public ObjectRelationshipTypeIdentifier getTypeId() {
                return _typeId;
        }

        public void setTypeId(ObjectRelationshipTypeIdentifier typeId) {
                _typeId = typeId;
        }
        
        
}
