package com.zoho.yali.core.rest.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Internal structure which is used to build a tree.
 */
class URLPatternNode {

    /**
     * True if an inserted pattern ends at this node
     */
    boolean isLeaf = false;

    /**
     * Used to lookup the child node
     */
    HashMap<String, URLPatternNode> children = null;

    /**
     * Data of the pattern ending at this node, including the path index of each dynamic parameter
     */
    Map<String, String> values = null;

    public URLPatternNode() {
    }

    /**
     * The children map is created on first use; an existing child under the same name is replaced.
     */
    public void addChild(String nodeName, URLPatternNode node) {
        if (children == null) {
            children = new HashMap<>();
        }
        children.put(nodeName, node);
    }

    public boolean hasChild(String nodeName) {
        return children != null && children.containsKey(nodeName);
    }

    /**
     * Call only after hasChild returns true; a node without children throws here.
     */
    public URLPatternNode next(String nodeName) {
        return children.get(nodeName);
    }
}
