/*
 * Registers three URL patterns in the pattern tree, two of them with named placeholder segments,
 * then resolves each command-line argument against them. For each match it prints the stored data
 * and each placeholder's value read from the URL, and it ends by checking whether a wildcard path
 * is present.
 */
import com.zoho.yali.core.rest.api.RestConstants;
import com.zoho.yali.core.rest.api.URLPatternTree;
import java.util.List;
import java.util.Map;

/**
 * Registers a few patterns, then resolves each URL given on the command line.
 */
public class URLPatternExample {

    private static String param(String name) {
        // Puts the name in place of the "format" text in the placeholder template, so
        // param("user_id") builds a parameter segment named user_id.
        return RestConstants.DYNAMIC_PARAM_FORMAT.replace("format", name);
    }

    public static void main(String[] args) {
        URLPatternTree.insert("/users/" + param("user_id"), Map.of("resource", "user"));
        URLPatternTree.insert("/users/me", Map.of("resource", "current user"));
        URLPatternTree.insert("/users/" + param("user_id") + "/posts/" + param("post_id"), Map.of("resource", "post"));

        for (String url : args) {
            Map<String, String> data = URLPatternTree.fetchResourceByURL(url);
            if (data == null) {
                System.out.println(url + " -> no resource matches");
                continue;
            }
            System.out.println(url + " -> " + data);
            String[] parts = url.split("/");
            for (String name : List.of("user_id", "post_id")) {
                if (data.containsKey(name)) {
                    // The map holds each parameter's segment index as a string;
                    // "/users/42".split("/") gives ["", "users", "42"], so index "2" picks "42".
                    System.out.println("  " + name + " = " + parts[Integer.parseInt(data.get(name))]);
                }
            }
        }
        System.out.println("hasPath /users/*/posts/* -> " + URLPatternTree.hasPath("/users/*/posts/*"));
    }
}
