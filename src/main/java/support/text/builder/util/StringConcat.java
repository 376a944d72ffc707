package support.text.builder.util;

public final class StringConcat {

    /**
     * Appends both strings to the builder and returns its whole text.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
