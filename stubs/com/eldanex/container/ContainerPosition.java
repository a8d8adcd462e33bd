/*
 * Stand-in for the DAM server's SDK (not the real server): where in a folder's ordered children new children go.
 */
package com.eldanex.container;

import java.io.Serializable;

import com.eldanex.entity.TeamsIdentifier;

public abstract class ContainerPosition implements Serializable {

    private static final long serialVersionUID = 1L;

    /** At an index of the children (beyond the end or negative: at the end). */
    public static class Absolute extends ContainerPosition {

        private static final long serialVersionUID = 1L;

        private int _position;

        public Absolute(int position) {
            _position = position;
        }

        public int getPosition() {
            return _position;
        }
    }

    /** Just before or after another child of the folder. */
    public static class Relative extends ContainerPosition {

        private static final long serialVersionUID = 1L;

        public enum Position { BEFORE, AFTER }

        private TeamsIdentifier _anchorId;

        private Position _position;

        public Relative(TeamsIdentifier anchorId, Position position) {
            _anchorId = anchorId;
            _position = position;
        }

        public TeamsIdentifier getAnchorId() {
            return _anchorId;
        }

        public Position getPosition() {
            return _position;
        }
    }
}
