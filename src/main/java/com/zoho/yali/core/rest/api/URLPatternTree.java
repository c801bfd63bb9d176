/*
 * Keeps one static prefix tree of URL patterns, shared by all callers and keyed by "/"-separated
 * segments, where every "${name}" segment goes under a common "*" child. insert walks or creates
 * nodes and stores a read-only copy of the caller's map at the last node, adding each parameter
 * name mapped to its segment index. fetchResourceByURL matches a concrete URL against this tree,
 * preferring literal segments over "*" and backtracking; hasPath follows literal segments only.
 */
package com.zoho.yali.core.rest.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This will build a tree which will be used to fetch the resource by the requested url.
 */
public class URLPatternTree {
    private static final URLPatternNode root = new URLPatternNode();

    public static void insert(String url, Map<String, String> objectMap) {
        URLPatternNode node = root;
        HashMap<String, String> dataMap = new HashMap<>(objectMap);
        String[] components = url.split("/");
        int len = components.length;
        // Starts at 1 because a leading "/" leaves components[0] empty; "/users/${id}" gives ["",
        // "users", "${id}"], so id maps to "2".
        for (int i = 1; i < len; i++) {
            if (components[i].startsWith("$")) {
                // Drops the leading "${" and trailing "}" to keep only the name.
                String paramName = components[i].substring(2, components[i].length() - 1);
                dataMap.put(paramName, Integer.toString(i));
                if (!node.hasChild("*")) {
                    node.addChild("*", new URLPatternNode());
                }
                node = node.next("*");
            } else {
                if (!node.hasChild(components[i])) {
                    node.addChild(components[i], new URLPatternNode());
                }
                node = node.next(components[i]);
            }
        }
        node.isLeaf = true;
        node.values = Collections.unmodifiableMap(dataMap);
    }

    private static Map<String, String> urlPatternMatch(String url, URLPatternNode node) {
        // Adds a missing leading "/" so the first real segment is always at index 1.
        String[] urlParts = (url.startsWith("/") ? url : "/" + url).split("/");
        return matchRecursive(urlParts, 1, node);
    }

    private static Map<String, String> matchRecursive(String[] urlParts, int index, URLPatternNode node) {
        if (index < urlParts.length) {
            String part = urlParts[index];
            if (node.hasChild(part) && !node.hasChild("*")) {
                return matchRecursive(urlParts, index + 1, node.next(part));
            } else if (node.hasChild("*")) {
                if (node.hasChild(part)) { //if there is a exact match try that first. if that doesn't give result try the '*' match.
                    Map<String, String> exactMatch = matchRecursive(urlParts, index + 1, node.next(part));
                    if (exactMatch != null) {
                        return exactMatch;
                    }
                }
                // Reached when the literal branch gave null or no literal child exists.
                return matchRecursive(urlParts, index + 1, node.next("*"));
            }
            return null;
        }
        // Null when no pattern ends at this node, since only insert sets values.
        return node.values;
    }

    private static boolean exactMatch(String url, URLPatternNode node) {
        String[] urlParts = url.split("/");
        int len = urlParts.length;
        for (int i = 1; i < len; i++) {
            if (node.hasChild(urlParts[i])) {
                node = node.next(urlParts[i]);
            } else {
                return false;
            }
        }
        // True only when an inserted pattern ends exactly here, not at a prefix of it.
        return node.isLeaf;
    }

    public static Map<String, String> fetchResourceByURL(String url) {
        return urlPatternMatch(url, root);
    }

    public static boolean hasPath(String url) {
        return exactMatch(url, root);
    }
}
