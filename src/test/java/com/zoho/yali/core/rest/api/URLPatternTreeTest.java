/*
 * Tests resolving URLs against patterns in the pattern tree, checking which data each lookup
 * returns, the segment indexes it reports for named parameters, literal path checks, slash
 * handling and replacement. Each test starts its patterns with its own first segment so that
 * patterns inserted by other tests cannot match its URLs.
 */
package com.zoho.yali.core.rest.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class URLPatternTreeTest {

    private static String param(String name) {
        return RestConstants.DYNAMIC_PARAM_FORMAT.replace("format", name);
    }

    @Test
    void resolvesRequestURLToDataAndParameterIndex() {
        String placeholder = param("user_id");
        // Checks that the constants' regex recognises the built placeholder, so the insert below
        // registers a parameter segment rather than a literal one.
        assertTrue(placeholder.matches(RestConstants.REGEX_FOR_DYNAMIC_PARAM));
        URLPatternTree.insert("/resolve/" + placeholder, Map.of("resource", "user"));

        String url = "/resolve/42";
        Map<String, String> found = URLPatternTree.fetchResourceByURL(url);
        // The expected map is the stored data plus user_id mapped to "2", which is the index of
        // "42" in "/resolve/42".split("/") = ["", "resolve", "42"].
        assertEquals(Map.of("resource", "user", "user_id", "2"), found);
        assertEquals("42", url.split("/")[Integer.parseInt(found.get("user_id"))]);
    }

    @Test
    void hasPathWalksPatternLiterally() {
        URLPatternTree.insert("/has/" + param("id") + "/items", Map.of());
        // hasPath compares segments literally: "*" matches the stored placeholder segment, but a
        // concrete value such as "5" does not.
        assertTrue(URLPatternTree.hasPath("/has/*/items"));
        assertFalse(URLPatternTree.hasPath("/has/5/items"));
        assertFalse(URLPatternTree.hasPath("/has/*/other"));
    }

    @Test
    void literalSegmentWinsAndParameterIsTriedWhenItDeadEnds() {
        URLPatternTree.insert("/win/me", Map.of("resource", "me"));
        URLPatternTree.insert("/win/" + param("id") + "/posts/" + param("pid"), Map.of("resource", "post"));

        // The literal segment "me" is chosen over the id placeholder when both could match.
        assertEquals(Map.of("resource", "me"), URLPatternTree.fetchResourceByURL("/win/me"));
        // The literal "me" node has no "posts" child, so the lookup falls back to the placeholder;
        // in ["", "win", "me", "posts", "7"] id is at index 2 and pid at index 4.
        assertEquals(Map.of("resource", "post", "id", "2", "pid", "4"),
                URLPatternTree.fetchResourceByURL("/win/me/posts/7"));
    }

    @Test
    void noMatchGivesNull() {
        URLPatternTree.insert("/none/a/b", Map.of("resource", "b"));
        assertNull(URLPatternTree.fetchResourceByURL("/unknown/x"));
        // A prefix of a registered pattern and a URL longer than it both miss, so data comes back
        // only for a match of the full length.
        assertNull(URLPatternTree.fetchResourceByURL("/none/a"));
        assertNull(URLPatternTree.fetchResourceByURL("/none/a/b/c"));
    }

    @Test
    void leadingSlashIsOptionalAndTrailingSlashIgnored() {
        URLPatternTree.insert("/slash/x", Map.of("resource", "x"));
        assertEquals(Map.of("resource", "x"), URLPatternTree.fetchResourceByURL("slash/x"));
        assertEquals(Map.of("resource", "x"), URLPatternTree.fetchResourceByURL("/slash/x/"));
        URLPatternTree.insert("/", Map.of("resource", "root"));
        assertEquals(Map.of("resource", "root"), URLPatternTree.fetchResourceByURL("/"));
    }

    @Test
    void insertingAgainReplacesData() {
        URLPatternTree.insert("/again", Map.of("resource", "old"));
        URLPatternTree.insert("/again", Map.of("resource", "new"));
        assertEquals(Map.of("resource", "new"), URLPatternTree.fetchResourceByURL("/again"));
    }
}
