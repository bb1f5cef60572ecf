/*
 * Builds three static lists of name-to-CGE-config pairs once, when the class loads: eight fixed
 * filters, five overlays, and six tabs of four styles each, generated from a format string and a
 * row of values. configFor searches them by name in that order.
 */
package app.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The editor's named CGE filters: the filter list, the overlay list and the six style tabs.
 */
public final class FilterConfig {
    public static final class FilterSpec {
        public String name;
        public String config;

        public FilterSpec(String name, String config) {
            this.name = name;
            this.config = config;
        }
    }

    public static final List<FilterSpec> FILTERS = new ArrayList<>();
    public static final List<FilterSpec> OVERLAYS = new ArrayList<>();
    public static final List<List<FilterSpec>> TABS = new ArrayList<>();

    static {
        FILTERS.add(new FilterSpec("Original", ""));
        FILTERS.add(new FilterSpec("Mono", "@adjust saturation 0"));
        FILTERS.add(new FilterSpec("Vivid", "@adjust saturation 1.6"));
        FILTERS.add(new FilterSpec("Bright", "@adjust brightness 0.2"));
        FILTERS.add(new FilterSpec("Contrast", "@adjust contrast 1.5"));
        FILTERS.add(new FilterSpec("Warm", "@adjust whitebalance 0.4 1"));
        FILTERS.add(new FilterSpec("Cool", "@adjust whitebalance -0.4 1"));
        FILTERS.add(new FilterSpec("Fade", "@adjust contrast 0.7 @adjust saturation 0.7"));
        OVERLAYS.add(new FilterSpec("None", ""));
        OVERLAYS.add(new FilterSpec("Vignette", "@vignette 0.1 0.7"));
        OVERLAYS.add(new FilterSpec("Sharpen", "@adjust sharpen 5 1"));
        OVERLAYS.add(new FilterSpec("Exposure", "@adjust exposure 0.5"));
        OVERLAYS.add(new FilterSpec("Hue", "@adjust hue 90"));
        // Row i of tabConfigs pairs with row i of tabValues; both must keep six rows, and
        // tabValues must keep four values per row, to match the loop bounds below.
        String[] tabConfigs = {"@adjust brightness %.1f", "@adjust contrast %.1f", "@adjust saturation %.1f",
                "@adjust exposure %.1f", "@adjust hue %.0f", "@vignette 0.1 %.1f"};
        float[][] tabValues = {{0.1f, 0.2f, 0.3f, 0.4f}, {1.2f, 1.4f, 1.6f, 1.8f}, {0.5f, 1.3f, 1.6f, 2.0f},
                {0.3f, 0.6f, -0.3f, -0.6f}, {45f, 90f, 180f, 270f}, {0.5f, 0.6f, 0.7f, 0.8f}};
        for (int tab = 0; tab < 6; tab++) {
            List<FilterSpec> specs = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                // For example, tab 1 with i 2 gives "Style 2.3" with "@adjust contrast 1.6".
                // Locale.US keeps the decimal separator a dot whatever the device language, and
                // "%.0f" turns 90 into "90".
                specs.add(new FilterSpec("Style " + (tab + 1) + "." + (i + 1),
                        String.format(Locale.US, tabConfigs[tab], tabValues[tab][i])));
            }
            TABS.add(specs);
        }
    }

    /**
     * The CGE config of the named filter; an unknown name is taken as a config itself.
     */
    public static String configFor(String name) {
        // The first match wins, so a name that appears in two lists resolves to the earlier list.
        for (FilterSpec spec : FILTERS) {
            if (spec.name.equals(name)) {
                return spec.config;
            }
        }
        for (FilterSpec spec : OVERLAYS) {
            if (spec.name.equals(name)) {
                return spec.config;
            }
        }
        for (List<FilterSpec> specs : TABS) {
            for (FilterSpec spec : specs) {
                if (spec.name.equals(name)) {
                    return spec.config;
                }
            }
        }
        // With no matching name, the string itself is returned, so raw config text can be passed
        // in directly.
        return name;
    }
}
