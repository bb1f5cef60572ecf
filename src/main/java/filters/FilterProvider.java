package filters;

/** A named filter and its CGE config string ("" leaves the photo as it is). */
public final class FilterProvider {
    public static final class FilterItem {
        public final String name;
        public final String filter;

        public FilterItem(String name, String filter) {
            this.name = name;
            this.filter = filter;
        }
    }
}
