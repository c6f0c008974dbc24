/*
 * Defines a single string constant shared across the package as LANGUAGE_TAG.
 */
package app.common;

public class LanguageConstants {
    public static final String LANGUAGE_TAG = "LanguageUtil";
}
