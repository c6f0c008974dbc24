package beauty.config.filter;

/**
 * Stand-in for the beauty engine's filter name (a named colour filter of the beauty bundle).
 */
public class FilterName {
    public final String name;

    public FilterName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
