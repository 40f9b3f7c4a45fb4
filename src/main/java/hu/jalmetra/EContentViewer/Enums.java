/*
 * Two enums with a single constant each, one for a page type and one for a page part.
 */
package hu.jalmetra.EContentViewer;

public class Enums {
    public enum PageType { ptContent }
    public enum PagePartName { ptnBody }
}
